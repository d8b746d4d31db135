/*
 * Runs the Android runtime-permission flow from any Context through a builder: from(context), then
 * setPermissions and setPermissionListener, then check(). check() answers at once when every
 * permission is already held. Otherwise it parks the listener in a static SparseArray under a
 * fresh id and starts RequestActivity with the permissions and that id as extras. RequestActivity
 * asks the system once, looks the listener up by id when the result comes back, removes it,
 * reports granted or denied and finishes.
 */
package com.solnorio.android.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.solnorio.android.permission.listeners.PermissionListener;

/**
 * Runtime permissions from any Context. Permissions already held are granted at once; otherwise a
 * transparent RequestActivity asks the user and reports the answer to the listener.
 */
public class CheckPermission {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ID = "request_id";
    /**
     * Listeners waiting for an answer, keyed by request id; an entry lives from check() until
     * RequestActivity's result removes it. A null listener may be stored and is then skipped.
     */
    private static final SparseArray<PermissionListener> sListeners = new SparseArray<>();
    private static int sNextId;

    private final Context mContext;
    /**
     * The empty default means check() without setPermissions grants at once, because allGranted
     * finds nothing missing.
     */
    private String[] mPermissions = new String[0];
    private PermissionListener mListener;

    private CheckPermission(Context context) {
        mContext = context;
    }

    public static CheckPermission from(Context context) {
        return new CheckPermission(context);
    }

    public CheckPermission setPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public CheckPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public void check() {
        if (allGranted(mContext, mPermissions)) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
            return;
        }
        // Pre-increment starts ids at 1, so the default 0 that RequestActivity reads for a missing
        // extra is not a stored id.
        int id = ++sNextId;
        sListeners.put(id, mListener);
        Intent intent = new Intent(mContext, RequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, mPermissions)
                .putExtra(EXTRA_ID, id);
        // The platform refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Stops at the first permission not granted and is true for an empty array. The array must not
     * be null, since the loop iterates it.
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions, hands the answer on and closes.
     */
    public static class RequestActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on a fresh start; after recreation the request is not sent a second time.
            if (savedInstanceState == null) {
                ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            int id = getIntent().getIntExtra(EXTRA_ID, 0);
            PermissionListener listener = sListeners.get(id);
            // Removed before the callback so a listener is not kept once its id is answered.
            sListeners.remove(id);
            // An empty result array counts as denied; otherwise every entry must be granted, e.g.
            // {GRANTED, DENIED} gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                if (granted) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied();
                }
            }
            finish();
        }
    }
}
