/*
 * Login credentials; the constructor stores its phone argument as userName and cid as appClientId.
 */
package com.welnovo.app.model.params;

public class LoginUserParam extends BaseParam{
    public String appClientId;
    public String password;
    public String userName;

    public LoginUserParam(String cid, String phone, String password){
    this.appClientId=cid;
        this.password=password;
        this.userName=phone;
    }
}
