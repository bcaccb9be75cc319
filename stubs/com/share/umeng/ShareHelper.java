// Stand-in for the share wrapper com.share.umeng.ShareHelper, which no registry serves: own code.
package com.share.umeng;

import android.app.Activity;
import android.content.Intent;

import com.share.umeng.model.DefaultContent;

/**
 * Opens the system share chooser with the app's name and the content's link.
 */
public class ShareHelper {

    private final Activity activity;
    private final DefaultContent content;

    public ShareHelper(Activity activity, DefaultContent content) {
        this.activity = activity;
        this.content = content;
    }

    public void open() {
        String title = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content.getLink());
        activity.startActivity(Intent.createChooser(send, title));
    }
}
