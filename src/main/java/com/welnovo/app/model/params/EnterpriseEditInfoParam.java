package com.welnovo.app.model.params;

public class EnterpriseEditInfoParam extends BaseParam{
    public String id;
    public String entArea=null;//区
    public String entCity=null;//市
    public String entEmail=null;//邮箱
    public String entFocusField=null;//关注领域
    public String entHeadUrl=null;//头像链接地址
    public String entIndustry=null;//行业
    public String entName=null;//姓名
    public String entPhone=null;//手机号
    public String entPlace=null;//职务
    public String entProvince=null;//省
}
