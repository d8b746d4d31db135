/*
 * Describes one home tab by its key string, maps that key to a display label and answers which of
 * the three known tabs it is.
 */
package com.lornelio.malt.api.model;

public class HomeTabInfo extends BaseReqModel {

    public static final String TAB_BABY = "baby";
    public static final String TAB_GRADE = "grade";
    public static final String TAB_ATTENTION = "attention";

    public long defaultSelectId;
    public String tab;
    public boolean show;

    public boolean selected;

    public long getBizId() {
        return defaultSelectId;
    }

    /**
     * tab must not be null, because switching on a null String throws NullPointerException. Any
     * key other than the three constants falls back to the attention label.
     */
    public String getTabName(){
        switch (tab){
            case TAB_GRADE:
                return GRADE;
            case TAB_BABY:
                return BABY;
            case TAB_ATTENTION:
                return ATTENTION;
            default:
                return ATTENTION;
        }
    }

    /**
     * Putting the constant first in equals makes these checks return false for a null tab instead
     * of throwing.
     */
    public boolean isAttentionTab(){
        return TAB_ATTENTION.equals(tab);
    }

    public boolean isBabyTab(){
        return TAB_BABY.equals(tab);
    }

    public boolean isGradeTab(){
        return TAB_GRADE.equals(tab);
    }

    public static final String ATTENTION = "关注";
    public static final String GRADE = "班级";
    public static final String BABY = "宝贝";

    /**
     * The fallback tab is baby, shown and selected, with defaultSelectId left at 0.
     */
    public static HomeTabInfo getDefault(){
        HomeTabInfo tabInfo = new HomeTabInfo();
        tabInfo.tab = TAB_BABY;
        tabInfo.show = true;
        tabInfo.selected = true;
        return tabInfo;
    }

}
