// Stand-in for the Xiaomi push SDK's client (not served by any registry): registerPush makes up a
// token and hands a successful "register" result to the app's PushMessageReceiver named in the
// manifest, on the main thread.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    private MiPushClient() {
    }

    /**
     * Unlike the Xiaomi SDK, which registers with its servers and answers by broadcast, this
     * ignores appId and appKey and posts a made-up regId to a new instance of the first manifest
     * PushMessageReceiver.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        final Context app = context.getApplicationContext();
        final MiPushCommandMessage result = new MiPushCommandMessage("register",
                Collections.singletonList(UUID.randomUUID().toString()), 0L, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushMessageReceiver receiver = findReceiver(app);
                if (receiver != null) {
                    receiver.onReceiveRegisterResult(app, result);
                    receiver.onCommandResult(app, result);
                }
            }
        });
    }

    private static PushMessageReceiver findReceiver(Context context) {
        try {
            ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            if (receivers == null) return null;
            for (ActivityInfo info : receivers) {
                String name = info.name.startsWith(".") ? context.getPackageName() + info.name : info.name;
                Class<?> type = Class.forName(name, true, context.getClassLoader());
                if (PushMessageReceiver.class.isAssignableFrom(type)) {
                    return (PushMessageReceiver) type.getDeclaredConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
