package com.mivatix.lib.base.widgets.shape

import android.graphics.drawable.GradientDrawable

/**
 * 形状绘制配置数据类。
 */
data class ShapeConfig(
    var solidColor: Int = 0,
    var strokeWidth: Float = 0f,
    var strokeColor: Int = 0,
    // 虚线宽度/间隙
    var dashWidth: Float = 0f,
    var dashGap: Float = 0f,
    // 统一圆角半径
    var radius: Float = 0f,
    // 四角独立圆角
    var leftTopRadius: Float = 0f,
    var rightTopRadius: Float = 0f,
    var leftBottomRadius: Float = 0f,
    var rightBottomRadius: Float = 0f,
    /** 渐变色数组 */
    var gradientColors: IntArray? = null,
    var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    // 点击水波纹颜色
    var rippleColor: Int? = null,
    // 是否裁剪子视图
    var clipChildren: Boolean = false,
    // 阴影颜色
    var shadowColor: Int = 0,
    // 阴影大小与偏移
    var shadowSize: Float = 0f,
    var shadowOffsetX: Float = 0f,
    var shadowOffsetY: Float = 0f,
)
