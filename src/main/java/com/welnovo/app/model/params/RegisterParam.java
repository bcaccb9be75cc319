/*
 * Registration payload of check code, password and phone number, all set by the constructor; it
 * extends BaseBean, not BaseParam.
 */
package com.welnovo.app.model.params;

import com.alrolio.aframe.server.model.BaseBean;

public class RegisterParam extends BaseBean {
    public String checkCode;
    public String password;
    public String phoneNum;

    public RegisterParam(String checkCode, String password, String phoneNum) {
        this.checkCode = checkCode;
        this.password = password;
        this.phoneNum = phoneNum;
    }
}
