package com.mivatix.lib.base.data.remote.api;

import aa.c_2;

import ca.a_2;
import ca.f;
import ca.i_2;
import ca.o_2;
import ca.t_2;

import com.mivatix.lib.base.data.remote.response.entity.LastNociteBean;
import com.mivatix.lib.base.data.remote.response.entity.infoBean;
import com.mivatix.lib.base.data.remote.response.entity.infoBean2;
import com.mivatix.lib.base.data.remote.response.entity.infoBean3;
import com.mivatix.lib.base.model.CheckSmsBean;
import com.mivatix.lib.base.model.TokenRequest;

/**
 * Endpoint declarations. Paths are absolute from the API root.
 */
public interface RefreshTokenService {

    /**
     * Despite its name, addUser targets the refresh_token path.
     */
    @o_2("/api/v1/user/refresh_token")
    c_2<CheckSmsBean> addUser(@i_2("token") String token, @a_2 TokenRequest baseRequest);

    /**
     * All query values are passed as strings, including msgSeq and sendTime.
     */
    @f("/api/v1/im/recallGroupMsg")
    c_2<infoBean2> recallGroupMsg(@t_2("groupId") String groupId, @t_2("msgSeq") String msgSeq, @t_2("sendTime") String sendTime);

    @f("/api/v1/im/livenessRecord")
    c_2<infoBean> livenessRecord(@t_2("groupId") String groupId, @t_2("action") String action);

    @f("/api/v1/im/latestNotification")
    c_2<LastNociteBean> latestNotification(@t_2("groupId") String groupId);

    @f("/api/v1/im/report")
    c_2<infoBean> report(@t_2("groupId") String groupId, @t_2("reportUserId") String reportUserId, @t_2("content") String content);

    @f("/api/v1/im/recallGroupMsgInfo")
    c_2<infoBean3> recallGroupMsgInfo(@t_2("groupId") String groupId, @t_2("msgSeq") String msgSeq);
}
