/*
 * Base for dialogs that hold an AlertDialog, with a shared guard against rapid repeat clicks.
 */
package com.solnorio.android.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public abstract class BaseCustomDialog {

	protected AlertDialog mAlertDialog;

	public boolean isShowing() {
		return mAlertDialog != null && mAlertDialog.isShowing();
	}

	private long timeStamp = -1L;

	public boolean isValidClick() {
		long current = System.currentTimeMillis();
		// Refuses calls within 500 ms of the last accepted one; the starting -1 lets the first
		// call pass.
		if (current - timeStamp < 500) {
			return false;
		}
		timeStamp = current;
		return true;
	}

	public abstract void showDialog(Context ctx);
}
