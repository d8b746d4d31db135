package com.github.zalbevik.citypicker.library;

public final class R {
    private R() {}

    public static final class anim {
        public static final int picker_push_bottom_in = 2130772005;
        public static final int picker_push_bottom_out = 2130772006;

        private anim() {}
    }
    public static final class attr {
        public static final int text_cancel_color = 2130969479;
        public static final int text_confirm_color = 2130969480;
        public static final int title_action_size = 2130969509;
        public static final int title_background = 2130969510;
        public static final int title_text_size = 2130969511;
        public static final int wheel_color = 2130969581;
        public static final int wheel_text_color = 2130969582;
        public static final int wheel_text_size = 2130969583;

        private attr() {}
    }
    public static final class color {
        public static final int city_picker_bg = 2131099941;
        public static final int city_picker_text_color = 2131099942;
        public static final int province_line_border = 2131100234;

        private color() {}
    }
    public static final class id {
        public static final int id_city = 2131362124;
        public static final int id_district = 2131362125;
        public static final int id_province = 2131362128;
        public static final int ll_title = 2131362274;
        public static final int tv_cancel = 2131362709;
        public static final int tv_confirm = 2131362715;

        private id() {}
    }
    public static final class layout {
        public static final int pop_citypicker = 2131558715;

        private layout() {}
    }
    public static final class string {
        public static final int picker_cancel = 2131820819;
        public static final int picker_ok = 2131820831;
        public static final int picker_title = 2131820832;

        private string() {}
    }
    public static final class style {
        public static final int AnimBottom = 2131886082;

        private style() {}
    }
    public static final class styleable {
        public static final int[] CityPickerView = { 2130969479, 2130969480, 2130969509, 2130969510, 2130969511, 2130969581, 2130969582, 2130969583 };
        public static final int CityPickerView_text_cancel_color = 0;
        public static final int CityPickerView_text_confirm_color = 1;
        public static final int CityPickerView_title_action_size = 2;
        public static final int CityPickerView_title_background = 3;
        public static final int CityPickerView_title_text_size = 4;
        public static final int CityPickerView_wheel_color = 5;
        public static final int CityPickerView_wheel_text_color = 6;
        public static final int CityPickerView_wheel_text_size = 7;

        private styleable() {}
    }
}
