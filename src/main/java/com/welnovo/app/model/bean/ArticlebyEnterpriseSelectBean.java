package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class ArticlebyEnterpriseSelectBean extends BaseBean {


    /**
     * Id : 主键
     * SendUserId : 发送用户标识
     * ReceiveUserId : 接收用户标识
     * CreateDate : 创建时间
     * ConTypeId : 文章标识
     * ArticleType : 文章类型
     * Title : 文章标题
     * Describe : 文章描述
     * ImgUrl : 文章图片
     * FromType : 来源类型,1：金点	2：灯塔	3：扬帆	4：蓝焰	5：种子
     * HeadUrl : 头像图片
     * UserName : 用户名
     */


    public int Id;
    public int SendUserId;
    public int ReceiveUserId;
    public String CreateDate;
    /**
     * A string, not an int, although it identifies an article.
     */
    public String ConTypeId;
    public int ArticleType;
    public String Title;
    public String Describe;
    public String ImgUrl;
    /**
     * Parsed as an int code. FromTypeName is a separate key and is not derived from this value.
     */
    public int FromType;
    public String FromTypeName;
    public String HeadUrl;
    public String UserName;
}
