// Stand-in for the share wrapper com.share.umeng.ShareHelper, which no registry serves: own code.
package com.share.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.share.umeng.model.DefaultContent;

/**
 * Opens the system share chooser with the content's title, text and link.
 */
public class ShareHelper {

    private final Activity activity;
    private final DefaultContent content;

    public ShareHelper(Activity activity, DefaultContent content) {
        this.activity = activity;
        this.content = content;
    }

    public void open() {
        String title = content.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        }
        StringBuilder text = new StringBuilder(title);
        for (String part : new String[]{content.getText(), content.getLink()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append('\n').append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, title));
    }
}
