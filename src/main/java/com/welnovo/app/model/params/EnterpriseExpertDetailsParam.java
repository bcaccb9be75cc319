/*
 * Detail request carrying two int keys, id and typeId.
 */
package com.welnovo.app.model.params;

public class EnterpriseExpertDetailsParam extends BaseParam {
    public int id;
    public int typeId;
}
