package com.mivatix.lib.base.base;

import androidx.annotation.LayoutRes;

/**
 * Setup hooks for a screen; getLayoutResId must return a layout resource.
 */
public interface IView {

    // 初始化view的方法
    void initView();

    // 初始化数据的方法
    void initData();

    // bind layout resource file
    @LayoutRes
    int getLayoutResId();
}
