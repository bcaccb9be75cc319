package com.alrolio.aframe.qrdecode.android;

/**
 * The source of the intent that triggered the capture.
 * 触发捕获意图的源。
 */
public enum IntentSource {

    NATIVE_APP_INTENT,

    PRODUCT_SEARCH_LINK,

    ZXING_LINK,

    NONE


}
