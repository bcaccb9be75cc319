/*
 * Builds a full-screen translucent Dialog whose content is a FrameLayout overlay, with the
 * Holder's view placed inside it at the builder's gravity and width. All setup happens once in the
 * constructor from the builder's fields; show and dismiss then act on that one Dialog.
 */
package com.alrolio.aframe.dialog.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 全屏遮罩上按 gravity 摆放 Holder 内容的对话框；可取消时点遮罩或返回键关闭。
 */
public class DialogPlus {
    /** 默认遮罩：半透明黑 */
    private static final int DEFAULT_OVERLAY = 0x66000000;

    private final Dialog dialog;
    private final Holder holder;

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    DialogPlus(DialogPlusBuilder b) {
        holder = b.holder;
        Context ctx = b.context;
        FrameLayout overlay = new FrameLayout(ctx);
        // backgroundColorResId -1 (the builder default) gives DEFAULT_OVERLAY, 0 gives
        // transparent, and any other value is read as a color resource.
        overlay.setBackgroundColor(b.backgroundColorResId == -1 ? DEFAULT_OVERLAY
                : b.backgroundColorResId == 0 ? Color.TRANSPARENT : ContextCompat.getColor(ctx, b.backgroundColorResId));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(b.contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT, b.gravity);
        // The builder's holder must be set before create, or this call throws
        // NullPointerException.
        View content = holder.getView(LayoutInflater.from(ctx), overlay);
        if (b.contentBackgroundResource != 0) {
            content.setBackgroundResource(b.contentBackgroundResource);
        }
        content.setClickable(true); // 点内容不关闭
        overlay.addView(content, lp);

        // The translucent theme, the transparent window background and the MATCH_PARENT size
        // together make the overlay cover the whole screen.
        dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(overlay);
        dialog.setCancelable(b.cancelable);
        if (b.cancelable) {
            // Only cancelable dialogs close on an overlay tap, matching setCancelable, which
            // governs the back key.
            overlay.setOnClickListener(v -> dismiss());
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Holder 中由布局生成的内容视图
     */
    public View getHolderView() {
        return holder.getInflatedView();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Guarded, so calling dismiss on a hidden dialog does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
