/*
 * Describes one patent by id, number, numeric type, validity flag and name.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class PatentinfoModelListBean extends BaseBean {
    public int id;
    public String patentNum;
    public int patentType;
    public boolean isvalid;
    public String patentName;
}
