/*
 * Stand-in for the Lelink cast SDK (com.hpplay.sdk, a vendor download no registry serves).
 * Casts to one receiver. The receiver is a device: this player keeps the connection and the
 * current source itself and reports each call to the listeners as it arrives: connect() gives
 * onConnect for a receiver (onDisconnect with an error when none is given),
 * start() gives onStart when connected and a source is set (onError otherwise), stop() gives
 * onStop while playing, disConnect() gives onDisconnect.
 */
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {
    static final int CONNECT_FAILED = 212000;
    static final int PLAY_ERROR = 210000;

    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private LelinkServiceInfo connected;
    private LelinkPlayerInfo source;
    private boolean playing;

    public LelinkPlayer(Context context) {
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        if (info == null) {
            if (connectListener != null) connectListener.onDisconnect(null, CONNECT_FAILED, 0);
            return;
        }
        connected = info;
        if (connectListener != null) connectListener.onConnect(info, 0);
    }

    public void disConnect(LelinkServiceInfo info) {
        if (info != null && info == connected) {
            if (playing) stop();
            connected = null;
            if (connectListener != null) connectListener.onDisconnect(info, 0, 0);
        }
    }

    public void setDataSource(LelinkPlayerInfo info) {
        source = info;
    }

    public void start() {
        if (playerListener == null) return;
        if (connected == null || source == null || (source.type != 2 && source.url == null)) {
            playerListener.onError(PLAY_ERROR, 0);
            return;
        }
        playing = true;
        playerListener.onLoading();
        playerListener.onStart();
    }

    public void stop() {
        if (playing) {
            playing = false;
            if (playerListener != null) playerListener.onStop();
        }
    }
}
