/*
 * Builds and caches one Retrofit instance per remote host, each with a Gson converter, created
 * lazily on the first call and reused afterwards. The host addresses are fixed when the class
 * loads: either the renrotor.api.url system property for all of them or each host's own default.
 */
package com.renrotor.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * -Drenrotor.api.url=http://127.0.0.1:8089 points all three hosts below at one server, the
     * stand-in in stubs/server; unset, they keep their own addresses.
     */
    private static final String API_URL = System.getProperty("renrotor.api.url");
    private static Retrofit retrofitMainInstagram = null;
    private static Retrofit retrofitTiktok = null;
    private static Retrofit retrofitMainTiktok = null;
    private static Retrofit retrofit = null;
    /**
     * The property is read once during class initialization, so setting it later has no effect on
     * these constants.
     */
    public static final String BASE_URL = API_URL != null ? API_URL : "https://videodownloaderfrom.net";

    public static final String TIKTOK_MainClient = API_URL != null ? API_URL : "http://loader.to";
    
    /**
     * Same value as TIKTOK_MainClient, so getTiktokClient and getTiktokMainClient reach one host
     * through two separate Retrofit instances.
     */
    public static final String BASE_URL_TIKTOK = TIKTOK_MainClient;

    public static final String INSTAGRAM_BASE_URL = API_URL != null ? API_URL : "https://api.instavideosave.com";

    public static Retrofit getClient() {


        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    public static Retrofit getTiktokClient() {
        if (retrofitTiktok == null) {
            retrofitTiktok = new Retrofit.Builder()
                    .baseUrl(BASE_URL_TIKTOK)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitTiktok;
    }

    public static Retrofit getTiktokMainClient() {
        if (retrofitMainTiktok == null) {
            retrofitMainTiktok = new Retrofit.Builder()
                    .baseUrl(TIKTOK_MainClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitMainTiktok;
    }

    /**
     * Each getter caches in its own field, so building one client never replaces or affects
     * another.
     */
    public static Retrofit getInstagramMainClient() {
        if (retrofitMainInstagram == null) {
            retrofitMainInstagram = new Retrofit.Builder()
                    .baseUrl(INSTAGRAM_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitMainInstagram;
    }
}
