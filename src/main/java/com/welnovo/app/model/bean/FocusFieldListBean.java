/*
 * Holds one attribute record with code, name, value, detail text and sort order, plus creation,
 * update and deletion metadata, as public fields.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public  class   FocusFieldListBean extends BaseBean {

    public String attrDetail;
    public String attrName;
    public String attrValue;
    public int id;
    public Object updaterId;
    public Object createId;
    public String createDate;
    public String updateDate;
    public Object del;
    public int attrId;
    public String attrCode;
    public int sort;
}
