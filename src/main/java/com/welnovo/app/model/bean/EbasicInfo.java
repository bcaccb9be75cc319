package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

/**
 * Same enterprise keys as EnterpriseBasicInfoBean, but id is a string and many contact fields are
 * Object. Values from one are therefore not directly assignable to the other.
 */
public class EbasicInfo extends BaseBean{

    /**
     * id : 主键
     * entName : 企业名称
     * entProvince : 省
     * entCity : 市
     * entArea : 地区
     * entAreaId : 地区id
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
     * entFocusField : 需要重点关注的领域
     * entIndustryCode : 所属行业代码
     * entIndustry : 所属行业
     * entTechOrDifficulty : 技术难题
     * entHeadUrl : 头像
     * entEditHeadUrl : 编辑头像
     * entIntroduce : 企业简介
     * entCompetitor : 竞争对手
     * entPlace : 所在位置
     * mainProducts : 主营产品
     * isHaveResDep : 是否拥有研发部门
     * customId : 客户id
     * createDate : 创建时间
     */

    public String id;
    public String entName;
    public String entProvince;
    public String entCity;
    public String entArea;
    public String entAddress;
    public String entEmail;
    public String entPhone;
    /**
     * entTel, entQq, entWeiXing, ceo, cto and www are Object, so any JSON value type may arrive.
     * Convert before display.
     */
    public Object entTel;
    public Object entQq;
    public Object entWeiXing;
    public Object ceo;
    public Object cto;
    public Object www;
    public String entContact;
    public String entFocusField;
    public Object entIndustryCode;
    public String entIndustry;
    public String entTechOrDifficulty;
    public String entHeadUrl;
    public String entEditHeadUrl;
    public String entIntroduce;
    public Object mainProducts;
    public Object zip;
    public String entCompetitor;
    public String entPlace;
    public Object entAreaId;
    /**
     * A primitive, so a missing key reads as false.
     */
    public boolean isHaveResDep;
    public int customId;
    public String createDate;
}
