package com.lornelio.malt.api.retrofit;

import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.solnorio.android.user.WeUserManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：header拦截器
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Adds the version, token and user id headers to every request. addHeader appends rather than replaces, so a
     * header of the same name already on the request is kept and sent twice.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Map<String,String> headers = getRequestHeader();
        if (headers!=null){
            Request.Builder builder = originalRequest.newBuilder();
            Set<String> keys = headers.keySet();
            for(String headerKey : keys) {
                builder.addHeader(headerKey, headers.get(headerKey));
            }
            // Re-applies the original method and body so the rebuilt request matches the incoming
            // one apart from the headers.
            builder.method(originalRequest.method(), originalRequest.body());
            return chain.proceed(builder.build());
        }
        return chain.proceed(originalRequest);
    }

    /**
     * Builds a new map on each call, so a caller that changes the result does not affect later
     * requests.
     */
    public static Map<String,String> getRequestHeader() {
        HashMap<String,String> header=new HashMap<String,String>(){
            {
                put("version", "1.0.0");
                put("token", EnvConfig.getApiToken() == null ? "" : EnvConfig.getApiToken());
                DUserInfo user = WeUserManager.getUser(DUserInfo.class);
                put("userid", user == null ? "" : String.valueOf(user.userId));
            }
        };
        return header;
    }
}
