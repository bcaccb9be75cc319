/*
 * Broadcast receiver whose onReceive is empty, so every intent it is given is ignored.
 */
package com.welnovo.app.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
