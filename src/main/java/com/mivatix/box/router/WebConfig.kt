/*
 * Mutable display options for one web page screen, covering the address, toolbar and system bars,
 * refresh and progress, title, swipe-back, font colour, update check and orientation.
 */
package com.mivatix.box.router

data class WebConfig(
    var url: String?,
    var hideBar: Boolean = false,
    var refresh: Boolean = true,
    var progress: Boolean = false,
    var isFullScreen: Boolean = false,
    var isShowTitle: Boolean = true,// 是否显示title
    var canSwipeBack: Boolean = true,

    var isDarkFont: Boolean = true,

    var needCheckUpdate: Boolean = false,
    var hideNavigationBar: Boolean = false, // 隐藏底部导航栏
    var hideStatusBar: Boolean = false, // 隐藏状态栏
    var isLandscape: Boolean = false, // 横屏
) {
    /**
     * Java callers get overloads for url, hideBar and refresh, and the nine remaining fields
     * receive the same values as the primary constructor's defaults.
     */
    @JvmOverloads
    constructor(url: String?, hideBar: Boolean = false, refresh: Boolean = true) : this(
        url, hideBar, refresh, false, false, true, true, true, false, false, false, false
    )

    /**
     * Turns off refresh on this same instance and returns it, so it can be chained.
     */
    fun protocol() = this.apply { this.refresh = false }
}
