/*
 * Stand-in for the Lelink cast SDK (com.hpplay.sdk, a vendor download no registry serves).
 * Cast receivers are devices on the LAN: here the receivers are the names listed, comma
 * separated, in the system property "lelink.receivers". browse() reports them at once to the
 * browse listener (type 1); with none named it reports type 1 with an empty list.
 */
package com.hpplay.sdk.source.browse.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LelinkServiceManager implements ILelinkServiceManager {
    public static final String RECEIVERS_PROPERTY = "lelink.receivers";
    private static LelinkServiceManager sInstance;

    private LelinkSetting setting;
    private IBrowseListener listener;

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LelinkServiceManager();
        }
        return sInstance;
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
        this.setting = setting;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        this.listener = listener;
    }

    @Override
    public void browse(int type) {
        List<LelinkServiceInfo> found = new ArrayList<>();
        for (String name : System.getProperty(RECEIVERS_PROPERTY, "").split(",")) {
            if (!name.trim().isEmpty()) {
                found.add(new LelinkServiceInfo(name.trim()));
            }
        }
        if (listener != null) {
            listener.onBrowse(1, found);
        }
    }

    @Override
    public void stopBrowse() {
        // browse() answers at once, so no search is left running.
    }
}
