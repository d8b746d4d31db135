/*
 * Builds one shared Retrofit lazily. It uses an OkHttp client with 15-second connect and read
 * timeouts and the header and params interceptors, points it at EnvConfig's base URL, converts
 * bodies with MaltGsonConverterFactory and adapts calls to RxJava 2 types. getInstance creates it
 * on first use, and getRetrofit and create both serve that same instance.
 */
package com.solnorio.android.retrofit;

import com.lornelio.malt.api.retrofit.HeaderInterceptor;
import com.lornelio.malt.api.retrofit.MaltGsonConverterFactory;
import com.lornelio.malt.api.retrofit.ParamsInterceptor;
import com.lornelio.malt.biz.config.EnvConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit of the app: base URL from EnvConfig, the project's header and params
 * interceptors, replies through MaltGsonRspBodyConverter, and Flowable or Call results.
 */
public class WeRetrofitUtils {

    /**
     * volatile, so a thread that skips the lock sees a fully constructed instance.
     */
    private static volatile WeRetrofitUtils sInstance;
    private final Retrofit mRetrofit;

    private WeRetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new ParamsInterceptor())
                .build();
        // The base URL is read once here, when the instance is built.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(EnvConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(MaltGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Double-checked locking: the second null test stops two threads that both passed the first
     * from each building a client.
     */
    public static WeRetrofitUtils getInstance() {
        if (sInstance == null) {
            synchronized (WeRetrofitUtils.class) {
                if (sInstance == null) {
                    sInstance = new WeRetrofitUtils();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public <S> S create(Class<S> service) {
        return mRetrofit.create(service);
    }
}
