/*
 * Stand-in for the Lelink cast SDK (com.hpplay.sdk, a vendor download no registry serves).
 * What to cast: a media url of a type (103 picture), or the screen of an activity (type 2, mirror).
 */
package com.hpplay.sdk.source.api;

import android.app.Activity;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    int type;
    String url;
    Activity activity;
    LelinkServiceInfo serviceInfo;

    public void setType(int type) { this.type = type; }

    public void setUrl(String url) { this.url = url; }

    public void setActivity(Activity activity) { this.activity = activity; }

    public void setLelinkServiceInfo(LelinkServiceInfo info) { this.serviceInfo = info; }

    public void setMirrorAudioEnable(boolean enable) { }

    public void setResolutionLevel(int level) { }

    public void setBitRateLevel(int level) { }
}
