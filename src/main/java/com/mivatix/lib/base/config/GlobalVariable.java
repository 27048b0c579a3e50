package com.mivatix.lib.base.config;

import android.os.Build;

/**
 *  描述：全局变量
 */
public class GlobalVariable {

    /**
     * 当前系统版本号
     */
    public static final int osVerCode = Build.VERSION.SDK_INT;

    /**
     * 是否是模拟器
     */
    public static boolean isEmulator = false;

    /**
     * 屏幕高度
     */
    public static int SCREEN_HEIGHT = 1920;

    /**
     * 屏幕宽度
     */
    public static int SCREEN_WIDTH = 1080;

    /**
     * 标题栏高度
     */
    public static int ACTIONBAR_HEIGHT = 70;

    /**
     * 是否显示CPA
     */
    public static boolean showCpa = true;

    /**
     * 分页每页条数
     */
    public static int PAGE_SIZE = 10;
}
