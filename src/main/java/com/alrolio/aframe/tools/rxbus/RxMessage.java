/*
 * Bus message pairing an int event type with a payload of type T and optional receivers. The
 * payload and type can be changed after creation, while receivers are set only by a constructor.
 */
package com.alrolio.aframe.tools.rxbus;

import java.util.Arrays;

public class RxMessage<T> {

    private T mMessage;
    /**rx事件类型**/
    private int mRxEventType;
    /**接收者，只能通过构造方法设置**/
    private Object[] receivers;

    /**
     * Leaves receivers null, so getReceivers returns null and toString prints receivers=null.
     */
    public RxMessage(int rxEventType, T message) {
        mMessage = message;
        mRxEventType = rxEventType;
    }

    public RxMessage(int rxEventType, T message, Object... receivers) {
        mMessage = message;
        mRxEventType = rxEventType;
        this.receivers = receivers;
    }

    public T getMessage() {
        return mMessage;
    }

    public void setMessage(T message) {
        mMessage = message;
    }

    public int getRxEventType() {
        return mRxEventType;
    }

    public void setRxEventType(int rxEventType) {
        mRxEventType = rxEventType;
    }

    public Object[] getReceivers() {
        return receivers;
    }

    @Override
    public String toString() {
        return "RxMessage{" +
                       "mMessage=" + mMessage +
                       ", mRxEventType=" + mRxEventType +
                       ", receivers=" + Arrays.toString(receivers) +
                       '}';
    }
}
