/*
 * Holds one industry attribute record: id, attribute id and code, name, value, detail text, sort
 * order, and creation, update and deletion metadata.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class SearchIndustrybean extends BaseBean {

    public int id;
    public int attrId;
    public String attrCode;
    public String attrName;
    public String attrValue;
    public String attrDetail;
    public int sort;
    public Object createId;
    public String createDate;
    public Object updaterId;
    public String updateDate;
    public Object del;
}
