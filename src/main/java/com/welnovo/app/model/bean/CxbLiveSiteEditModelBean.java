/*
 * Live-site record; its attribute list is named lableAttributeModelList, not attributeModelList as
 * in sibling beans, and livLable is untyped.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class CxbLiveSiteEditModelBean extends BaseBean{

    public String livUrl;
    public int id;
    public int expID;
    public String livTitle;
    public String livImageUrl;
    public String livBeginDate;
    public String livAbstract;
    public String livAbstractExp;
    public List<LableAttributeModelListBean> lableAttributeModelList;
    public List<?> livLable;
}
