/*
 * Request parameter holding a single userId, inheriting Serializable from BaseParam.
 */
package com.welnovo.app.model.params;

public class CxbbOrAgentParam  extends BaseParam{
    public String userId;
}
