/*
 * Groups a role-save reply: message, user, a user type id as text, and a token.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class SaveRoleBean extends BaseBean {

    public MessageBean message;
    public UserBean user;
    public String userTypeID;
    public String token;

    /**
     * A nested status plus a plain text data payload.
     */
    public static class MessageBean {
        public Meta meta;
        public String data;
    }
}
