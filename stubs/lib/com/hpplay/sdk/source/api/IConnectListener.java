/*
 * Stand-in for the Lelink cast SDK (com.hpplay.sdk, a vendor download no registry serves).
 * Told when a receiver is connected or disconnected.
 */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int extra);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
