/*
 * Builds fixed page addresses by appending page paths to the H5 host URL, which is read once when
 * the class initializes.
 */
package com.mivatix.lib.base.enums;

import com.mivatix.lib.base.data.remote.api.BaseApiService;

public class H5UrlType {
    /**
     * 接单规则
     */
    public static final String URL_ACCEPT_ORDER_RULE = BaseApiService.getBASE_H5_HOST_URL() + "/accept-order-rule.html";

    /**
     * 任务指南
     */
    public static final String URL_TASK_GUIDE = BaseApiService.getBASE_H5_HOST_URL() + "/task_guide.html";
}
