/*
 * Starts syncing once its inputs check out. It rejects missing options or an empty token, hands
 * both to the shared SyncManager, then starts SyncService, which runs the connection loop.
 */
package com.daldenor.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class SyncClient {

    private final static String TAG = SyncClient.class.getName();

    public static void init(Context context, TokenProvider tokenProvider, SyncOptions options) {
        if(options == null){
            Log.e(TAG,"SyncOptions can't be null.");
            return;
        }
        // A null provider is treated as an empty token, so both cases log and return before
        // anything starts.
        String token = tokenProvider!=null?tokenProvider.getToken():"";
        if(TextUtils.isEmpty(token)){
            Log.e(TAG,"token can't be null.");
            return;
        }
        SyncManager.getInstance().init(tokenProvider,options);
        Intent intent = new Intent(context, SyncService.class);
        context.startService(intent);
    }
}
