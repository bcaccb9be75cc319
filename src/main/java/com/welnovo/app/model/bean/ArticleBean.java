package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

/**
 * Fields use capitalized JSON keys, unlike the camelCase beans; names must match the response
 * exactly.
 */
public class ArticleBean extends BaseBean {


    /**
     * ArtID : 主键
     * ArtTitle : 文章订阅标题
     * ArtContent : 文章内容
     * ArtImageUrl : 封面图
     * ArtLabel : 文章标签
     * AuthorPost : 作者职位
     * IsFree : 是否收费
     * IsPrivate : 可否分享
     * PushDate : 推送时间
     * CustomID : 创建时间
     * MecID : 机构Id
     * ReviewQty : 评论数
     * LogoUrl : 机构或专家的logo地址
     * Author : 文章专家
     * IsOrder : 是否订阅
     * ConTypeID : 领域类型Id,多个以逗号隔开
     * TableTypeID : 1-金点 2-灯塔 3-扬帆 4-蓝焰 5-种子
     * FromType : 机构id
     * FromTypeID : 是否成功
     */


    public int ArtID;
    public String ArtTitle;
    public String ArtContent;
    public String ArtImageUrl;
    public String ArtLabel;
    public String AuthorPost;
    public int IsFree;
    public boolean IsPrivate;
    public String PushDate;
    public String CustomID;
    public int MecID;
    public int ReviewQty;
    public String LogoUrl;
    public String Author;
    /**
     * A boxed Boolean: it starts false, but an explicit JSON null leaves it null, so unbox with
     * care.
     */
    public Boolean IsOrder = false;
    public String ConTypeID;
    public int TableTypeID;
    public String FromType;
    public int FromTypeID;
    /**
     * AuthorID and ArtContentHtml are not in the key list above; they read 0 and null when absent.
     */
    public int AuthorID;

    public String ArtContentHtml;
}
