/*
 * Declares four Retrofit calls: a form POST of a URL and token, a GET adding the URL to fixed
 * query parameters, a GET sending the URL as a header, and a progress GET keyed by an id.
 */
package com.renrotor.Utils;

import com.renrotor.Model.InstagramModel;
import com.renrotor.Model.Response;
import com.renrotor.Model.TiktokModel;
import com.renrotor.Model.TiktokUrlModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    @FormUrlEncoded
    @POST("/wp-json/aio-dl/video-data/")
    Call<Response> Parms(@Field("url") String url, @Field("token") String token);

    /**
     * Paths start with '/', so Retrofit resolves them from the host root of whichever client
     * builds the call.
     */
    @GET("/ajax/download.php?api=YOUR_API_KEY&start=1&end=1&format=1440")
    Call<TiktokModel> Parms(@Query("url") String url);


    @GET("/allinone")
    Call<InstagramModel> InstagramParams(@Header("url") String url);

    @GET("/ajax/progress.php")
    Call<TiktokUrlModel> ParmsMain(@Query("id") String id);
}
