/*
 * Forwards download progress to the main thread as an onProgress callback. sendMessage wraps a
 * ProgressBean in a Message tagged DOWNLOAD_PROGRESS and queues it on a ResponseHandler built with
 * the main Looper. handleMessage then unpacks the bean into bytes read, content length and the
 * done flag.
 */
package com.alrolio.aframe.utils;

import android.os.Looper;
import android.os.Message;

import com.alrolio.aframe.model.ProgressBean;

/**
 * 主线程处理类
 */

public abstract class DownloadProgressHandler extends ProgressHandler {

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    /*下载进度*/
    private static final int DOWNLOAD_PROGRESS = 1;

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        switch (message.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) message.obj;
                onProgress(progressBean.getBytesRead(),
                    progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
