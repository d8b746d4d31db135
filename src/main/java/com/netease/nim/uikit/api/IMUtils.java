/*
 * Static shortcuts that open a one-to-one or a team chat screen through NimUIKitImpl. The
 * two-argument forms pass a null anchor message, and the three-argument forms forward the given
 * anchor unchanged.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class IMUtils {
    public static void chat2Person(Context mContext, String accountId) {
        chat2Person(mContext, accountId, null);
    }

    public static void chat2Person(Context mContext, String accountId, IMMessage anchor) {
        NimUIKitImpl.startP2PSession(mContext, accountId, anchor);
    }

    public static void chat2Group(Context mContext, String groupID) {
        chat2Group(mContext, groupID, null);
    }

    public static void chat2Group(Context mContext, String groupID, IMMessage anchor) {
        NimUIKitImpl.startTeamSession(mContext, groupID, anchor);
    }
}
