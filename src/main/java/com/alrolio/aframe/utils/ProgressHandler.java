/*
 * Abstract contract with no shared state; ResponseHandler is what calls handleMessage, on its
 * Looper's thread.
 */
package com.alrolio.aframe.utils;

import android.os.Message;

import com.alrolio.aframe.model.ProgressBean;

/**
 * 进度处理基类：sendMessage 投递进度，handleMessage 在 Handler 线程处理，onProgress 回调结果。
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
