/*
 * Process-wide publish/subscribe bus: post pushes any object into one subject, and toObserverable
 * hands out a view of it filtered by event type.
 */
package com.alrolio.aframe.tools.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线（单例），基于 RxJava 1 的 Subject。
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * SerializedSubject lets post be called from several threads; PublishSubject delivers only
     * events posted after a subscriber joins.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送一个事件给所有订阅者
     */
    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * 订阅某一类型的事件
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
