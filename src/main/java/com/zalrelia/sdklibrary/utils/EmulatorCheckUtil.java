/*
 * Scores five independent signals, one point each: the qemu kernel property and emulator markers
 * in hardware, fingerprint, model and product. It then compares the count with the caller's
 * threshold.
 */
package com.zalrelia.sdklibrary.utils;

import android.os.Build;

import java.util.Locale;

/** 模拟器检测：读系统属性，命中的特征数达到 triggerFlag 即判为模拟器 */
public class EmulatorCheckUtil {
    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    /** 最近一次检测的结果 */
    public boolean isEmulator;

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean readSysProperty(int triggerFlag) {
        int suspects = 0;
        // getProperty gives an empty string when it cannot read properties, so this signal then
        // scores 0.
        if ("1".equals(SecurityCheckUtil.getProperty("ro.kernel.qemu"))) {
            suspects++;
        }
        String hardware = Build.HARDWARE.toLowerCase(Locale.ROOT);
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) {
            suspects++;
        }
        String fingerprint = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) {
            suspects++;
        }
        String model = Build.MODEL.toLowerCase(Locale.ROOT);
        if (model.contains("sdk") || model.contains("emulator")) {
            suspects++;
        }
        if (Build.PRODUCT.toLowerCase(Locale.ROOT).contains("sdk")) {
            suspects++;
        }
        // For example, a threshold of 2 with "sdk" in both model and product gives 2 and true, and
        // a threshold of 0 is always true. The shared singleton keeps the last answer in
        // isEmulator.
        isEmulator = suspects >= triggerFlag;
        return isEmulator;
    }

    public String getFeatures() {
        return Build.HARDWARE;
    }
}
