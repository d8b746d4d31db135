/*
 * Static factories for MaterialDialog builders with preset button texts. Most return a builder for
 * the caller to finish and show, while showTips shows its dialog at once.
 */
package com.solnorio.android.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnorio.android.user.library.R;

public class Dialogs {

	public static MaterialDialog.Builder getGiveUp(Context ctx) {
		MaterialDialog.Builder builder = get(ctx);
		// Builds on get's OK/Cancel buttons; setting the same texts again here changes nothing.
		builder.content(R.string.dialog_for_save_tip);
		builder.positiveText(R.string.btn_ok);
		builder.negativeText(R.string.btn_cancel);
		return builder;
	}

	public static MaterialDialog.Builder get(Context ctx) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);
		builder.positiveText(R.string.btn_ok);
		builder.negativeText(R.string.btn_cancel);
		return builder;
	}

	public static MaterialDialog.Builder get(Context ctx, String title,
			String content) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);

		builder.title(title);
		builder.content(content);

		builder.positiveText(R.string.btn_ok);
		builder.negativeText(R.string.btn_cancel);

		return builder;
	}

	/**
	 * Only this method shows the dialog itself, and it sets no buttons.
	 */
	public static MaterialDialog showTips(Context ctx,String content) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);
		builder.content(content);

		return builder.show();
	}

	/**
	 * Single-button variant: only OK is set, unlike the get methods.
	 */
	public static MaterialDialog.Builder getTips(Context ctx,String content) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx);
		builder.content(content);

		builder.positiveText(R.string.btn_ok);

		return builder;
	}
}
