/*
 * Paged query pairing an entId with an expUserId and a fromType user type.
 */
package com.welnovo.app.model.params;

public class Exparticlebyenterpriseparam extends BaseParam {
    public int entId;
    public int pageSize;
    public int page;
    public String expUserId;
    public int fromType;//用户类型
}
