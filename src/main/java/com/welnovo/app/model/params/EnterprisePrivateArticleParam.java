/*
 * Paged article query naming the current user and the followed user, each with a type id.
 */
package com.welnovo.app.model.params;

public class EnterprisePrivateArticleParam extends BaseParam{
    public int entID;//当前用户ID
    public int typeID;//当前用户类型ID
    public int pageSize;
    public int page;
    public int keyID;//关注人ID
    public int fromTypeID;//关注人用户类型ID

}
