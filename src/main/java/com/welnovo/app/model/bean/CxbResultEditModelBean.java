/*
 * Result record with text sections, a List<String> of labels, a typed attribute list and six
 * untyped image lists, from advantangeImg to reportImg, whose elements need a cast before use;
 * unset fields keep Java defaults.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class CxbResultEditModelBean extends BaseBean{

    public int id;
    public int expID;
    public String resTitle;
    public String resImageUrl;
    public String resResultDescription;
    public String resFeasibility;
    public String resMarketPrediction;
    public String resCooperation;
    public String resResultDescriptionExp;
    public List<String> resLable;
    public List<LableAttributeModelListBean> attributeModelList;
    public List<?> advantangeImg;
    public List<?> compareImg;
    public List<?> entityImg;
    public List<?> performanceImg;
    public List<?> desImg;
    public List<?> reportImg;
}
