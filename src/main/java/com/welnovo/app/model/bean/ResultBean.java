/*
 * Wraps a server reply as a Meta status plus a typed data payload.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class ResultBean<T> extends BaseBean {

    public Meta meta;
    public T data;

    public ResultBean(T data) {}
}
