/*
 * Pairs an unread-count int with the nested CxbbOrAgentBasicInfo profile.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class CxbbOrAgentSurfaceInfo extends BaseBean {

    public int unReadNum;
    public CxbbOrAgentBasicInfo cxbAgentModel;
}
