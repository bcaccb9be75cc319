/*
 * Paged article query keyed by expId, login user type and publisher type.
 */
package com.welnovo.app.model.params;

public class EnterprisePubliceArticleParam  extends BaseParam {
    public int userTypeId; //用户登录类型
    public int expId;
    public int pageSize;
    public int fromType;//发布者类型
    public int page;
}
