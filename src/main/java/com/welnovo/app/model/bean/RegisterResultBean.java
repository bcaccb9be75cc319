/*
 * Carries the result of a registration: an id as text and a message.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class RegisterResultBean extends BaseBean {

    public String id;
    public String message;
}
