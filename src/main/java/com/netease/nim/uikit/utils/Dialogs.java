/*
 * Static factories for MaterialDialog builders preset with OK and Cancel buttons from string
 * resources. Callers finish setting up a builder and show it themselves, except with showTips,
 * which shows the dialog at once.
 */
package com.netease.nim.uikit.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnorio.android.user.library.R;

public class Dialogs {


    //---------------------------解散字样-----------------------------------------

    public static MaterialDialog.Builder getGiveUp(Context context) {
        // Starts from get(context), which already sets both buttons; the content is the
        // dissolution tip string.
        MaterialDialog.Builder builder = Dialogs.get(context);
        builder.content(R.string.dialog_for_dissolution_tip);
        builder.positiveText(R.string.btn_ok);
        builder.negativeText(R.string.btn_cancel);
        return builder;
    }

    public static MaterialDialog.Builder getGiveUp(Context context, int resId) {
        // Same as the one-argument form, but the content is the string resource resId supplied by
        // the caller.
        MaterialDialog.Builder builder = Dialogs.get(context);
        builder.content(resId);
        builder.positiveText(R.string.btn_ok);
        builder.negativeText(R.string.btn_cancel);
        return builder;
    }

    public static MaterialDialog.Builder get(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel);
    }

    public static MaterialDialog.Builder get(Context context, String title, String message) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel);
    }

    public static MaterialDialog showTips(Context context, String message) {
        // No buttons are set, and show() runs before returning, so the returned dialog is already
        // on screen.
        return new MaterialDialog.Builder(context)
                .content(message)
                .show();
    }
}
