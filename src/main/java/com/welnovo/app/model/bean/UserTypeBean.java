/*
 * Pairs a numeric user type id with its display name; unlike the other beans here, it does not
 * extend BaseBean.
 */
package com.welnovo.app.model.bean;

public class UserTypeBean {
    public int userTypeID;
    public String userTypeName;

    public UserTypeBean(int userTypeID, String userTypeName) {
        this.userTypeID = userTypeID;
        this.userTypeName = userTypeName;
    }
}
