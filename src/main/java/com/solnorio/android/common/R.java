package com.solnorio.android.common;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 激活圆圈颜色
         */
        public static final int color1 = 2130968749;
        /**
         * 被混合的圆圈颜色
         */
        public static final int color2 = 2130968750;
        /**
         * 从开始到消失一次行程的时间
         */
        public static final int duration = 2130968818;
        /**
         * 间隙
         */
        public static final int gap = 2130968892;
        /**
         * 由左至右伸缩因数
         */
        public static final int ltrScale = 2130969047;
        /**
         * 混合的颜色
         */
        public static final int mixColor = 2130969092;
        /**
         * 停留时间
         */
        public static final int pauseDuration = 2130969152;
        /**
         * 激活的圆圈半径
         */
        public static final int radius1 = 2130969232;
        /**
         * 被混合的圆圈半径
         */
        public static final int radius2 = 2130969233;
        /**
         * 由右至左伸缩因数
         */
        public static final int rtlScale = 2130969272;
        /**
         * 结束时的缩放比例
         */
        public static final int scaleEndFraction = 2130969287;
        /**
         * 开始时缩放比例
         */
        public static final int scaleStartFraction = 2130969288;

        private attr() {
        }
    }

    public static final class color {
        public static final int primary_text_dark = 2131100226;
        public static final int primary_text_light = 2131100231;
        public static final int red = 2131100236;
        public static final int secondary_text_dark = 2131100243;
        public static final int secondary_text_disabled_dark = 2131100246;
        public static final int secondary_text_disabled_light = 2131100247;
        public static final int secondary_text_light = 2131100250;
        public static final int tint_color_dark = 2131100283;
        public static final int tint_color_light = 2131100284;
        public static final int transparent = 2131100289;
        public static final int vip_gold = 2131100315;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_corner_radius = 2131165289;
        public static final int height_bottom_tab = 2131165460;
        public static final int height_dot_view = 2131165463;
        public static final int margin_0 = 2131165741;
        public static final int margin_1 = 2131165742;
        public static final int margin_10 = 2131165743;
        public static final int margin_12 = 2131165744;
        public static final int margin_14 = 2131165745;
        public static final int margin_16 = 2131165746;
        public static final int margin_2 = 2131165747;
        public static final int margin_20 = 2131165748;
        public static final int margin_24 = 2131165749;
        public static final int margin_26 = 2131165750;
        public static final int margin_28 = 2131165751;
        public static final int margin_30 = 2131165752;
        public static final int margin_32 = 2131165753;
        public static final int margin_4 = 2131165755;
        public static final int margin_48 = 2131165756;
        public static final int margin_6 = 2131165757;
        public static final int margin_64 = 2131165758;
        public static final int margin_8 = 2131165759;
        public static final int margin_95 = 2131165760;
        public static final int nav_header_height = 2131165878;
        public static final int nav_header_vertical_spacing = 2131165879;
        public static final int padding_0 = 2131165896;
        public static final int padding_10 = 2131165897;
        public static final int padding_12 = 2131165899;
        public static final int padding_14 = 2131165902;
        public static final int padding_16 = 2131165906;
        public static final int padding_18 = 2131165909;
        public static final int padding_2 = 2131165911;
        public static final int padding_24 = 2131165917;
        public static final int padding_26 = 2131165919;
        public static final int padding_32 = 2131165923;
        public static final int padding_38 = 2131165926;
        public static final int padding_4 = 2131165928;
        public static final int padding_48 = 2131165932;
        public static final int padding_56 = 2131165935;
        public static final int padding_6 = 2131165937;
        public static final int padding_64 = 2131165938;
        public static final int padding_8 = 2131165941;
        public static final int padding_95 = 2131165943;
        public static final int padding_horizontal = 2131165946;
        public static final int padding_horizontal_negative = 2131165947;
        public static final int size_10sp = 2131165984;
        public static final int size_11sp = 2131165986;
        public static final int size_12sp = 2131165988;
        public static final int size_13sp = 2131165990;
        public static final int size_14sp = 2131165992;
        public static final int size_15sp = 2131165994;
        public static final int size_16sp = 2131165996;
        public static final int size_17sp = 2131165998;
        public static final int size_18sp = 2131166000;
        public static final int size_19sp = 2131166002;
        public static final int size_20sp = 2131166004;
        public static final int size_24sp = 2131166006;
        public static final int size_26sp = 2131166008;
        public static final int size_28sp = 2131166010;
        public static final int size_30sp = 2131166012;
        public static final int size_32sp = 2131166014;
        public static final int size_8sp = 2131166016;
        public static final int size_9sp = 2131166017;
        public static final int tab_height = 2131166040;

        private dimen() {
        }
    }

    public static final class id {
        public static final int loading_view = 2131362284;

        public static final int tv_tips = 2131362765;

        private id() {
        }
    }

    public static final class layout {
        public static final int progress_spinner = 2131558718;

        private layout() {
        }
    }

    public static final class string {
        public static final int net_error = 2131820792;
        public static final int net_error_have_a_try = 2131820793;
        public static final int we_content_is_empty = 2131821047;
        public static final int we_content_reload = 2131821048;

        private string() {
        }
    }

    public static final class style {
        public static final int AppAlertDialog = 2131886088;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] DYLoadingView = {
                2130968749, 2130968750, 2130968818, 2130968892, 2130969047,
                2130969092, 2130969152, 2130969232, 2130969233, 2130969272,
                2130969287, 2130969288
        };

        public static final int DYLoadingView_color1 = 0;
        public static final int DYLoadingView_color2 = 1;
        public static final int DYLoadingView_duration = 2;
        public static final int DYLoadingView_gap = 3;
        public static final int DYLoadingView_ltrScale = 4;
        public static final int DYLoadingView_mixColor = 5;
        public static final int DYLoadingView_pauseDuration = 6;
        public static final int DYLoadingView_radius1 = 7;
        public static final int DYLoadingView_radius2 = 8;
        public static final int DYLoadingView_rtlScale = 9;
        public static final int DYLoadingView_scaleEndFraction = 10;
        public static final int DYLoadingView_scaleStartFraction = 11;

        private styleable() {
        }
    }

}
