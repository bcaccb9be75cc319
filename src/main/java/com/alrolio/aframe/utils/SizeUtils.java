/*
 * Scales a design-pixel size to the current screen width through Frame.CONTEXT, which must be set
 * first.
 */
package com.alrolio.aframe.utils;

import com.alrolio.aframe.Frame;

/**
 * 尺寸适配：设计稿宽 750px，按屏幕宽度等比换算。
 */
public class SizeUtils {
    public static final int DESIGN_WIDTH = 750;

    public static int adjustSize(int size) {
        // Multiplies in long before dividing so large values do not overflow int. For example,
        // width 1080 and size 30 give 1080 × 30 / 750 = 43.2, stored as 43.
        int px = (int) ((long) Frame.CONTEXT.getResources().getDisplayMetrics().widthPixels * size / DESIGN_WIDTH);
        // A positive size that rounds to 0 becomes 1; 0 and negative values pass through.
        return size > 0 && px < 1 ? 1 : px;
    }
}
