/*
 * Gathers app-wide constants: fixed URLs, names, sizes and keys, plus a few mutable tab names and
 * the app's name and package. The const values are inlined at compile time. APP_NAME, PACK_NAME
 * and the other non-const members are set when the companion is first loaded.
 */
package com.mivatix.lib.base.constant

import com.mivatix.lib.base.utils.AppUtils
import com.mivatix.lib.base.utils.Utils

/** 公共常量 */
class CommonConstants {

    /**
     * The first read of a non-const member runs AppUtils.getAppName() and Utils.getApplication().
     * The application must therefore be available before that read. REWARD_STATUS_URL may refer to
     * REWARD_STATUS_ONLINE, declared below it, because that const is inlined.
     */
    companion object {

        const val QUICK_TAB_DEFAULT = "7"

        /*crash*/
        const val CRASH = "crash"

        /**
         * 主界面tab名称
         */
        var mainTabName: String? = null
        var childTabName: String? = null

        /** app */
        const val DEVICE_TYPE = "2"

        /** 热更新 */
        const val PATCH = "patch"

        /** 下载 */
        const val DOWNLOAD = "download"

        /** 图片 */
        const val IMAGE = "image"

        /** 官网地址 */
        @JvmField
        var REWARD_STATUS_URL = REWARD_STATUS_ONLINE

        /** 微信名称 */
        @JvmField
        val wxAccountName = "金赏赏"

        /** 互动任务在线地址 */
        const val REWARD_STATUS_ONLINE = "https://app.appsite.example/syws"

        /** 互动任务本地地址  */
        const val REWARD_STATUS_TEST = "https://dev.devsite.example/syws"

        /** 主应用名称 */
        @JvmField
        val mainAppName = "金赏赏"

        /** 应用名称 */
        @JvmField
        var APP_NAME: String = AppUtils.getAppName()

        /** 包名称 */
        @JvmField
        val PACK_NAME = Utils.getApplication().packageName


        const val TOAST_TIME = 3

        const val HIDE_TIME = 50

        const val PHONE_CHECK_SN = "PHONE_CHECK_SN_PLACEHOLDER"

        /** 正式环境的sn码 */
        const val SN = "SN_PLACEHOLDER"
        const val PK_PPD = "com.xunmeng.pinduoduo"
        /**
         * Because this is a const, code guarded by it is fixed at compile time, and changing it
         * needs a recompile.
         */
        const val DEBUG = false // 调试

        const val KEY_360 = "KEY_360_PLACEHOLDER"
        const val SECRET_360 = "SECRET_360_PLACEHOLDER"

        const val DEFAULT_DATABASE_NAME = "ppy_database.db"
        const val DEFAULT_DATABASE_VERSION = 1


        const val SHARE_INSTALL_PLANT_FROM = 1


        const val appDownloadUrlOnlinePrefix = "https://se.appsite.example/?id="


        /**
         * The prefix and the suffix are mirror images of each other.
         */
        const val CHECK_CLIP_CODE_PREFIX = "@XW"
        const val CHECK_CLIP_CODE_SUFFIX = "WX@"

        /*无数据时显示的gif*/
        const val LOADING_GIF_URL = "https://static.appsite.example/app/img/ffj.gif"

        const val WEB_DATA_DIR = "database"
        const val WEB_CACHE_DIR = "appcache"
        const val WEB_GEOLOCATION_DIR = "geolocation"

        const val PAGE_SIZE = 10

        const val MY_EXPERIENCE_PAGE_SIZE = 50
    }

}
