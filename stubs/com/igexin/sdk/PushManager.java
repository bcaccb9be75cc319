// Stand-in for the push SDK's com.igexin.sdk.PushManager, which no registry serves: a plain local stand-in.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Starts the app's push service and gives this device a lasting client id.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service. */
    public void initialize(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    /** The service (a GTIntentService) that receives the messages; the manifest already names it. */
    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }

    /** A client id made once on this device and kept. */
    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).commit();
        }
        return id;
    }
}
