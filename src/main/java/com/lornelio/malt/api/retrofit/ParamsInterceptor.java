/*
 * Rebuilds each request so that entries from a local map are merged into its parameters. GET and
 * POST requests get the entries appended as URL query parameters. Any other method with a form
 * body gets a new form body with the entries ahead of its own fields. Every other request is sent
 * as a rebuilt copy of the original.
 */
package com.lornelio.malt.api.retrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：参数拦截器
 */
public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Map<String, String> maps = new HashMap<>();
        Request.Builder newBuilder=originRequest.newBuilder();
        int i = 0;
        // POST takes the URL branch, so a POST form body is left as it is and only its query
        // string changes.
        if ("GET".equalsIgnoreCase(originRequest.method())||"POST".equalsIgnoreCase(originRequest.method())){
            Map sign=new HashMap();
            HttpUrl httpUrl=originRequest.url();
            int size_httpurl=originRequest.url().querySize();
            for (i = 0; i < size_httpurl; i++) {
                sign.put(httpUrl.queryParameterName(i),httpUrl.queryParameterValue(i));
            }
            HttpUrl.Builder urlBuilder = originRequest.url()
                    .newBuilder();
            Set<String> keys = maps.keySet();
            for(String key : keys) {
                urlBuilder.addQueryParameter(key, maps.get(key));
                sign.put(key, maps.get(key));
            }
            HttpUrl modifiedUrl = urlBuilder.build();
            newBuilder.url(modifiedUrl);
        }else{
            if (originRequest.body() instanceof FormBody) {
                // Map entries are added before the original fields, so a duplicate name appears
                // twice in the body with the map's value first.
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                Set<String> keys = maps.keySet();
                for(String key : keys) {
                    bodyBuilder.add(key, maps.get(key));
                }
                FormBody formBody = (FormBody) originRequest.body();
                int size=formBody.size();
                for (i = 0; i < size; i++) {
                    bodyBuilder.add(formBody.name(i), formBody.value(i));
                }
                // The request keeps its own method with the new body.
                newBuilder.method(originRequest.method(), bodyBuilder.build());
            }
        }
        return chain.proceed(newBuilder.build());
    }

}
