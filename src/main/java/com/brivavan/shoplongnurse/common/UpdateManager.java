/*
 * Reports the installed version name and offers a download dialog. Choosing download opens apkUrl2
 * with an ACTION_VIEW intent.
 */
package com.brivavan.shoplongnurse.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * 版本更新：新版本在浏览器中打开 apkUrl2 下载。
 */
public class UpdateManager {
    /**
     * Static and shared by every instance, and it starts empty. The dialog reads the value it
     * holds at the moment download is tapped.
     */
    public static String apkUrl2 = "";
    private final Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    // 已安装的版本号
    public String getVersion() {
        return MyCommon.getVersionName(mContext);
    }

    public void showUpdateDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage("是否下载新版本？")
                .setPositiveButton("下载", (dialog, which) ->
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl2))))
                .setNegativeButton("取消", null)
                .show();
    }
}
