/*
 * Status part of a server reply: a success flag and a message text.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class Meta extends BaseBean {

    public boolean success;
    public String message;
}
