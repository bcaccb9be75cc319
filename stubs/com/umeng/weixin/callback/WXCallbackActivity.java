// Stand-in for the share SDK's com.umeng.weixin.callback.WXCallbackActivity, which no registry serves: a plain stand-in.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * The WeChat callback page; with no WeChat reply to handle it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
