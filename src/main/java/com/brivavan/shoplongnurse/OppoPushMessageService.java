/*
 * Receives callbacks from the com.coloros.mcssdk push SDK for its three message kinds. Each
 * override runs the SDK's base handling first, and the app-message and data-message overloads also
 * log the content.
 */
package com.brivavan.shoplongnurse;

import android.content.Context;
import android.util.Log;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

public class OppoPushMessageService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        Log.e("1111",appMessage.getContent());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The data message goes to the base class with the application context instead of the one
        // given.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        Log.e("2222",sptDataMessage.getContent());
    }
}
