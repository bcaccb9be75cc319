package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

/**
 * Returned by ExpertModel.enterprisebasicinfo. Here id is an int, unlike the string id in
 * EbasicInfo.
 */
public class EnterpriseBasicInfoBean extends BaseBean {


    /**
     * id : 主键
     * entName : 企业名称
     * entProvince : 省
     * entCity : 市
     * entArea : 地区
     * zip : 邮编
     * entAddress : 地址
     * entEmail : 邮箱
     * entPhone : 手机号码
     * entTel : 座机号码
     * entQq : QQ号码
     * entWeiXing : 微信号
     * ceo : 总经理
     * cto : 技术负责人
     * www : 企业网址
     * entContact : 主要联系人
     * entFocusField : 需要重点关注的领域,多个用英文逗号隔开
     * entIndustryCode : 所属行业代码
     * entIndustry : 所属行业
     * entTechOrDifficulty : 技术难题
     * entHeadUrl : 头像
     * entEditHeadUrl : 编辑头像
     * entIntroduce : 企业简介
     * isHaveResDep : 是否拥有研发部
     * mainProducts : 主营产品
     * entCompetitor : 竞争对手
     * entPlace : 所在位置
     * entAreaId : 地区Id
     * customId : 客户Id
     * createDate : 创建时间
     */


    public int id;
    public String entName;
    public String entProvince;
    public String entCity;
    public String entArea;
    public String zip;
    public String entAddress;
    public String entEmail;
    public String entPhone;
    public String entTel;
    public String entQq;
    public String entWeiXing;
    public String ceo;
    public String cto;
    /**
     * www, entIndustryCode and entAreaId stay Object, while the other text fields are strings.
     */
    public Object www;
    public String entContact;
    /**
     * When splitting on ",", note that an empty string yields one empty entry, and null must be
     * checked first.
     */
    public String entFocusField;
    public Object entIndustryCode;
    public String entIndustry;
    public String entTechOrDifficulty;
    public String entHeadUrl;
    public String entEditHeadUrl;
    public String entIntroduce;
    public boolean isHaveResDep;
    public String mainProducts;
    public String entCompetitor;
    public String entPlace;
    public Object entAreaId;

    public int customId;

    public String createDate;

}
