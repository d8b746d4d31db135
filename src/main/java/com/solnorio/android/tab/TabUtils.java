/*
 * Spaces out the tab views of a TabLayout by giving each a fixed horizontal margin and no padding.
 */
package com.solnorio.android.tab;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

public class TabUtils {

    public static void updateTabSpace(TabLayout tabLayout) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The layout's first child is taken as the strip holding one view per tab.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            int n = 100;
            p.setMargins(n, 0, n, 0);
            tab.setPadding(0, 0, 0, 0);
            tab.requestLayout();
        }
    }

}
