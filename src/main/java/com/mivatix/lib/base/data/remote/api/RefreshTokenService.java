/*
 * Declares Retrofit endpoints for refreshing a session token and for group actions such as message
 * recall, liveness records, the latest notification, reporting and recall details. Each method
 * returns an unstarted Call that the caller must execute or enqueue; @Query arguments go into the
 * URL query string, and the token goes in a request header.
 */
package com.mivatix.lib.base.data.remote.api;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.mivatix.lib.base.data.remote.response.entity.LastNociteBean;
import com.mivatix.lib.base.data.remote.response.entity.infoBean;
import com.mivatix.lib.base.data.remote.response.entity.infoBean2;
import com.mivatix.lib.base.data.remote.response.entity.infoBean3;
import com.mivatix.lib.base.model.CheckSmsBean;
import com.mivatix.lib.base.model.TokenRequest;

public interface RefreshTokenService {

    /**
     * Sends the current token in the "token" header and a TokenRequest as the request body; the
     * reply is parsed as CheckSmsBean.
     */
    @POST("/api/v1/user/refresh_token")
    Call<CheckSmsBean> addUser(@Header("token") String token, @Body TokenRequest baseRequest);

    @GET("/api/v1/im/recallGroupMsg")
    Call<infoBean2> recallGroupMsg(@Query("groupId") String groupId, @Query("msgSeq") String msgSeq, @Query("sendTime") String sendTime);

    @GET("/api/v1/im/livenessRecord")
    Call<infoBean> livenessRecord(@Query("groupId") String groupId, @Query("action") String action);

    @GET("/api/v1/im/latestNotification")
    Call<LastNociteBean> latestNotification(@Query("groupId") String groupId);

    @GET("/api/v1/im/report")
    Call<infoBean> report(@Query("groupId") String groupId, @Query("reportUserId") String reportUserId, @Query("content") String content);

    @GET("/api/v1/im/recallGroupMsgInfo")
    Call<infoBean3> recallGroupMsgInfo(@Query("groupId") String groupId, @Query("msgSeq") String msgSeq);
}
