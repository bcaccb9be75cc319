/*
 * RxMessage with a String payload, built through the two-argument constructor, so it has no
 * receivers.
 */
package com.alrolio.aframe.tools.rxbus;

/**
 * 携带String消息的RxMessage
 */
public class RxString extends RxMessage<String> {
    public RxString(int rxEventType, String message) {
        super(rxEventType, message);
    }
}
