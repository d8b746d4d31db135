/*
 * Adds a "send file" action to the chat input panel. A click checks the write-storage permission:
 * if it is granted, the file browser opens; if not, a permission request starts. The browser's
 * result comes back through onActivityResult, and the picked path is turned into a file message
 * and sent to the current session.
 */
package com.netease.nim.uikit.business.session.actions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

import com.solnorio.android.permission.CheckPermission;
import com.solnorio.android.permission.listeners.PermissionListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.file.browser.FileBrowserActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.nim_message_plus_file_pressed, R.string.input_panel_file);
    }

    private void chooseFile() {
        // The request code is built by makeRequestCode from 3, and onActivityResult only reacts
        // when the code it receives equals 3.
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        // When the permission is missing, this click only starts the request; chooseFile is not
        // called on that path.
        if (isPermissionGranted(getActivity())) {
            chooseFile();
        } else {
            onRequestPermissions(getActivity());
        }
    }

    private boolean isPermissionGranted(Context context) {
        // Any result other than PERMISSION_GRANTED, such as denied, counts as not granted.
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        CheckPermission.from(context)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                })
                .check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // The path is read from the "EXTRA_DATA_PATH" extra that the file browser result
            // carries.
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);

            // The message's display name is the last path segment, so "/sdcard/docs/report.pdf"
            // becomes "report.pdf".
            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}
