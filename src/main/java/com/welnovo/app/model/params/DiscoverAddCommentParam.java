/*
 * Carries userId, artId, tbTypeID and the interInfo text for posting a comment.
 */
package com.welnovo.app.model.params;

public class DiscoverAddCommentParam extends BaseParam {
    public String userId;
    public int artId;
    public int tbTypeID;
    public String interInfo;
}
