/*
 * Plugs into Retrofit as its converter factory. Replies are decoded by MaltGsonRspBodyConverter,
 * using a Gson adapter for the declared return type. Request bodies go through the stock Gson
 * converter, and both directions share one Gson instance.
 */
package com.lornelio.malt.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converters whose replies go through MaltGsonRspBodyConverter, so expired sessions and
 * maintenance are caught before the body is parsed.
 */
public class MaltGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so instances come only from create().
     */
    private MaltGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MaltGsonConverterFactory create() {
        return new MaltGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Retrofit asks for this when it sets up a service method, so the adapter lookup for that
        // type happens there and not on every reply.
        return new MaltGsonRspBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Each call wraps the same shared Gson in a new GsonConverterFactory, so requests and
        // replies use the same serialization settings.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
