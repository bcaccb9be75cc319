/*
 * Basic profile of one person or agent. id is a String, and most contact, document and certificate
 * fields are Object, so their runtime type depends on what was assigned and must be checked before
 * casting.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class CxbbOrAgentBasicInfo extends BaseBean{

    /**
     * id : 主键
     * vipNum : 用户编号
     * ageName : 姓名
     * ageIndustry : 多个行业标识，用 逗号 隔开
     */

    public String ageArea;
    public String ageCity;
    public String ageHeadUrl;
    public Object ageDocumentNum;
    public String id;
    public String vipNum;
    public String ageName;
    public String ageField;
    public String ageIndustry;
    public String agePhone;
    public Object agePromise;
    public String ageProvince;
    public String ageEmail;
    public Object ageQQ;
    public Object ageTel;
    public Object ageWeiXing;
    public Object ageDocumentTypeId;
    public String ageFocusField;
    public Object ageRecommend;
    public Object ageIntroduce;
    public Object ageNum;
    public Object stateTempAgeTypeId;
    public Object ageIdentityCertsB;
    public Object ageIdentityCertsA;
    public Object ageFieldList;
    /**
     * Typed counterpart of the ageFocusField string; the two are separate fields, and nothing here
     * keeps them in step.
     */
    public List<FocusFieldListBean> ageFocusFieldList;
}
