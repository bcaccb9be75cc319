/*
 * Role-save payload of roleTypeID, userID, appClientId and field; extends BaseBean, not BaseParam.
 */
package com.welnovo.app.model.params;

import com.alrolio.aframe.server.model.BaseBean;

public class SaveRoleParam  extends BaseBean {
     //角色id
    public int roleTypeID;
    public String userID;
    public String appClientId;
    public String field;

}
