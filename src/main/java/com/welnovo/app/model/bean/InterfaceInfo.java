/*
 * Carries a display name, a head image URL and an unread message count.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class InterfaceInfo extends BaseBean {
    public String name;
    public String headUrl;
    public int unReadMessages;
}
