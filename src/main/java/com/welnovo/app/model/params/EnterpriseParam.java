/*
 * Wraps one user id, which the only constructor requires up front.
 */
package com.welnovo.app.model.params;

public class EnterpriseParam extends BaseParam{
    public EnterpriseParam(String id) {
        this.userId = id;
    }
    public String userId;//用户id
}
