package com.welnovo.app.model.params;

public class EditExpertInfoParam extends BaseParam{
    public String id;
    public String expArea=null;//区
    public String expCity=null;//市
    public String expEmail=null;//邮箱
    public String expFocusField=null;//关注领域
    public String expHeadUrl=null;//头像链接地址
    public String expIndustry=null;//行业
    public String expPhone=null;//手机号
    public String expProvince=null;//省
    public String expUserName=null;//用户姓名
}
