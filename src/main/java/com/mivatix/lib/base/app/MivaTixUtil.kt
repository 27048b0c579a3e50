/*
 * Holds the SDK's process-wide state: the Application, credentials, user profile and a coroutine
 * scope. init validates the credentials and starts the internal components in a fixed order.
 * bindUser then stores the user and registers the two bus actions whose handlers sit at the end.
 * getContext also works before init by fetching the current Application through reflection and
 * caching it.
 */
package com.mivatix.lib.base.app

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.mivatix.box.ui.home.HomeActivity
import com.mivatix.box.ui.home.HomeFragment
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.lib.base.config.DeviceInfoUtils
import com.mivatix.lib.base.utils.AppManager
import com.mivatix.lib.base.utils.IMUtil
import com.mivatix.lib.base.utils.QrCheckHelper
import com.mivatix.lib.base.utils.Utils
import com.mivatix.sdk.tuicore.ModuleCommunicationBus
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object MivaTixUtil {
    private var _instance: Application? = null

    internal var appId: String? = null
    internal var secretKey: String? = null
    internal var appUserId: String? = null
    internal var avatarUrl: String? = null
    internal var nickName: String? = null

    /**
     *  sdk 内部使用的协程scope
     */
    internal val applicationScope = CoroutineScope(SupervisorJob())

    /**
     * 仅在 _instance 为空时设置 Application
     */
    internal fun autoInit(application: Application) {
        // The check is repeated under the object lock so the first Application stored wins; later
        // calls with another Application change nothing.
        if (_instance == null) {
            synchronized(this) {
                if (_instance == null) {
                    _instance = application
                }
            }
        }
    }


    /**
     * 获取获取全局上下文  Application级别
     */
    @JvmStatic
    fun getContext(): Context {
        return _instance?.applicationContext ?: synchronized(this) {
            // The check is repeated inside the lock in case another thread cached the Application
            // meanwhile; otherwise ActivityThread.currentApplication() is called by reflection.
            _instance?.applicationContext ?: try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val currentApplication = activityThread.getDeclaredMethod("currentApplication")
                val application = currentApplication.invoke(null) as Application
                // 自动初始化
                autoInit(application)
                application.applicationContext
            } catch (e: Exception) {
                // Any failure, including a null result failing the cast to Application, surfaces
                // as this IllegalStateException.
                throw IllegalStateException("MivaTixUtil context is null. Ensure SDK is integrated correctly.")
            }
        }
    }

    /**
     * 对外 sdk 初始化接口
     *
     * @param application 上下文
     * @param appId 应用ID
     * @param secretKey 密钥
     */
    @JvmStatic
    fun init(application: Application?, appId: String?, secretKey: String?) {
        if (appId.isNullOrEmpty() || secretKey.isNullOrEmpty()) {
            throw IllegalArgumentException("请正确传入云帆提供的appId和secretKey")
        }
        // With a null application, getContext's application context is cast to Application.
        val app: Application = application ?: getContext() as Application
        autoInit(app)
        // Unlike autoInit, this assignment replaces any Application cached earlier, so the one
        // passed here wins.
        _instance = app
        this.appId = appId
        this.secretKey = secretKey
        Utils.init(_instance)
        ApplicationDelegate.INSTANCE.onCreate(_instance!!)
        IMUtil.INSTANCE.initIm()
        AppManager.init(_instance!!)
    }

    /**
     * 对外Api接口
     * 绑定sdk内部用户 ID
     *
     * @param appUserId 用户ID
     * @param avatar 用户头像
     * @param nick 用户昵称
     */
    @JvmStatic
    fun bindUser(appUserId: String?, avatar: String? = null, nick: String? = null) {
        if (appUserId.isNullOrEmpty()) {
            throw IllegalArgumentException("请正确传入您的userId")
        }
        this.appUserId = appUserId
        try {
            // Empty avatar or nick values are stored as null, and others are URL-encoded as UTF-8;
            // an encoding exception is only printed, and appUserId is already set by then.
            this.avatarUrl = when {
                avatar.isNullOrEmpty() -> null
                else -> URLEncoder.encode(avatar, "UTF-8")
            }
            this.nickName = when {
                nick.isNullOrEmpty() -> null
                else -> URLEncoder.encode(nick, "UTF-8")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DeviceInfoUtils.getDevicePermission(getContext())

        // 注册供调用方使用的 action
        ModuleCommunicationBus.registerAction("qrCheck", ModuleActionBody(0))
        // Both actions are registered on every bindUser call, after the device permission request.
        ModuleCommunicationBus.registerAction("jump2TaskDetail", ModuleActionBody(1))
    }


    /**
     * 配合协议将HomeFragment界面集成到调用方的应用中
     */
    @JvmStatic
    fun getHomeFragment(page: Int = -1): Fragment {
        return HomeFragment.newInstance(page)
    }
    /**
     * 启动 HomeActivity
     */
    @JvmStatic
    fun startHomeActivity(context: Context) {
        HomeActivity.jump(context)
    }

    @JvmStatic
    fun handleQrCheckAction(parameter: Any?, callback: ModuleCommunicationBus.ActionCallback) {
        // Non-String parameters are ignored and the callback is never invoked; for a String, both
        // outcomes of QrCheckHelper reach the same onResult.
        if (parameter is String) {
            QrCheckHelper.qrCheck(parameter, {
                callback.onResult(it)
            }, {
                callback.onResult(it)
            })
        }
    }



    @JvmStatic
    fun handleJumpToTaskDetailAction(parameter: Any?, callback: ModuleCommunicationBus.ActionCallback) {
        // Expects a map with a Context under "context" and a String under "taskId"; missing or
        // mistyped values become null and are still passed on, and callback is not invoked.
        if (parameter is Map<*, *>) {
            val context = parameter["context"] as? Context
            val taskId = parameter["taskId"] as? String
            TaskDetailActivity.jump(context, taskId)
        }
    }
}
