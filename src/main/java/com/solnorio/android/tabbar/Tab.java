/*
 * Describes one tab for a TabHost: an Intent targeting the given class, a tag taken from the
 * class's simple name, and plain selected and needLogin flags.
 */
package com.solnorio.android.tabbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 类描述：Tab
 */
public class Tab {

    public String tabTag;
    public Intent intent;
    public boolean selected = false;
    public boolean needLogin = false;

    public Tab(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        // Two classes with the same simple name give two tabs the same tag.
        tabTag = cls.getSimpleName();
    }

    public Tab(Context context, Class<?> cls, Bundle bundle) {
        intent = new Intent(context, cls).putExtras(bundle);
        tabTag = cls.getSimpleName();
    }

    public Tab(Context context, Class<?> cls, boolean isSelected) {
        intent = new Intent(context, cls);
        tabTag = cls.getSimpleName();
        selected = isSelected;
    }
}
