/*
 * Static data-binding adapters let layout XML set TextView text, alpha, typeface, paint flags,
 * compound drawables and fonts. Each @BindingAdapter method is chosen by the attribute name in its
 * annotation, not by its Java name. The class also has plain string helpers: a regex-based
 * replace, and a converter that turns simple paragraph, div and br tags into newlines.
 */
package com.mivatix.box.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

public class TextViewUtils {

    @BindingAdapter(value = {"html_text"})
    public static void htmlText(TextView textView, String data) {
        // Null or empty input shows an empty string instead of being parsed; compact mode
        // separates block elements with single newlines.
        if (!TextUtils.isEmpty(data)) {
            textView.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText("");
        }
    }


    /**
     * String.replaceAll treats old as a regular expression, so characters such as "." or "(" are
     * not matched literally. The original text is returned when it is empty or when either
     * argument is null.
     */
    public static String replaceAll(String org, String old, String newStr) {
        if (TextUtils.isEmpty(org) || old == null || newStr == null) return org;

        if (org.contains(old))
            return org.replaceAll(old, newStr);
        else
            return org;
    }

    @BindingAdapter("bold")
    public static void setBold(TextView view, boolean isBold) {
        if (isBold) {
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * This overload shares the name setBold, but the float parameter and the set_alpha attribute
     * select it.
     */
    @BindingAdapter("set_alpha")
    public static void setBold(TextView view, float f) {
        // Clamps to the range 0 to 1: 1.5 becomes 1 and -0.2 becomes 0.
        if (f > 1) {
            f = 1;
        } else if (f < 0) {
            f = 0;
        }
        view.setAlpha(f);
    }

    @BindingAdapter("SelectedC")
    public static void setTextFlags(TextView view,boolean isSelected){
        if (view==null)return;
        view.setSelected(isSelected);
    }

    @BindingAdapter("custom_text_color")
    public static void setColor(TextView textView, @ColorRes int colorId) {
        if (textView == null) return;
        // colorId is a color resource ID and is resolved through the view's own context resources.
        textView.setTextColor(textView.getContext().getResources().getColor(colorId));
    }

    @BindingAdapter("customTextSize")
    public static void setTextSize(TextView textView, int size) {
        if (textView == null) return;
        // The int is passed to setTextSize(float), which treats it as scaled pixels (sp).
        textView.setTextSize(size);
    }

    @BindingAdapter("textFlags")
    public static void setTextFlags(TextView textView, int flags) {
        if (textView == null) return;
        // Flags are ORed in, so this only adds bits and never clears flags set earlier.
        textView.setPaintFlags(textView.getPaintFlags() | flags);
    }

    @BindingAdapter(value = {"android:text", "spanStart", "spanEnd", "spanColor"}, requireAll = true)
    public static void setTagText(TextView textView, String text, int start, int end, @ColorInt int color) {
        SpannableString ss = SpannableString.valueOf(text == null ? "" : text);
        // The color applies only when 0 <= start < end <= length; otherwise the text is shown
        // uncolored. For "Hello" with start 1 and end 3, only "el" is colored.
        if (start >= 0
                && end <= ss.length()
                && start < end) {
            // Inclusive-exclusive means text inserted at start takes the color, while text
            // inserted at end does not.
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    @BindingAdapter("textScrolls")
    public static void setTextScroll(TextView textView, boolean isScroll) {
        if (textView == null) return;
        // Passing false leaves any existing movement method in place.
        if (isScroll) {
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

    }


    @BindingAdapter("drawableR")
    public static void setDrawableR(TextView textView, @DrawableRes int drawableId) {
        if (textView == null) return;
        Drawable drawable = textView.getContext().getResources().getDrawable(drawableId);

        // setCompoundDrawables requires the bounds to be set already; otherwise the icon would not
        // draw. The other three sides are replaced with null.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // 设置右边的图标
        textView.setCompoundDrawables(null, null, drawable, null);

    }

    @BindingAdapter("drawableL")
    public static void setDrawableL(TextView textView, @DrawableRes int drawableId) {
        if (textView == null) return;
        Drawable drawable = textView.getContext().getResources().getDrawable(drawableId);

        // The bounds are set as in setDrawableR, and the top, right and bottom icons are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // 设置左边的图标
        textView.setCompoundDrawables(drawable, null, null, null);

    }

    @BindingAdapter("underline")
    public static void underline(TextView view, boolean show) {
        int flag = view.getPaintFlags();//下划线
        if (show) {
            // Only the underline bit is toggled, and other paint flags are kept.
            view.setPaintFlags(flag | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            view.setPaintFlags(flag & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @BindingAdapter("strike")
    public static void strike(TextView view, boolean show) {
        int flag = view.getPaintFlags();
        if (show) {
            // Only the strike-through bit is toggled, and other paint flags are kept.
            view.setPaintFlags(flag | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            view.setPaintFlags(flag & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter("typeface")
    public static void setTypeface(TextView textView, String path) {
        // The path is relative to the app's assets, and the font is loaded again on every bind.
        Typeface font = Typeface.createFromAsset(textView.getContext().getAssets(), path);
        textView.setTypeface(font);
    }

    public static String trimHtmlTag(String data) {

        if (data != null) {

            // Each closing-tag replacement runs only when its opening tag is present. For example,
            // "<p>a</p><p>b</p>" becomes "a\nb\n", and a bare "<br>" is removed without adding a
            // line break.
            if (data.contains("<p>")) {
                data = replaceAll(data, "<p>", "");
                data = replaceAll(data, "</p>", "\n");
            }
            if (data.contains("<div>")) {
                data = replaceAll(data, "<div>", "");
                data = replaceAll(data, "</div>", "\n");
            }
            if (data.contains("<br>")) {
                data = replaceAll(data, "<br>", "");
                data = replaceAll(data, "</br>", "\n");
            }
        }
        return data;


    }
}
