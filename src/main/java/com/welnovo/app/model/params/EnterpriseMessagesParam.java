/*
 * Paged message request for one userId, with page and pageSize.
 */
package com.welnovo.app.model.params;

public class EnterpriseMessagesParam extends BaseParam {
    public String userId;
    public int pageSize;
    public int page;

}
