/*
 * Same fields as DiscoverAddCommentParam, plus a parentID for replies.
 */
package com.welnovo.app.model.params;

public class DiscoverAddReplyParam extends BaseParam {
    public String userId;
    public int artId;
    public int tbTypeID;
    public int parentID;
    public String interInfo;
}
