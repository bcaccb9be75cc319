/*
 * Pairs a CxbbOrAgentBasicInfo record with an unread count.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class SurfaceInfoBean extends BaseBean{

    public CxbbOrAgentBasicInfo cxbAgentModel;
    public int unReadNum;
}
