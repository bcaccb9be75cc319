/*
 * Shows a centered loading or error dialog carrying a message, built with DialogPlus. Both kinds
 * share the single dlgPrompt slot, so an error replaces a loading prompt. The int overloads
 * resolve a string resource through the stored Context, and the no-argument overloads pass fixed
 * default text.
 */
package com.alrolio.aframe.prompt;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.alrolio.aframe.R;
import com.alrolio.aframe.dialog.dialogplus.DialogPlus;
import com.alrolio.aframe.dialog.dialogplus.ViewHolder;

/**
 * Each show call closes the prompt shown before, then builds a new dialog and stores it in
 * dlgPrompt, so hidePrompt always closes the one on screen.
 */
public class DefaultPrompt implements IPrompt{
    private Context mContext;
    DialogPlus dlgPrompt;

    public DefaultPrompt(Context context){
        mContext=context;
    }


    @Override
    public void showPrompt(CharSequence msg) {
        // Dismisses the previous dialog before dlgPrompt is overwritten; without this, that dialog
        // would stay on screen with no reference left to close it.
        hidePrompt();
        ViewHolder holder = new ViewHolder(R.layout.prompt_loading);
        dlgPrompt = DialogPlus.newDialog(mContext)
                .setBackgroundColorResId(Color.TRANSPARENT)
                .setGravity(Gravity.CENTER)
                .setContentHolder(holder)
                .create();
        // The layout must contain a TextView with id tv_content, or setText fails with a
        // NullPointerException.
        TextView tv_content= dlgPrompt.getHolderView().findViewById(R.id.tv_content);
        tv_content.setText(msg);
        dlgPrompt.show();
    }
    @Override
    public void showPrompt(int msgId) {
        // msgId must be a string resource id; getString throws for an unknown one.
        showPrompt(mContext.getResources().getString(msgId));
    }
    @Override
    public void showPrompt() {
        showPrompt("正在加载中...");

    }
    @Override
    public void hidePrompt() {
        // Null before the first show; the reference is kept after dismiss, so repeated calls
        // dismiss the same dialog again.
        if (dlgPrompt!=null){
            dlgPrompt.dismiss();
        }

    }
    @Override
    public void errorPrompt() {
        errorPrompt("数据异常!");
    }
    @Override
    public void errorPrompt(CharSequence msg) {
        hidePrompt();
        ViewHolder holder = new ViewHolder(R.layout.prompt_error);
        dlgPrompt = DialogPlus.newDialog(mContext)
                .setBackgroundColorResId(Color.TRANSPARENT)
                .setGravity(Gravity.CENTER)
                .setContentHolder(holder)
                .create();
        TextView tv_content= dlgPrompt.getHolderView().findViewById(R.id.tv_content);
        tv_content.setText(msg);
        dlgPrompt.show();

    }
    @Override
    public void errorPrompt(int msgId) {
        errorPrompt(mContext.getResources().getString(msgId));
    }
}
