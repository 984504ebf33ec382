/*
 * Retrofit service interface declaring four endpoints, each returning an RxJava Observable of a
 * BaseResponse wrapper; the two POST calls send form-encoded bodies.
 */
package com.pelmetra.lib_common.api;

import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.bean.Chapter;
import com.pelmetra.lib_common.bean.Login;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BaseApi {
    @GET("wxarticle/chapters/json  ")
    Observable<BaseResponse<List<Chapter>>> getChapters();


    /**
     * Each map entry becomes one form field of the request body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<Login>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<Login>> register(@FieldMap Map<String, String> map);


    @GET("user/logout/json")
    Observable<BaseResponse> logout();
}
