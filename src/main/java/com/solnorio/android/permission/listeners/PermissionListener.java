package com.solnorio.android.permission.listeners;

/**
 * The answer to a CheckPermission request.
 */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied();
}
