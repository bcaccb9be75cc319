/*
 * Paged comment query: artId and tbTypeID select, page and pageSize paginate.
 */
package com.welnovo.app.model.params;

public class DiscoverGetCommentParam extends BaseParam{
    public int artId;
    public int pageSize;
    public int page;
    public int tbTypeID;
}
