/*
 * Collects dialog settings in package-private fields that the DialogPlus constructor reads
 * directly; every setter returns this for chaining.
 */
package com.alrolio.aframe.dialog.dialogplus;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * DialogPlus 的构建器，由 DialogPlus.newDialog(Context) 返回。
 */
public class DialogPlusBuilder {
    final Context context;
    Holder holder;
    /**
     * Defaults without setters: bottom gravity, the default overlay (-1), cancelable, white
     * content background and MATCH_PARENT width.
     */
    int gravity = Gravity.BOTTOM;
    /** 遮罩颜色资源，0 表示透明 */
    int backgroundColorResId = -1;
    boolean cancelable = true;
    /** 内容背景资源，0 表示不设背景 */
    int contentBackgroundResource = android.R.color.white;
    /**
     * A LayoutParams width: MATCH_PARENT, WRAP_CONTENT or a size in pixels.
     */
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlusBuilder setBackgroundColorResId(int resId) {
        this.backgroundColorResId = resId;
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resId) {
        this.contentBackgroundResource = resId;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlus create() {
        // Each call builds a new dialog and asks the holder for its view again.
        return new DialogPlus(this);
    }
}
