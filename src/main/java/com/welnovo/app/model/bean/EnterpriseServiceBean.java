package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class EnterpriseServiceBean extends BaseBean {


    /**
     * id : 主键
     * entHeadUrl : 图标
     * entName : 机构名称
     * entDemand : 需求点
     * entIndustry : 所属行业
     * entPlace : 服务区域
     * entProvince : 省
     * entCity : 市
     * entPhone : 联系方式
     * score : 评分
     * entAddress : 地址
     */


    public int id;
    public String entHeadUrl;
    public String entName;
    /**
     * An Object, so it may arrive as text, a list or a map.
     */
    public Object entDemand;
    public String entIndustry;
    public String entPlace;
    public String entProvince;
    public String entCity;
    public String entPhone;
    public int score;
    public String entAddress;
    /**
     * isValid and customId are not in the key list above; as primitives they read false and 0 when
     * absent.
     */
    public boolean isValid;
    public int customId;
}
