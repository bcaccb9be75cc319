/*
 * Integer event codes for bus messages; LoginIn and LoginOut are hex 0x64 and 0x65, that is 100
 * and 101.
 */
package com.alrolio.aframe.tools.rxbus;

public interface RxEventType {

    //销毁activity
    public static final int FINISH = 0;
    public static final int Remove = 1;

    // 登录成功
    public static final int LoginIn = 0x0064;
    // 注销
    public static final int LoginOut = 0x0065;

}
