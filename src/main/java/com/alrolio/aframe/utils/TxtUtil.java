/*
 * Reads trimmed text from a TextView and checks whether it is empty, optionally showing the
 * field's hint through Helper.toast.
 */
package com.alrolio.aframe.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.alrolio.aframe.Helper;

/**
 * 文本框工具：取值与判空。
 */
public class TxtUtil {

    /**
     * 去掉首尾空白后的文本
     */
    public static String value(TextView tv) {
        return tv.getText().toString().trim();
    }

    /**
     * 文本为空时返回 true；toast 为 true 时提示该输入框的 hint
     */
    public static boolean isEmpty(TextView tv, boolean toast) {
        // Whitespace-only text counts as empty; no toast is shown when the hint is empty.
        boolean empty = TextUtils.isEmpty(value(tv));
        if (empty && toast && !TextUtils.isEmpty(tv.getHint())) {
            Helper.toast(tv.getHint(), tv.getContext());
        }
        return empty;
    }
}
