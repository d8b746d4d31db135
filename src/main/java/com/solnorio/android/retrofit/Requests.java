package com.solnorio.android.retrofit;

import com.lornelio.malt.api.impl.SyncApi;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Request bodies: a map goes out as a JSON object.
 */
public class Requests {

    public static RequestBody create(Map<String, Object> params) {
        return SyncApi.create(params);
    }
}
