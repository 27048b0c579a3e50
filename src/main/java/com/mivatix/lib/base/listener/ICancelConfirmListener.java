package com.mivatix.lib.base.listener;

/**
 * <pre>
 *     @desc   : 公共弹窗取消或确认回调接口
 * </pre>
 */
public interface ICancelConfirmListener<T> {

    /**
     * 点击取消
     */
    void onClickCancel(T ref);

    /**
     * 点击确认
     */
    void onClickConfirm(T ref);
}
