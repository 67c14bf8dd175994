/*
 * Shared settings and helpers: building server URLs, signing with a timestamp, reading shared
 * preferences and the stored login user, comparing versions, and looking up running services and
 * processes. table_json ties several of these together. It stamps a request with the current time,
 * that time's MD5 sign and the userCode from the FrontUser preferences, and screens then add their
 * own fields before posting.
 */
package com.brivavan.shoplongnurse.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公共设置和工具方法。
 */
public class MyCommon {
    // 后台地址（唯一的设置）
    public static String httpHost = "http://localhost:8080/";
    // 图片地址：同一主机，路径不带前导"/"
    public static String getImgHost = "http://localhost:8080/";

    // 本地数据库（DbProvider）
    public static String db_authority = "com.brivavan.shoplongnurse.db";
    public static String db_table_name = "user_info";
    public static Long db_tag = 1L;

    public static String getHttpUrl(String path) {
        // This is plain concatenation with httpHost, which already ends in "/", so a path starting
        // with "/" would yield a double slash.
        return httpHost + path;
    }

    public static String getTimestr() {
        // Produces 14 digits with a 24-hour hour, so two calls within the same second return the
        // same string.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    // timeStr 的 MD5（小写十六进制）
    public static String getSign(String timeStr) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(timeStr.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns byte -1 into 255, printed as ff. Every byte gives exactly two
                // characters, so the result is always 32 characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String get_sp(Context context, String file, String key) {
        // A missing file or key returns an empty string rather than null.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    /** The stored login's user ({@code user} of FrontUser/data_str); empty when there is none. */
    public static JSONObject get_user(Context context) {
        try {
            // Any failure here (empty preference, bad JSON or no user key) yields an empty object,
            // so optString lookups on it return "".
            return new JSONObject(get_sp(context, "FrontUser", "data_str")).getJSONObject("user");
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The fields a "table" request starts with: timeStr, from, sign and the stored user's userCode. */
    public static JSONObject table_json(Context context) {
        String timeStr = getTimestr();
        JSONObject json = new JSONObject();
        try {
            json.put("timeStr", timeStr);
            json.put("from", "table");
            json.put("sign", getSign(timeStr));
            // With no stored login, userCode is sent as an empty string.
            json.put("userCode", get_user(context).optString("userCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void clear_sp(Context context, String file) {
        // apply writes to disk asynchronously, but reads made right after already see the cleared
        // values.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd HH:mm"；无法解析时原样返回
    public static String dealDateFormat(String date) {
        // Input in any other layout fails to parse and is returned unchanged; a null input throws
        // inside the try and returns null.
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    public static boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are checked.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
        if (list != null) {
            for (ActivityManager.RunningServiceInfo info : list) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isProcessWork(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 比较版本号 a 和 b：a 大返回 1，相等 0，小 -1；缺少的段按 0
    public static int checkVersionNameDaxiao(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Trace: "1.2" against "1.2.1" compares 1=1, then 2=2, then a missing 0 against 1, which
        // gives -1. A non-numeric segment makes parseInt throw NumberFormatException to the
        // caller.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
