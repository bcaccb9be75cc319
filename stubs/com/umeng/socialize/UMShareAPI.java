// Stand-in for the share SDK's com.umeng.socialize.UMShareAPI, which no registry serves: a plain stand-in.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Share SDK entry; sharing goes through the system chooser, so no result is left to finish.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
