/*
 * Compound view that inflates a layout holding a Toolbar and a centered TextView, blanks the
 * Toolbar's own title and shows titles in the TextView instead. The constructor reads TitleToolbar
 * XML attributes for text color, text, bold or italic style, popup theme, navigation icon and
 * background color, applying each only when the attribute is present. Callers reach the inner
 * Toolbar through getToolbar, for example to install it as the support action bar.
 */
package com.solnorio.android.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

/**
 * 类描述：带居中标题的Toolbar
 */
public class TitleToolbar extends RelativeLayout{

    private Toolbar mToolbar;
    private TextView mTvCenter;
    public static String TAG = TitleToolbar.class.getSimpleName();
    public TitleToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before initView, which finds center_text and
        // child_toolbar among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.title_toolbar,this);
        //将intance关联到具体的 改View中来
        initView();
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.TitleToolbar);
        if(array.hasValue(R.styleable.TitleToolbar_textColor)){
            int colorText = array.getColor(R.styleable.TitleToolbar_textColor,Color.WHITE);
            mTvCenter.setTextColor(colorText);
        }
        if(array.hasValue(R.styleable.TitleToolbar_text)){
            mTvCenter.setText(array.getText(R.styleable.TitleToolbar_text));
        }
        //这个了来表示 中间的title的样式
        if(array.hasValue(R.styleable.TitleToolbar_titleStyle)) {
           // titleStyle 1 gives bold and 2 gives italic; 0 or any other value leaves the typeface
           // as inflated.
           int type = array.getInt(R.styleable.TitleToolbar_titleStyle, 0);
            switch (type){
                case 1:
                    mTvCenter.setTypeface(null, Typeface.BOLD);
                    break;
                case 2:
                    mTvCenter.setTypeface(null, Typeface.ITALIC);
                    break;
                default:
                    break;
            }

        }
        // The popup theme is PopupOverflowMenuTheme unless the theme attribute names another.
        mToolbar.setPopupTheme(R.style.PopupOverflowMenuTheme);
        if (array.hasValue(R.styleable.TitleToolbar_theme)) {
                int popupTheme =
                        array.getResourceId(R.styleable.TitleToolbar_theme, R.style.PopupOverflowMenuTheme);
                // The fallback style is used only when the attribute holds no resource id.
                mToolbar.setPopupTheme(popupTheme);
        }
        if (array.hasValue(R.styleable.TitleToolbar_navIcon)) {
            // getDrawableFromResource returns null when the attribute holds no resource id, and a
            // null navigation icon removes the icon.
            mToolbar.setNavigationIcon(getDrawableFromResource(array,R.styleable.TitleToolbar_navIcon));
        }
        if (array.hasValue(R.styleable.TitleToolbar_bgColor)) {
            mToolbar.setBackgroundColor(array.getColor(R.styleable.TitleToolbar_bgColor, getResources().getColor(R.color.colorAccent)));
        }
        // Recycled once, after every read; the array must not be read after this.
        array.recycle();
    }
    public void setNavIcon(int resID) {
        // Loads through Resources.getDrawable, while the navIcon attribute goes through
        // AppCompatResources instead.
        mToolbar.setNavigationIcon(getResources().getDrawable(resID));
    }


    private void initView() {
        mTvCenter = findViewById(R.id.center_text);
        mToolbar = findViewById(R.id.child_toolbar);
        //屏蔽默认显示的文字
        mToolbar.setTitle("");
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitle(CharSequence title) {
        // mTvCenter is set in the constructor, so this check only matters if the layout has no
        // center_text view.
        if (null != mTvCenter) {
            mTvCenter.setText(title);
        }
    }

    public void setTitle(@StringRes int titleResId) {
        if (null != mTvCenter) {
            mTvCenter.setText(titleResId);
        }
    }

    public TextView getTvCenter() {
        return mTvCenter;
    }

    private Drawable getDrawableFromResource(TypedArray a, int index) {
        // -1 marks a missing resource id, in which case null is returned.
        int resId = a.getResourceId(index, -1);
        Drawable drawable = null;
        if (-1 != resId) {
            drawable = AppCompatResources.getDrawable(getContext(), resId);
        }
        return drawable;
    }

}
