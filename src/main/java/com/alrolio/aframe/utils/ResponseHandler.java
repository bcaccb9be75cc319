/*
 * Handler bound to a Looper the caller chooses, so ProgressHandler.handleMessage runs on that
 * Looper's thread rather than the sender's.
 */
package com.alrolio.aframe.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 指定 Looper 上的 Handler，把每条消息交给 ProgressHandler.handleMessage。
 */
public class ResponseHandler extends Handler {
    private final ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        mProgressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
