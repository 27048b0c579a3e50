/*
 * Builds a toolbar by inflating a bound layout into this vertical LinearLayout and configuring it
 * once, in the init block, from XML attributes: title text and color, back icon, right text,
 * background, divider, status bar padding and the immersive status bar. Clicks on the navigation
 * icon and on the right text go through private dispatch methods that read the public callback
 * properties at click time, so callbacks can be assigned after construction. setRightVisible and
 * setTitle later change the same bound views.
 */
package com.mivatix.lib.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.mivatix.box.adapter.ToolbarAdapter
import com.mivatix.lib.base.utils.ActivityUtils
import com.mivatix.lib.base.utils.StatusBarUtil
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkLayoutToolbarBinding

/**
 * 通用 Toolbar（组合实现）
 *
 * 通过 XML 属性自定义：标题、返回键显隐、右侧文字、背景色、分割线显隐、状态栏处理。
 *
 * 状态栏处理：
 * - ct_statusBarHeight="true"（默认）：为根布局加上状态栏高度的 padding。
 * - ct_statusBarDarkMode 大于 0（默认 1）时设置沉浸式状态栏为白色背景，值为 1 时开启深色模式。
 */
class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it is already inflated there. Attaching to this makes the
     * layout's views children of the toolbar.
     */
    private val binding = XsSdkLayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /** 左侧返回键点击回调（不设置则调用当前 Activity 的 onBackPressed） */
    var onLeftClick: ((View) -> Unit)? = null

    /** 右侧文字点击回调 */
    var onRightClick: ((View) -> Unit)? = null

    init {
        orientation = VERTICAL
        // 解析 XML 自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar)

        // 标题
        val title = typedArray.getString(R.styleable.CommonToolbar_ct_title)
        // The title color is reused below to tint the back icon, so both change together.
        val titleColor = typedArray.getColor(
            R.styleable.CommonToolbar_ct_titleColor,
            ContextCompat.getColor(context, R.color.xs_sdk_text_color)
        )
        binding.tvToolbarTitle.text = title
        binding.tvToolbarTitle.setTextColor(titleColor)

        // 返回键：显隐 + 图标
        val hideBack = typedArray.getBoolean(R.styleable.CommonToolbar_ct_hideBack, false)
        val leftIcon = typedArray.getResourceId(
            R.styleable.CommonToolbar_ct_leftIcon,
            R.drawable.xs_sdk_ic_back_arrow
        )
        // When hideBack is true the navigation icon is cleared and ct_leftIcon is ignored.
        binding.toolbar.apply {
            if (hideBack) {
                navigationIcon = null
            } else {
                // 设置图标，并按标题颜色着色
                ToolbarAdapter.setIcon(this, leftIcon, titleColor)
            }
        }
        // 导航点击：未设置 onLeftClick 时执行返回
        binding.toolbar.setNavigationOnClickListener { dispatchLeftClick(it) }

        // 右侧文字：文本 + 颜色 + 显隐
        val rightText = typedArray.getString(R.styleable.CommonToolbar_ct_rightText)
        val rightColor = typedArray.getColor(
            R.styleable.CommonToolbar_ct_rightColor,
            ContextCompat.getColor(context, R.color.xs_sdk_color_f88)
        )
        val rightVisible = typedArray.getBoolean(R.styleable.CommonToolbar_ct_rightVisible, false)
        binding.tvToolbarRight.text = rightText
        binding.tvToolbarRight.setTextColor(rightColor)
        binding.tvToolbarRight.visibleOrGone(rightVisible)
        binding.tvToolbarRight.setOnClickListener { dispatchRightClick(it) }

        // 背景色 + 分割线显隐
        val bgColor = typedArray.getColor(
            R.styleable.CommonToolbar_ct_backgroundColor,
            ContextCompat.getColor(context, R.color.xs_sdk_white)
        )
        binding.llToolbarRoot.setBackgroundColor(bgColor)
        val hideLine = typedArray.getBoolean(R.styleable.CommonToolbar_ct_hideLine, false)
        binding.lineToolbar.visibleOrGone(!hideLine)

        // 状态栏处理：ct_statusBarHeight 为 true 时为根布局加上状态栏高度的 padding
        val handleStatusBar = typedArray.getBoolean(R.styleable.CommonToolbar_ct_statusBarHeight, true)
        if (handleStatusBar) {
            // The padding goes on the inner root view, so its background color also fills the area
            // behind the status bar.
            StatusBarUtil.setPaddingSmart(context, binding.llToolbarRoot)
        }
        // 状态栏模式：大于 0 时设置白色状态栏，等于 1 时开启深色模式
        val darkModeFlag = typedArray.getInt(R.styleable.CommonToolbar_ct_statusBarDarkMode, 1)
        // For example, 0 or a negative value leaves the status bar untouched, 1 gives a white bar
        // with dark font, and 2 or higher gives a white bar without dark font.
        if (darkModeFlag > 0) {
            // If no Activity can be found from this view, the status bar step is skipped silently.
            val activity = ActivityUtils.getActivityFromView(this)
            activity?.let {
                ImmersionBar.with(it).apply {
                    statusBarDarkFont(darkModeFlag == 1)
                    statusBarColor(R.color.xs_sdk_white)
                    init()
                }
            }
        }

        // This must follow the last attribute read, because a recycled TypedArray cannot be read
        // again.
        typedArray.recycle()
    }

    /** 分发左侧返回点击事件 */
    private fun dispatchLeftClick(view: View) {
        // With no callback set, the click falls back to onBackPressed on the view's Activity, or
        // does nothing if none is found.
        if (onLeftClick != null) {
            onLeftClick?.invoke(view)
        } else {
            // 默认：返回上一页
            ActivityUtils.getActivityFromView(view)?.onBackPressed()
        }
    }

    /** 分发右侧点击事件 */
    private fun dispatchRightClick(view: View) {
        // Unlike the left click, there is no default action, so the right text does nothing until
        // onRightClick is set.
        onRightClick?.invoke(view)
    }

    /** 动态设置右侧文字显隐 */
    fun setRightVisible(visible: Boolean) {
        binding.tvToolbarRight.visibleOrGone(visible)
    }

    /** 动态修改标题文字 */
    fun setTitle(title: String?) {
        binding.tvToolbarTitle.text = title
    }
}
