/*
 * Container holding one of each edit or information model plus the author's name, post and head
 * URL; any nested model may be null when not set.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class Datas extends BaseBean {

    public CxbInformationModelBean cxbInformationModel;
    public String fullName;
    public String post;
    public String headUrl;
    public CxbExpertFieldEditModelBean cxbExpertFieldEditModel;
    public CxbAnalysisEditModelBean cxbAnalysisEditModel;
    public CxbResultEditModelBean cxbResultEditModel;
    public CxbConumdrumModelBean cxbConumdrumModel;
    public CxbLiveSiteEditModelBean cxbLiveSiteEditModel;
}
