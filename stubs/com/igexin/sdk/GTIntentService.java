// Stand-in for the push SDK's com.igexin.sdk.GTIntentService, which no registry serves: own code.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Base of the app's message service: an intent carrying the byte[] extra "payload" is a message.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getByteArrayExtra("payload") != null) {
            onReceiveMessageData(this, new GTTransmitMessage());
        }
    }

    /** A message has arrived. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
