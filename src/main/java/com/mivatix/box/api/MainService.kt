/*
 * Declares the backend endpoints as Retrofit suspend functions, each wrapping its typed payload in
 * a WaResponse, so every call must run inside a coroutine. Paths are relative to the Retrofit base
 * URL, except getUserInfo, whose leading slash makes Retrofit resolve it against the host root and
 * drop any path the base URL carries. Several methods fill a query value by default so one path
 * serves different lookups: sysConfig and dictList pick their entry through "code". Paged lists
 * take pageNum and pageSize as query values. The interface keeps no state, so calls need no
 * particular order.
 */
package com.mivatix.box.api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import com.mivatix.box.model.AliYunOSSTokenBean
import com.mivatix.box.model.AppealChatBean
import com.mivatix.box.model.AppealChatMemberBean
import com.mivatix.box.model.AppealOrderBean
import com.mivatix.box.model.BannerBean
import com.mivatix.box.model.CommonDictBean
import com.mivatix.box.model.HomeTabsBean
import com.mivatix.box.model.IMConversationBean
import com.mivatix.box.model.IMCreateSessionBean
import com.mivatix.box.model.MyTaskUserInfo
import com.mivatix.box.model.OrderBean
import com.mivatix.box.model.RedDotBean
import com.mivatix.box.model.RedPackDetailVo
import com.mivatix.box.model.ServiceConfig
import com.mivatix.box.model.TaskDetailBean
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.model.TaskSearchBody
import com.mivatix.box.model.UserSignBean
import com.mivatix.box.model.UserStatsVo
import com.mivatix.box.request.AppealRejectEditRequest
import com.mivatix.box.request.CommentRequest
import com.mivatix.box.request.CommitTaskRequestBody
import com.mivatix.box.request.ConversationRequest
import com.mivatix.box.request.TaskFeedbackRequestBody
import com.mivatix.lib.base.data.remote.response.WaResponse
import okhttp3.MultipartBody

/**
 * acceptOrderList and appealOrderList send the same path and query names and differ only in the
 * bean the response is parsed into. Likewise getAbandonSeconds and getFastReviewTip share the
 * sysConfig path, and only their default "code" tells them apart.
 */
interface MainService {

    //签名
    @GET("bo/sdk/im/user/sign")
    suspend fun imUserSign(): WaResponse<UserSignBean>

    /*首页接口-------------------------------------------------------------------------------------*/

    //首页banner
    @GET("bo/sdk/banner/list")
    suspend fun homeBanner(@Query("position") position: String = "1"): WaResponse<List<BannerBean>>

    //tab栏
    @GET("bo/sdk/homeTabs")
    suspend fun homeTab(): WaResponse<List<HomeTabsBean>>

    //获取放弃接单时长配置
    @GET("bo/sdk/common/sysConfig")
    suspend fun getAbandonSeconds(@Query("code") code: String = "ABANDON_SECONDS"): WaResponse<String>

    //获取加急任务提示
    @GET("bo/sdk/common/sysConfig")
    suspend fun getFastReviewTip(@Query("code") code: String = "FAST_REVIEW_TIPS"): WaResponse<String>

    //获取系统服务客服
    @GET("bo/sdk/serverInfo")
    suspend fun serviceConfig(@Query("code") code: String = "SERVICE_CONFIG"): WaResponse<ServiceConfig>

    //查询用户统计信息
    @GET("bo/sdk/userStatInfo")
    suspend fun getUserStats(@Query("userId") userId: String): WaResponse<UserStatsVo>

    //获取账号信息
    @GET("/bo/sdk/userInfo")
    suspend fun getUserInfo(): WaResponse<MyTaskUserInfo>

    /**
     * All three values are non-null here, so every request carries them; for example tabId "5",
     * page 2 and size 20 produce "?tabId=5&pageNum=2&pageSize=20".
     */
    @GET("bo/sdk/taskList")
    suspend fun taskList(
        @Query("tabId") tabId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): WaResponse<List<TaskItemBean>>

    //检测二维码
    @Multipart
    @POST("bo/sdk/common/qrcode/check")
    suspend fun qrCheck(@Part qrCode: MultipartBody.Part): WaResponse<Boolean>

    /*接单申诉接口----------------------------------------------------------------------------------*/
    @GET("bo/sdk/taskAccept/acceptOrderList")
    suspend fun acceptOrderList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("code") code: String?
    ): WaResponse<List<OrderBean>>


    //接单申诉列表
    @GET("bo/sdk/taskAccept/acceptOrderList")
    suspend fun appealOrderList(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("code") code: String?
    ): WaResponse<List<AppealOrderBean>>

    //申诉接单聊天
    @GET("bo/sdk/appeal/appealConversation")
    suspend fun appealChat(@Query("appealId") appealId: String?): WaResponse<AppealChatBean>

    //群聊成员
    @GET("bo/sdk/appeal/memberList")
    suspend fun appealChatMember(@Query("appealId") appealId: String?): WaResponse<List<AppealChatMemberBean>>

    //申诉拒绝编辑
    @POST("bo/sdk/appeal/submit")
    suspend fun orderAppealEdit(@Body request: AppealRejectEditRequest): WaResponse<Any>

    //接单
    @FormUrlEncoded
    @POST("bo/sdk/taskAccept/accept")
    suspend fun order(@Field("taskId") taskId: String?): WaResponse<Any>

    //红点数量
    @GET("bo/sdk/redDot/count/all")
    suspend fun readDotCount(): WaResponse<List<RedDotBean>>

    //申诉放弃
    @GET("bo/sdk/appeal/appealAbandon")
    suspend fun appealOrderAbandon(@Query("appealId") appealId: String?): WaResponse<Any>

    //放弃接单
    @FormUrlEncoded
    @POST("bo/sdk/taskAccept/abandonOrder")
    suspend fun abandonOrder(
        @Field("acceptId") acceptId: String?,
        @Field("reason") reason: String
    ): WaResponse<Any>

    //任务详情
    @GET("bo/sdk/taskInfo")
    suspend fun taskDetail(@Query("taskId") taskId: String?): WaResponse<TaskDetailBean>

    //红包明细
    @GET("bo/sdk/task/redPackDetail")
    suspend fun getRedPackDetail(
        @Query("taskId") taskId: String,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): WaResponse<RedPackDetailVo>

    /**
     * Paging goes in the URL while the search filters go in the JSON body. Retrofit leaves a query
     * parameter out when its value is null, so a null pageNum or pageSize sends no paging for that
     * field.
     */
    @POST("bo/sdk/task/search")
    suspend fun taskSearch(
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?,
        @Body request: TaskSearchBody
    ): WaResponse<List<TaskItemBean>>

    //反馈选项
    @GET("bo/sdk/common/app/dictList")
    suspend fun feedbackOptions(@Query("code") code: String = "feedback_options"): WaResponse<List<CommonDictBean>>

    //反馈
    @POST("bo/sdk/feedback")
    suspend fun feedback(@Body request: TaskFeedbackRequestBody): WaResponse<Any>

    //获取上传凭证
    @GET("bo/sdk/common/sts/token")
    suspend fun uploadToken(
        @Query("filePathAndName") filePathAndName: String = "filePathAndName",
        @Query("type") type: String = "oss"
    ): WaResponse<AliYunOSSTokenBean>

    //提交任务
    @POST("bo/sdk/taskAccept/finishTask")
    suspend fun commitTask(@Body request: CommitTaskRequestBody): WaResponse<Any>

    /**
     * This is a GET, so both ids travel as query parameters, and a null friendId or taskId is left
     * out of the URL entirely.
     */
    @GET("bo/sdk/im/session")
    suspend fun createSession(
        @Query("friendId") friendId: String?,
        @Query("taskId") taskId: String?
    ): WaResponse<IMCreateSessionBean>

    /**
     * userId is non-null and always sent, while null paging values are omitted as in the other
     * list calls.
     */
    @GET("bo/sdk/onlineTasks")
    suspend fun userTasks(
        @Query("userId") userId: String,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int?
    ): WaResponse<List<TaskItemBean>>

    /**
     * The default of 10 applies only when the caller leaves pageSize out; passing null explicitly
     * drops the parameter, so the server's own default applies instead.
     */
    @POST("bo/sdk/im/session/list")
    suspend fun imConversationList(
        @Body request: ConversationRequest,
        @Query("pageNum") pageNum: Int?,
        @Query("pageSize") pageSize: Int? = 10
    ): WaResponse<List<IMConversationBean>>

    //评价标签
    @GET("bo/sdk/evaluationTags")
    suspend fun commentWords(): WaResponse<List<String>>

    /*其他接口-------------------------------------------------------------------------------------*/

    //评论
    @POST("bo/sdk/evaluation/submit")
    suspend fun addComment(@Body request: CommentRequest): WaResponse<Any>
}
