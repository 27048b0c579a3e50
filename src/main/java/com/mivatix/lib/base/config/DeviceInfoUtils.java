/*
 * Reads screen metrics and device identifiers once and copies them into static fields of
 * GlobalVariable and DeviceConstant, so later code reads those fields instead of calling the APIs
 * again. getDeviceConfig fills the screen values and starts an asynchronous OAID request; its
 * callback writes DeviceConstant.msaOAID. getDevicePermission reads the identifiers and derives
 * phoneCode. When isAboveQ holds, phoneCode takes whatever msaOAID contains at that moment, so the
 * call depends on the OAID callback having finished first.
 */
package com.mivatix.lib.base.config;

import android.content.Context;

import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.constant.DeviceConstant;
import com.mivatix.lib.base.utils.DeviceUtilsKt;
import com.mivatix.lib.base.utils.ScreenUtils;
import com.mivatix.lib.base.utils.VersionCodeUtil;

import oaid.OaidSource;
import oaid.OaidListener;

import timber.log.Timber;

/**
 *  描述：设备信息存入静态变量，后续使用无须多调用API
 */

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {

    }

    public static final DeviceInfoUtils INSTANCE = new DeviceInfoUtils();

    /**
     * 获取设备信息（屏幕宽高、标题栏高度）
     */
    public static final void getDeviceConfig(Context mContext) {
        int tmpScreenHeight = ScreenUtils.getScreenRealHeight();
        int tmpScreenWidth = ScreenUtils.getScreenRealWidth();
        int tmpActionbarHeight = ScreenUtils.getActionBarHeight();

        // Readings of zero or less keep the previous values, which start at GlobalVariable's
        // defaults.
        if (tmpScreenHeight > 0) {
            GlobalVariable.SCREEN_HEIGHT = tmpScreenHeight;
        }
        if (tmpScreenWidth > 0) {
            GlobalVariable.SCREEN_WIDTH = tmpScreenWidth;
        }
        // When no positive action bar height is read, the value falls back to 70 dp converted to
        // pixels.
        GlobalVariable.ACTIONBAR_HEIGHT = tmpActionbarHeight > 0 ? tmpActionbarHeight : ScreenUtils.dip2px(70);

        getOAID();

        Timber.d("getDeviceConfig SCREEN_HEIGHT:%s", GlobalVariable.SCREEN_HEIGHT);
        Timber.d("getDeviceConfig SCREEN_WIDTH:%s", GlobalVariable.SCREEN_WIDTH);
        Timber.d("getDeviceConfig ACTIONBAR_HEIGHT:%s", GlobalVariable.ACTIONBAR_HEIGHT);
        Timber.d("getDeviceConfig osVersion:%s", DeviceConstant.osVersion);
    }

    /**
     * 获取设备标识（deviceId、IMEI、MEID）
     */
    public static final void getDevicePermission(Context mContext) {

        String tmpDeviceId = DeviceUtilsKt.getDeviceId(mContext);
        // Null identifiers are stored as "0", so later readers of these fields never get null.
        DeviceConstant.deviceId = tmpDeviceId == null ? "0" : tmpDeviceId;

        String tmpImei = DeviceUtilsKt.getIMEI(mContext, 1);
        DeviceConstant.imei2 = tmpImei == null ? "0" : tmpImei;

        String tmpMeId = DeviceUtilsKt.getMeid(mContext);
        DeviceConstant.meid = tmpMeId == null ? "0" : tmpMeId;

        DeviceConstant.subscriberId = "0";

        DeviceConstant.phoneCode = VersionCodeUtil.Companion.isAboveQ() ? DeviceConstant.msaOAID : DeviceConstant.deviceId;

        Timber.d("getDevicePermission deviceId:%s", DeviceConstant.deviceId);
        Timber.d("getDevicePermission subscriberId:%s", DeviceConstant.subscriberId);
        Timber.d("getDevicePermission phoneCode:%s", DeviceConstant.phoneCode);

    }
    public static final void getOAID() {
        // The listener fires later, off this call. An error, or a null oaid, leaves msaOAID
        // unchanged.
        OaidSource.requestOaid(MivaTixUtil.getContext(), new OaidListener() {
            @Override
            public void onOAIDGetError(Exception e) {

            }

            @Override
            public void onOAIDGetComplete(String oaid) {

                if (oaid != null) {
                    DeviceConstant.msaOAID = oaid;
                }
            }
        });
    }
}
