/*
 * Response payload of ExpertModel.basicInfo, holding an expert part and a mechanism part.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class ExpertBasicInfo extends BaseBean {


    public ExpertInfoBean cxbexpertmodel;

    public CxbmechanismmodelBean cxbmechanismmodel;

}
