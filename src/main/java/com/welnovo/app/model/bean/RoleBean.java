/*
 * Describes one selectable role with a type code, an icon id, a title, a description and a checked
 * flag, all set by its single constructor.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class RoleBean extends BaseBean {
    public int type;
    public int icon;
    public String title;
    public String desc;
    public boolean isChecked = false;

    public RoleBean(int type, int icon, String title, String desc, boolean isChecked) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.isChecked = isChecked;
    }
}
