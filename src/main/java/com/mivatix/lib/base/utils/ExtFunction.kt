/*
 * Collects top-level helpers used across the app: unit conversion and color lookup through a
 * Context taken from a View, Fragment or Activity; BigDecimal and string number formatting;
 * null-guarded calls; visibility toggles; splitting milliseconds into countdown parts; touch
 * dragging; and fragment transactions that print and swallow exceptions. The functions keep no
 * shared state. The countdown helpers pair a raw part getter with a zero-padding formatter, and
 * the string deleteZero variants all end in deleteZeroThrowException. Context-based helpers return
 * 0 instead of failing when the context is null.
 */
package com.mivatix.lib.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.mivatix.lib.base.helper.FormatHelper

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.regex.Pattern

import kotlin.math.abs

/**
 * Delegates to DisplayUtil with the view's context, and the elvis fallback gives 0 when the
 * context is null; the overloads below follow the same pattern.
 */
fun dp2px(view: View, dp: Int): Int {
    return view.context?.run {
        DisplayUtil.dp2px(this, dp)
    } ?: 0
}

fun dp2px(view: View, dp: Float): Int {
    return view.context?.run {
        DisplayUtil.dp2px(this, dp)
    } ?: 0
}

fun sp2px(view: View, sp: Int): Int {
    return view.context?.run {
        DisplayUtil.sp2px(this, sp)
    } ?: 0
}

/**
 * 传递px，例如 13px  传递13
 * 常用于将px 转为sp 例如 13px 转为sp 方便给textSize赋值
 */
fun px2sp(view: View, sp: Int): Int {
    return view.context?.run {
        DisplayUtil.px2sp(this, sp)
    } ?: 0
}


fun Fragment.sp2px(sp: Float): Int {
    return this.context?.run {
        DisplayUtil.sp2px(this, sp)
    } ?: 0
}

fun Fragment.dp2px(dp: Int): Int {
    return this.context?.run {
        DisplayUtil.dp2px(this, dp)
    } ?: 0
}

fun Fragment.dp2px(dp: Float): Int {
    return this.context?.run {
        DisplayUtil.dp2px(this, dp)
    } ?: 0
}

fun Activity.getColor(@ColorRes @AnyRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Returns 0 when the fragment has no context, which is also the int of a fully transparent color,
 * so callers cannot tell the two cases apart.
 */
fun Fragment.getColor(@ColorRes @AnyRes colorRes: Int): Int {
    return context?.let { ContextCompat.getColor(it, colorRes) } ?: 0
}

fun View.getColorr(@ColorRes @AnyRes colorRes: Int): Int {
    return this.context?.let { ContextCompat.getColor(it, colorRes) } ?: 0
}

fun Fragment.getDrawable(@DrawableRes @AnyRes drawableRes: Int): Drawable? {
    return context?.getDrawable(drawableRes)
}

/**
 * 2~7 对应周一至周六，其余为周日
 */
fun getDayOfWeekText(dayOfWeek: Int?): String? {
    // Only 2 through 7 get weekday names; null returns null, and every other integer, including 0,
    // 1 or 8, falls to the Sunday text.
    return when (dayOfWeek) {
        null -> null
        2 -> "周一"
        3 -> "周二"
        4 -> "周三"
        5 -> "周四"
        6 -> "周五"
        7 -> "周六"
        else -> "周日"
    }
}

/**
 * The as? cast with a reified T yields null for null or for a value of another type instead of
 * throwing; for a generic T only the erased class is checked.
 */
public inline fun <reified T> Any?.asTo(): T? {
    return this as? T
}

/**
 * 限制输入最多保留两位小数
 */
fun EditText.max2Decimal(
    changeBlock: () -> Unit = {},
) {
    this.doOnTextChanged { text, _, _, _ ->
        var inputStr = text.toString()
        // For "12.345" the dot is at index 2 and the tail "345" has three digits, so the text is
        // cut to substring(0, 5) = "12.34". setText fires this listener again with the shorter
        // text, which passes the check, so changeBlock runs once in that nested call and once more
        // here. The cursor is moved to the end because setText resets the selection.
        if (inputStr.contains(".") && inputStr.substring(
                inputStr.indexOf(".") + 1,
                inputStr.length
            ).length > 2
        ) {
            inputStr = inputStr.substring(0, inputStr.indexOf(".") + 3)
            this.setText(inputStr)
            this.setSelection(inputStr.length)
        }
        changeBlock.invoke()
    }
}

/**
 * 去掉小数点及之后的部分
 */
fun String?.deleteAllDecimal(): String? {
    // "12.9" becomes "12" with no rounding, and a string without a dot is returned unchanged.
    if (this == null) return null
    val index = this.indexOf(".")
    return if (index != -1) this.substring(0, index) else this
}

/**
 * Same as formatAmountRoundOff with a floor of 0.01, so any value below it, including null and
 * zero, prints as "0.01".
 */
@RequiresApi(Build.VERSION_CODES.M)
fun BigDecimal?.formatAmountFeeRate() = this.formatAmountRoundOff("0.01")

/**
 * 保留两位小数（四舍五入），结果不小于 minUnit，并去掉末尾无用的0
 */
@RequiresApi(Build.VERSION_CODES.M)
fun BigDecimal?.formatAmountRoundOff(minUnit: String? = null): String {
    var input = this ?: BigDecimal.ZERO
    val minUnitValue = minUnit?.toBigDecimalOrNull()
    // The floor is applied before rounding: with minUnit "0.01", 0.004 becomes 0.01. A minUnit
    // that does not parse is ignored, and a null receiver counts as zero.
    input = if (minUnitValue != null) {
        input.max(minUnitValue)
    } else {
        input
    }
    // HALF_UP at two places turns 1.205 into 1.21, and stripTrailingZeros turns 2.50 into 2.5.
    // toPlainString prints 100.00 as "100" rather than in exponent form, and zero is rebuilt with
    // scale 0 so it always prints "0".
    val scaled = input.setScale(2, RoundingMode.HALF_UP)
    val result = when {
        scaled.signum() == 0 -> BigDecimal(BigInteger.ZERO, 0)
        else -> scaled.stripTrailingZeros()
    }
    return result.toPlainString()
}

/**
 * A null receiver gives false without calling the lambda.
 */
fun <T> T?.valueOrNullFalse(call: T.() -> Boolean): Boolean {
    return this?.let { call.invoke(it) } ?: false
}

/**
 * The return type is Any, so a non-null value comes back as itself, not as a String.
 */
fun <T> T?.valueOrNullEmpty(): Any {
    return this ?: ""
}

fun View.visibleOrGone(visible: Boolean) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.visibleOrInvisible(visible: Boolean) {
    this.visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}


fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun String?.isEqualOne(): Boolean {
    return this == "1"
}

fun Int.isEqualOne(): Boolean {
    return this == 1
}


fun String?.isEqualZero(): Boolean {
    return this == "0"
}

fun String?.trimAll(): String? {
    return this?.replace(" ", "")
}


/**
 * 如果value1 和value2 不为空执行 block，否则执行 noBlock
 */
inline fun <T, F> ifNotNullOrNull(
    value1: T?,
    value2: F?,
    block: (T, F) -> Unit,
    noBlock: () -> Unit,
) {
    if (value1 != null && value2 != null) {
        block.invoke(value1, value2)
    } else {
        noBlock.invoke()
    }
}

/**
 * 如果value1 和value2 不为空才会执行函数
 */
inline fun <T, F> ifNotNull(
    value1: T?,
    value2: F?,
    block: (T, F) -> Unit,
) {
    if (value1 != null && value2 != null) {
        block.invoke(value1, value2)
    }
}

/**
 *
 * 如果value1  value2  value3 不为空才会执行函数
 */
inline fun <T, F, U> ifNotNull(
    value1: T?,
    value2: F?,
    value3: U?,
    block: (T, F, U) -> Unit,
) {
    if (value1 != null && value2 != null && value3 != null) {
        block.invoke(value1, value2, value3)
    }
}

/**
 * Values 0 to 15 index the table, and toString evens out the mix of String and Char entries; 16
 * and above come back as plain digits.
 */
fun Int.number2Chinese(): String {
    val numbers = arrayOf<Any>("零", '一', '二', '三', '四',
        '五', '六', '七', '八', '九',
        "十", "十一", "十二", "十三", "十四",
        "十五")
    return if (this < numbers.size) {
        numbers[this].toString()
    } else {
        this.toString()
    }
}


/**
 * 拼接两个集合
 */
fun <T> List<out T>?.plusList(value: List<out T>?): List<T>? {
    // Returns null only when both lists are null. Otherwise it returns a new ArrayList with this
    // list's items followed by value's, so a single non-null input is copied.
    if (this == null && value == null) return null
    var list = arrayListOf<T>()
    this?.let { list.addAll(it) }
    return value?.let {
        list.addAll(it)
        list
    } ?: list
}

/**
 * Keeps the first three and last four characters around four asterisks, so "12345678901" becomes
 * "123****8901"; null or fewer than four characters gives null.
 */
fun hidePhoneNum(str : String?): String? {
    return if (null != str && str.length >= 4) {
        str.substring(0, 3) + "****" + str.substring(str.length-4, str.length)
    } else null
}

/**
 * An ArrayList receiver is returned as the same instance, so changes to the result affect the
 * original; any other list is copied.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    return this as? ArrayList<T> ?: ArrayList(this)
}

/**
 * Runs the action inline when AppUtils reports the UI thread; otherwise it hands a Runnable to
 * AppUtils.runInUiThread, so the call can return before the action runs.
 */
fun runOnUiThread(action: () -> Unit) {
    if (AppUtils.isUIThread()) {
        action.invoke()
    } else {
        AppUtils.runInUiThread(Runnable { action.invoke() })
    }
}


@RequiresApi(Build.VERSION_CODES.O)
fun String?.ymdhmsToTime(): Long {
    // Null, empty and unparsable text all return 0. Parse failures are only printed, so a 0 result
    // does not show which case happened.
    return if (!this.isNullOrEmpty()) {
        try {
            FormatHelper.getStringToDate(this, FormatHelper.YMDHMS)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    } else {
        0L
    }
}


inline fun View.addOnAttachDetachListener(
    crossinline onAttach: View.() -> Unit,
    crossinline onDetach: View.() -> Unit,
) {
    // Calls onAttach at once when the view is already attached, because the listener only reports
    // later changes. The listener is never removed, so both callbacks keep firing on each later
    // attach and detach.
    if (ViewCompat.isAttachedToWindow(this)) {
        onAttach.invoke(this)
    }
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            onAttach.invoke(v)
        }

        override fun onViewDetachedFromWindow(v: View) {
            onDetach.invoke(v)
        }

    })
}


/**
 * 尝试执行，自动捕获异常
 */
inline fun ktTry(task: () -> Unit) {
    try {
        task.invoke()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@RequiresApi(Build.VERSION_CODES.M)
inline fun deleteZero(str: String?): String? {
    // Turns any parse failure from deleteZeroThrowException into null without printing it.
    try {
        return deleteZeroThrowException(str)
    } catch (e: Exception) {
    }
    return null
}

/**
 * 删除末尾没有用的 “0”
 */
fun deleteZero(bigDecimal: BigDecimal?): String? {
    // A zero of any scale becomes a plain "0", other values lose trailing zeros (1.500 gives
    // "1.5"), and null in gives null out.
    return bigDecimal?.let {
        when {
            it.signum() == 0 -> BigDecimal(BigInteger.ZERO, 0)
            else -> it.stripTrailingZeros()
        }
    }?.toPlainString()
}

/**
 * 删除一个数字字符串末尾没有用的 “0”
 * 删除没用的0后可能会抛出异常
 */
@RequiresApi(Build.VERSION_CODES.M)
fun deleteZeroThrowException(str: String?): String? {
    if (str == null) return null
    // toBigDecimal throws NumberFormatException for text such as "abc", which callers must catch.
    // toPlainString keeps a stripped "100" from printing as 1E+2.
    val bigDecimal = str.toBigDecimal()
    val x = when {
        bigDecimal.signum() == 0 -> BigDecimal(BigInteger.ZERO, 0)
        else -> bigDecimal.stripTrailingZeros()
    }
    return x.toPlainString()
}

/**
 * 大于0时删除末尾没有用的 “0”，否则返回null
 */
@RequiresApi(Build.VERSION_CODES.M)
inline fun String?.deleteZeroAndBiggerZero(): String? {
    try {
        // Null counts as 0.0 and so returns null, as does any value at or below zero. "1.500"
        // returns "1.5", and unparsable text is printed and returns null.
        if ((this?.toDouble() ?: 0.0) <= 0.0) {
            return null
        }
        return deleteZeroThrowException(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * 大于0时四舍五入取整，否则返回null
 */
@RequiresApi(Build.VERSION_CODES.M)
inline fun String?.roundAndBiggerZero(): String? {
    // "2.5" gives "3" through Math.round, while "0" or "-1" give null. "NaN" parses and passes the
    // <= 0 test because comparisons with NaN are false, then hits the explicit throw, which the
    // catch turns into null. Values above the Int range are clamped to Int.MAX_VALUE.
    this?.let {
        try {
            val num = it.toDouble()
            if (num <= 0) {
                return null
            }
            val x = num
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                val aboveMax = x > 2.147483647E9
                val result = when {
                    aboveMax -> Int.MAX_VALUE
                    x < -2.147483648E9 -> Int.MIN_VALUE
                    else -> Math.round(x).toInt()
                }
                return result.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    return null
}

/**
 * 使 View 可在 viewGroup 内拖动，移动未超过 touchSlop 时视为点击
 */
inline fun View.enableDrag(viewGroup: ViewGroup) {
    // start* keeps the down position so the slop test measures total travel; last* keeps the
    // previous event so each move applies only the change since then.
    var startX = 0f
    var startY = 0f
    var lastX = 0f
    var lastY = 0f
    // Threshold in raw pixels: travel above 10 on either axis counts as a drag, and under 10 on
    // both axes at release counts as a click.
    val touchSlop = 10
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                startY = event.rawY
                lastX = startX
                lastY = startY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Once dragging, the parent is told not to intercept so it does not take over the
                // gesture, and the position is clamped to stay inside viewGroup's bounds.
                if (abs(event.rawX - startX) > touchSlop || abs(event.rawY - startY) > touchSlop) {
                    viewGroup.requestDisallowInterceptTouchEvent(true)
                    view.x = (view.x + dx).coerceIn(0f, (viewGroup.width - view.width).toFloat())
                    view.y = (view.y + dy).coerceIn(0f, (viewGroup.height - view.height).toFloat())
                }
                lastX = event.rawX
                lastY = event.rawY
                true
            }
            MotionEvent.ACTION_UP -> {
                // A click returns false after performClick, leaving the up event unconsumed; a
                // release after a drag returns true.
                if (abs(event.rawX - startX) < touchSlop && abs(event.rawY - startY) < touchSlop) {
                    view.performClick()
                    false
                } else {
                    true
                }
            }
            else -> false
        }
    }
}

/**
 * For 90061000 ms (1 day, 1 h, 1 min, 1 s), toDays, toHours, toMinutes and toSeconds each give
 * "01", while toAllHours gives "25" because it does not wrap at 24.
 */
fun Long.toDays(): String {
    return this.toDaysOriginal().addZeroIfLessThan10()
}

fun Long.toDaysOriginal(): Long {
    return this / 1000 / 60 / 60 / 24
}

fun Long.toDaysLong(): Long {
    return this / 1000 / 60 / 60 / 24
}

fun Long.toHours(): String {
    // The *Original getters already wrap, so this extra modulo leaves the value unchanged.
    return (this.toHoursOriginal() % 24).addZeroIfLessThan10()
}
fun Long.toHoursOriginal(): Long {
    return this / 1000 / 60 / 60 % 24
}

fun Long.toMinutes(): String {
    return (this.toMinutesOriginal() % 60).addZeroIfLessThan10()
}
fun Long.toMinutesOriginal(): Long {
    return this / 1000 / 60 % 60
}



fun Long.toSeconds(): String {
    return (this.toSecondsOriginal()% 60).addZeroIfLessThan10()
}

fun Long.toSecondsOriginal(): Long {
    return this / 1000 % 60
}
fun Long.toAllHours(): String {
    return (this / 1000 / 60 / 60).addZeroIfLessThan10()
}

/**
 * Single-digit values get a leading zero (7 gives "07"), and 10 and above are returned as they
 * are.
 */
fun Long.addZeroIfLessThan10(): String {
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}

fun Int.addZeroIfLessThan10(): String {
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}

/**
 * 是否全部都是 "0"
 * 可以完整匹配 “00” “000" “0”
 * 可以为 “”
 * 如果为null 返回false
 */
fun String?.allZero(): Boolean {
    var inputStr = this ?: return false
    // "0*" must match the whole string, so "", "0" and "000" give true while "010" gives false.
    val pattern = Pattern.compile("0*")
    val isNum = pattern.matcher(inputStr)
    if (isNum.matches()) {
        return true
    }
    return false
}

/**
 * 显示一个Fragment
 */
inline fun DialogFragment.showSafe(manager: FragmentManager, tag: String) {
    try {
        // Adds the dialog only if it is not already added. commitAllowingStateLoss lets the commit
        // go through after the host has saved its state, and any exception is printed instead of
        // thrown.
        if (!this.isAdded) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Same flow for the framework android.app dialog and manager classes.
 */
fun android.app.DialogFragment.showSafe(manager: android.app.FragmentManager, tag: String) {
    try {
        if (!this.isAdded) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun Fragment.removeSafe() {
    try {
        // parentFragmentManager throws IllegalStateException when the fragment has no manager; the
        // catch here prints it.
        this.parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
inline fun Fragment.addSafe(manager: FragmentManager, containerViewId:Int) {
    try {
        if (!this.isAdded) {
            manager.beginTransaction().add(containerViewId, this).commitAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.dp2px(dp: Float): Int {
    return DisplayUtil.dp2px(this, dp)
}

fun Context.sp2px(sp: Float): Int {
    return DisplayUtil.sp2px(this, sp)
}

fun Context.getColorr(@ColorRes @AnyRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * The receiver is the color resource id, and a null context gives 0.
 */
fun Int.getColor(context: Context?): Int {
    return context?.let { ContextCompat.getColor(it, this) } ?: 0
}
