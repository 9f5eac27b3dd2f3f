/*
 * Lazily builds and caches one Retrofit instance with a Gson converter; the api.base.url system
 * property is read only at that first build, so later changes to it have no effect.
 */
package com.cybevan.alahsa.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofit = null;
    public static Retrofit getRetrofit(){
        if (retrofit == null) retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "http://203.0.113.10/WebServices/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        return retrofit;
    }
}
