/*
 * Carries a user id as text and a result status string.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class UserBean extends BaseBean {

    public String id;
    public String resultStatus;
}
