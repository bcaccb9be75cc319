/*
 * Groups a login result: the user, a token and a numeric user type id.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class LoginBean extends BaseBean {

    public UserBean user;
    public String token;
    public int userTypeID;
}
