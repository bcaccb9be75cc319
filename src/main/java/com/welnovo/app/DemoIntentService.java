package com.welnovo.app;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives push messages and tells the app with the broadcast com.welnovo.app.getui (FrgIndex then
 * refreshes the message pages and opens my messages).
 */
public class DemoIntentService extends GTIntentService {

    public static final String ACTION_GETUI = "com.welnovo.app.getui";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Intent intent = new Intent(ACTION_GETUI);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
