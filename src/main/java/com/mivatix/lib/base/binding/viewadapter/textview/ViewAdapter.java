/*
 * Data-binding adapters that map custom layout attributes onto a TextView's text, typeface, paint
 * flags, compound drawables, selection and alpha. Two static string helpers sit alongside them,
 * and trimHtmlTag does its replacements through replaceAll. The strike and underline adapters read
 * the current paint flags and change only their own bit, so they can be combined on one view. The
 * textFlags adapter only adds bits and never removes them.
 */
package com.mivatix.lib.base.binding.viewadapter.textview;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

public class ViewAdapter {
    @BindingAdapter(value = {"html_text"})
    public static void htmlText(TextView textView, String text) {
        // Null or empty input clears the view instead of being passed to Html.fromHtml.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText("");
        }
    }

    /**
     * 字符串replaceAll方法防止空异常
     *
     * @param str           原字符串
     * @param regex         匹配regex
     * @param replacement   替换regex
     * @return              替换后的字符串
     */
    public static String replaceAll(String str, String regex, String replacement) {
        // A null or empty str comes back unchanged. Any str also comes back unchanged when regex
        // or replacement is null.
        if (!TextUtils.isEmpty(str) && regex != null && replacement != null) {
            // The contains test is literal, but replaceAll treats regex as a pattern. For example,
            // "a.c" against "abc" fails the contains test, so "abc" is returned as it is.
            if (str.contains(regex)) {
                return str.replaceAll(regex, replacement);
            }
            return str;
        } else {
            return str;
        }
    }

    @BindingAdapter(value = {"bold"})
    public static void setBold(TextView textView, boolean bold) {
        if (bold) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @BindingAdapter(value = {"custom_text_color"})
    public static void setColor(TextView textView, @ColorRes int color) {
        if (textView != null) {
            // color is a resource id, not an ARGB value, so it is resolved through the context's
            // resources first.
            textView.setTextColor(textView.getContext().getResources().getColor(color));
        }
    }

    @BindingAdapter(value = {"drawableL"})
    public static void setDrawableL(TextView textView, @DrawableRes int res) {
        if (textView != null) {
            Drawable drawable = textView.getContext().getResources().getDrawable(res);
            // setCompoundDrawables draws nothing without bounds, so the bounds are sized from the
            // drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // Passing null for the other three sides removes any right, top or bottom drawable. If
            // drawableL and drawableR are both set on one view, whichever adapter runs last wins.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @BindingAdapter(value = {"drawableR"})
    public static void setDrawableR(TextView textView, @DrawableRes int res) {
        if (textView != null) {
            Drawable drawable = textView.getContext().getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * All four attributes must be present in the layout for this adapter to be chosen.
     */
    @BindingAdapter(value = {"android:text", "spanStart", "spanEnd", "spanColor"})
    public static void setTagText(TextView textView, String strValue, int spanStart, int spanEnd, @ColorInt int color) {
        SpannableString ss = SpannableString.valueOf(strValue == null ? "" : strValue);
        // The span is applied only for a non-empty range inside the text. For example, with
        // "Total: 5", start 7 and end 8 color the "5". End 9 is past the length of 8, so the text
        // stays plain.
        if (spanStart >= 0 && spanEnd <= ss.length() && spanStart < spanEnd) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color, while
            // text inserted at its end does not.
            ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    @BindingAdapter("textFlags")
    public static void setTextFlags(TextView textView, int textFlags) {
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            // OR-ing keeps the existing flags, so rebinding with a smaller value never clears bits
            // set earlier.
            paint.setFlags(paint.getFlags() | textFlags);
        }
    }

    @BindingAdapter("textScrolls")
    public static void setTextScroll(TextView textView, boolean isTextScroll) {
        // A false value leaves any movement method that is already set in place.
        if (textView != null && isTextScroll) {
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    @BindingAdapter("customTextSize")
    public static void setTextSize(TextView textView, int textFlags) {
        if (textView != null) {
            // The int is passed as a float in scaled pixels, the default unit of
            // TextView.setTextSize.
            textView.setTextSize((float) textFlags);
        }
    }

    @BindingAdapter("typeface")
    public static void setTypeface(TextView textView, String typeface) {
        // typeface is a path relative to the app's assets folder, and the font is loaded again on
        // every binding.
        Typeface typWalk = Typeface.createFromAsset(textView.getContext().getAssets(), typeface);
        textView.setTypeface(typWalk);
    }

    @BindingAdapter("strike")
    public static void strike(TextView view, boolean strike) {
        int flag = view.getPaintFlags();
        if (strike) {
            flag |= Paint.STRIKE_THRU_TEXT_FLAG;  //STRIKE_THRU_TEXT_FLAG=====删除线的设置
        } else {
            // Clearing with the complement removes only the strike bit, so underline and the other
            // flags stay set.
            flag &= ~Paint.STRIKE_THRU_TEXT_FLAG;
        }
        view.setPaintFlags(flag);
    }

    /**
     * 去除html中的p、div、br标签
     */
    public static String trimHtmlTag(String messageContent) {
        if (messageContent != null) {
            // Each pair of replacements runs only when its opening tag appears, and closing tags
            // become line breaks. For example, "<p>a</p><p>b</p>" becomes "a\nb\n".
            if (messageContent.contains("<p>")) {
                messageContent = replaceAll(messageContent, "<p>", "");
                messageContent = replaceAll(messageContent, "</p>", "\n");
            }
            if (messageContent.contains("<div>")) {
                messageContent = replaceAll(messageContent, "<div>", "");
                messageContent = replaceAll(messageContent, "</div>", "\n");
            }
            // "<br>" is removed rather than turned into a newline. Only "</br>" becomes one, and
            // only when "<br>" also appears in the text.
            if (messageContent.contains("<br>")) {
                messageContent = replaceAll(messageContent, "<br>", "");
                messageContent = replaceAll(messageContent, "</br>", "\n");
            }
        }
        return messageContent;
    }

    @BindingAdapter("underline")
    public static void underline(TextView view, boolean underline) {

        int flag = view.getPaintFlags();
        if (underline) {
            flag |= Paint.UNDERLINE_TEXT_FLAG;
        } else {
            flag &= ~Paint.UNDERLINE_TEXT_FLAG;
        }
        view.setPaintFlags(flag);
    }

    /**
     * 跑马灯效果，需要将TextView设为选中状态
     */
    @BindingAdapter(value = {"SelectedC"})
    public static void setTextFlags(TextView textView, boolean SelectedC) {
        if (textView != null) {
            textView.setSelected(SelectedC);
        }
    }

    @BindingAdapter("set_alpha")
    public static void setBold(TextView view, float alpha) {
        // The value is clamped into 0 to 1, so 1.5 becomes 1 and -0.2 becomes 0.
        if (alpha > 1f) {
            alpha = 1f;
        }
        if (alpha < 0f) {
            alpha = 0f;
        }
        view.setAlpha(alpha);
    }
}
