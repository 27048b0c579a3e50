/*
 * Data-binding adapters that link layout attributes to a SwipeRefreshLayout: a refresh command,
 * one spinner color, the refreshing flag, and whether the pull gesture is enabled. Generated
 * binding code calls each static method when its attribute's value changes.
 */
package com.mivatix.lib.base.binding.viewadapter.swiperefresh;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivatix.lib.base.binding.command.BindingCommand;

public class ViewAdapter {
    @BindingAdapter(value = {"onRefreshCommand"})
    public static void onRefreshCommand(SwipeRefreshLayout swipeRefreshLayout, final BindingCommand onRefreshCommand) {
        // Each time this binding runs, the new listener replaces the earlier one.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The null check runs at refresh time. With a null command, the pull still shows
                // the spinner, but no work is started.
                if (onRefreshCommand != null) onRefreshCommand.execute();
            }
        });
    }
    @BindingAdapter(value = {"srl_color"})
    public static void setColor(SwipeRefreshLayout swipeRefreshLayout,@ColorInt int color){
        // Only one color is passed, so the spinner uses that single color throughout.
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    @BindingAdapter("refreshing")
    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        // The layout does not clear the spinner after onRefresh, so the bound value has to be set
        // back to false when the work ends.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 是否启用下拉刷新控件。
     */
    @BindingAdapter("refreshEnable")
    public static void setRefreshEnabled(SwipeRefreshLayout swipeRefreshLayout, boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

}
