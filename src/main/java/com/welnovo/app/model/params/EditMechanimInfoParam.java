package com.welnovo.app.model.params;

public class EditMechanimInfoParam extends BaseParam{
    public String id;//机构ID
    public String mecArea=null;//区
    public String mecCity=null;//市
    public String mecEmail=null;//邮箱
    public String mecFocusField=null;//关注领域
    public String mecHeadUrl=null;//头像链接地址
    public String mecIndustry=null;//行业
    public String mecName=null;//姓名
    public String mecPhone=null;//手机号
    public String mecProvince=null;//省
}
