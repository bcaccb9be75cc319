package com.welnovo.app.model.params;

public class CxbbOrAgentEditParam  extends BaseParam{
    public String id;
    public String ageArea=null;//区
    public String ageCity=null;//市
    public String ageEmail=null;//邮箱
    public String ageFocusField=null;//关注领域
    public String ageHeadUrl=null;//头像链接地址
    public String ageIndustry=null;//行业
    public String ageName=null;//姓名
    public String agePhone=null;//手机号
    public String ageProvince=null;//省
}
