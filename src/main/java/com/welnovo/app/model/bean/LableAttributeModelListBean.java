/*
 * Holds one attribute entry: its id, attribute id and code, name, value, detail text, sort order
 * and two timestamps.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class LableAttributeModelListBean extends BaseBean {
    public int id;
    public int attrId;
    public String attrCode;
    public String attrName;
    public String attrValue;
    public String attrDetail;
    public int sort;
    public String createDate;
    public String updateDate;
}
