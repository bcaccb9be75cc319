package com.alrolio.aframe.utils;

import android.content.res.Resources;

import com.alrolio.aframe.Frame;

/**
 * 尺寸适配：设计稿宽 750px，按屏幕宽度等比换算。
 */
public class SizeUtils {
    public static final int DESIGN_WIDTH = 750;

    public static int adjustSize(int size) {
        Resources res = Frame.CONTEXT != null ? Frame.CONTEXT.getResources() : Resources.getSystem();
        int px = (int) ((long) res.getDisplayMetrics().widthPixels * size / DESIGN_WIDTH);
        return size > 0 && px < 1 ? 1 : px;
    }
}
