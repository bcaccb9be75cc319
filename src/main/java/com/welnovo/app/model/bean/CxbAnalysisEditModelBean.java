/*
 * Holds one analysis record: scalar text fields, a List<String> of labels, typed attribute and
 * patent info lists, and six List<?> lists whose element type is not declared, so readers must
 * cast each element.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class CxbAnalysisEditModelBean extends BaseBean{

    public int id;
    public int expID;
    public String unsTitle;
    public String unsImageUrl;
    public String unsDescribe;
    public String unsWorth;
    public String unsCharacteristic;
    public String unsDefect;
    public String unsImprove;
    public String unsPatentList;
    public String unsDescribeExp;
    public List<String> unsLable;

    public List<LableAttributeModelListBean> attributeModelList;
    public List<PatentinfoModelListBean> patentinfoModelList;
    public List<?> defImg;
    public List<?> worthImg;
    public List<?> improveImg;
    public List<?> desImg;
    public List<?> patents;
    public List<?> charImg;

}
