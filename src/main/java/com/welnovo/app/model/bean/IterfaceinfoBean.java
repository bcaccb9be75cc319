/*
 * Pairs an unread message count with one EbasicInfo record.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class IterfaceinfoBean extends BaseBean {
    public int unReadMessages;
    public EbasicInfo enterpriseModel;
}
