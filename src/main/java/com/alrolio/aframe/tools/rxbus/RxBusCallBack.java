/*
 * Callback that receives bus messages, plus a hook handed a Subscription.
 */
package com.alrolio.aframe.tools.rxbus;

import rx.Subscription;

public interface RxBusCallBack {
    void rxBusObserver(RxMessage rxMessage);

    void rxBusObserverDestroy(Subscription subscription);
}
