/*
 * Lower-cases Build.MANUFACTURER and maps it to one of five labels by substring, checked in order.
 * For example, "HONOR" maps to "huawei", while a null or unrecognised maker gives "other".
 */
package com.brivavan.shoplongnurse.common;

import android.os.Build;

/**
 * 手机厂商，用于选择推送通道。
 */
public class OSUtils {
    public static String getOSName() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (m.contains("xiaomi") || m.contains("redmi")) {
            return "xiaomi";
        }
        if (m.contains("huawei") || m.contains("honor")) {
            return "huawei";
        }
        if (m.contains("oppo")) {
            return "oppo";
        }
        if (m.contains("vivo")) {
            return "vivo";
        }
        return "other";
    }
}
