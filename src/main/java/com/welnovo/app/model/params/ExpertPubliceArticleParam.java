/*
 * Paged article query for one userId and the publisher user type fromType.
 */
package com.welnovo.app.model.params;

public class ExpertPubliceArticleParam  extends BaseParam {
    public String userId;
    public int fromType;//用户类型
    public int pageSize;
    public int page;
}
