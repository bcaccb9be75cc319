package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class CommentBean extends BaseBean{


    /**
     * userHeadUrl : 评论人的头像
     * id : 主键
     * keyId : 外键
     * typeId : 类别标识（1：需求点，2：机构；3：专家；4：企业）
     * intUserId : 评论人的
     * intInfo : 评论内容
     * parentUserID : 被评论人
     * intUserName : 评论人的名字
     * parentUserName : 被评论人的昵称
     */
    public String userHeadUrl;
    public int id;
    public int keyId;
    public int typeId;
    public int intUserId;
    public String intInfo;
    public int parentUserID;
    public String intUserName;
    public String parentUserName;
    public String createDate;
    /**
     * A separate response key; nothing here derives it from createDate.
     */
    public String createDateFormat;
}
