/*
 * Bottom-sheet menu offering camera, album and view actions. Each option is reported through a
 * PhotoCallback, then the dialog is dismissed. Every showDialog call builds a fresh AlertDialog,
 * at most one per 500 ms. After setGone, the camera and album options are hidden on each later
 * show.
 */
package com.solnorio.android.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solnorio.android.user.library.R;

public class PhotoDialog {
	private AlertDialog mAlertDialog;

	private long timeStamp = -1L;
	PhotoCallback mCallback;

	private boolean mCameraAndAlbumGone;

	public PhotoDialog(PhotoCallback callback) {
		mCallback = callback;
	}

	public boolean isShowing() {
		return mAlertDialog != null && mAlertDialog.isShowing();
	}

	/**
	 * Nothing in this class resets the flag, so it holds for every later showDialog.
	 */
	public void setGone(){
		mCameraAndAlbumGone = true;
	}

	public void showDialog(Context context, boolean needView) {

		if (!isTimeStampRight()) {
			return;
		}
		mAlertDialog = new AlertDialog.Builder(context,
				R.style.BottomDialog)
				.setView(R.layout.dialog_photo)
				.setCancelable(true).create();
		mAlertDialog.setCanceledOnTouchOutside(true);
		// show() comes before the window and view lookups because the content views are only found
		// once the dialog is shown. setLayout then stretches the dialog to full width at the
		// bottom.
		mAlertDialog.show();
		Window window = mAlertDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		mAlertDialog.findViewById(R.id.tv_camera).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mCallback.onCamera();
						mAlertDialog.dismiss();
					}
				});
		mAlertDialog.findViewById(R.id.tv_album).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mCallback.onAlbum();
						mAlertDialog.dismiss();
					}
				});

		if (mCameraAndAlbumGone) {
			mAlertDialog.findViewById(R.id.tv_camera).setVisibility(View.GONE);
			mAlertDialog.findViewById(R.id.tv_album).setVisibility(View.GONE);
		}

		// needView can only make the view option visible; when false, its visibility is left as
		// the layout sets it.
		if (needView) {
			mAlertDialog.findViewById(R.id.tv_view).setVisibility(
					View.VISIBLE);
		}

		mAlertDialog.findViewById(R.id.tv_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mCallback.onView();
						mAlertDialog.dismiss();
					}
				});
		mAlertDialog.findViewById(R.id.tv_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mAlertDialog.dismiss();
					}
				});
	}

	private boolean isTimeStampRight() {
		long current = System.currentTimeMillis();
		// Same 500 ms guard as BaseCustomDialog.isValidClick, so a quick double tap cannot build
		// two dialogs.
		if (current - timeStamp < 500) {
			return false;
		}
		timeStamp = current;
		return true;
	}

	public interface PhotoCallback {
		void onCamera();

		void onAlbum();

		void onView();
	}

}
