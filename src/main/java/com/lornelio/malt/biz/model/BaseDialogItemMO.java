/*
 * Interface for a list entry that shows text and an icon and has one checked flag that can be
 * changed.
 */
package com.lornelio.malt.biz.model;

public interface BaseDialogItemMO {
    String getTitle();

    String getIcon();

    String getSubtitle();

    boolean isChecked();

    void setChecked(boolean checked);

}
