/*
 * Supplies data-binding adapters that let layouts set a Toolbar's menu, navigation icon and
 * navigation click, and fit a view under the status bar. The padding and margin adapters record in
 * a view tag that they have already run, so rebinding the same view does not stack the adjustment.
 * The dark-mode adapters find the hosting Activity from the view and configure its status bar
 * through ImmersionBar.
 */
package com.mivatix.box.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.mivatix.lib.base.utils.ActivityUtils;
import com.mivatix.lib.base.utils.StatusBarUtil;
import com.mivatix.sdk.app.R;

/**
 * 描述：Toolbar相关bindingAdapter
 *
 */
public class ToolbarAdapter {

    /**
     * Toolbar Menu
     *
     * @param view                  Toolbar
     * @param menuId                menu id
     * @param onMenuItemClickLister menu点击事件
     */
    @BindingAdapter(value = {"menu", "onMenuItemListener"}, requireAll = false)
    public static void setMenu(Toolbar view, @MenuRes Integer menuId, Toolbar.OnMenuItemClickListener onMenuItemClickLister) {
        // Because requireAll is false, this also runs when only the listener is bound. With no
        // menu id it changes nothing, so the listener is not attached either.
        if (menuId != null) {
            Menu menu = view.getMenu();
            // Clearing first keeps a rebinding from appending the inflated items a second time.
            menu.clear();
            view.inflateMenu(menuId);
            if (onMenuItemClickLister != null) {
                view.setOnMenuItemClickListener(onMenuItemClickLister);
            }
        }
    }

    /**
     * Toolbar返回图标
     *
     * @param view        Toolbar
     * @param iconId      res
     * @param tintColorId tint color
     */
    @BindingAdapter(value = {"icon", "tintColor"})
    public static void setIcon(Toolbar view, @DrawableRes Integer iconId, @ColorInt Integer tintColorId) {
        // Both attributes are required for this overload. A null id, or an id that resolves to no
        // drawable, removes the navigation icon.
        if (iconId != null) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), iconId);
            if (drawable != null) {
                // Wrapping lets the tint be set on the returned drawable. The tint argument is a
                // color value, not a color resource id.
                drawable = DrawableCompat.wrap(drawable);
                if (tintColorId != null) {
                    DrawableCompat.setTint(drawable, tintColorId);
                }
                view.setNavigationIcon(drawable);
            } else {
                view.setNavigationIcon(null);
            }
        } else {
            view.setNavigationIcon(null);
        }
    }

    /**
     * Toolbar返回图标
     *
     * @param view   Toolbar
     * @param iconId res
     */
    @BindingAdapter("icon")
    public static void setIcon(Toolbar view, @DrawableRes Integer iconId) {
        if (iconId != null) {
            view.setNavigationIcon(iconId);
        } else {
            view.setNavigationIcon(null);
        }
    }

    /**
     * Toobar返回click
     *
     * @param view     Toolbar
     * @param listener onClick listener
     */
    @BindingAdapter("onNavigationClick")
    public static void onNavigationClick(Toolbar view, final View.OnClickListener listener) {
        // The wrapper is installed even when the listener is null, so a navigation tap then does
        // nothing.
        view.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * 是StatusBarView高度自适应
     *
     * @param view             view
     * @param statusBarPadding true表示高度自适应，否则不处理
     */
    @BindingAdapter("statusBarHeight")
    public static void setStatusBarHeight(View view, boolean statusBarPadding) {
        boolean needChange = false;
        Object tag = view.getTag(R.id.statusBarHeight);
        // A missing or non-Boolean tag counts as not yet applied.
        boolean res = tag instanceof Boolean ? (Boolean)tag : false;
        // Only the change from not applied to applied does any work. The first bind with true
        // finds no tag, sets it and adds padding. A later bind with true sees the tag and skips.
        // Binding false never removes padding.
        if(statusBarPadding && res != statusBarPadding) {
            needChange = true;
        }
        if (needChange) {
            view.setTag(R.id.statusBarHeight, true);
            StatusBarUtil.setPaddingSmart(view.getContext(), view);
        }
    }

    /** *是StatusBarView高度自适应
     *
     * @param view             view
     * @param statusBarMargin true表示高度自适应，否则不处理
     */
    @BindingAdapter("statusBarMargin")
    public static void setStatusBarMargin(View view, boolean statusBarMargin) {
        boolean needChane = false;
        Object tag = view.getTag(R.id.statusBarMargin);
        // Same one-shot guard as the padding adapter, kept under its own tag id so padding and
        // margin can each be applied once to the same view.
        boolean res = tag instanceof Boolean ? (Boolean)tag : false;
        if(statusBarMargin && res != statusBarMargin) {
            needChane = true;
        }
        if (needChane) {
            view.setTag(R.id.statusBarMargin, true);
            StatusBarUtil.setMargin(view.getContext(), view);
        }
    }


    /**
     * 设置状态栏模式
     *
     * @param view      view
     * @param darkMode 1代表开启深色模式，其他正数代表关闭，小于等于0不处理
     */
    @BindingAdapter(value = "statusBarDarkMode")
    public static void setStatusBarDarkMode(View view, int darkMode) {
        Activity activity = ActivityUtils.getActivityFromView(view);
        // For example, 1 gives dark status-bar text, 2 gives light text, and 0 or -1 leaves the
        // bar untouched. Nothing happens if the view is not inside an Activity.
        if (activity != null && darkMode > 0) {
            ImmersionBar immersionBar = ImmersionBar.with(activity);
            immersionBar.statusBarDarkFont(darkMode == 1);
            // Both overloads set the bar color to the white resource, and init applies the
            // settings to the activity's window.
            immersionBar.statusBarColor(R.color.xs_sdk_white);
            immersionBar.init();
        }
    }

    /**
     * 状态栏
     */
    @BindingAdapter("statusBarDarkMode")
    public static void setStatusBarDarkMode(View view, Boolean darkMode) {
        Activity activity = ActivityUtils.getActivityFromView(view);
        // A null Boolean is ignored. True and false map directly to dark and light text.
        if (activity != null && darkMode != null) {
            ImmersionBar immersionBar = ImmersionBar.with(activity);
            immersionBar.statusBarDarkFont(darkMode);
            immersionBar.statusBarColor(R.color.xs_sdk_white);
            immersionBar.init();
        }
    }
}
