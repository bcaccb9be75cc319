/*
 * Information record with a view count, sort and isDel next to its text; infoLable is a single
 * String here, not a list as in the edit beans, and dates stay Strings.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class CxbInformationModelBean extends BaseBean{

    public int attrTypeId;
    public int keyTypeId;
    public int keyId;
    public String infoTitle;
    public String infoImageUrl;
    public String infoPushDate;
    public String infoDescribe;
    public int viewQty;
    public String infoLable;
    public String infoDescribeExp;
    public int id;
    public int sort;
    public boolean isDel;
    public String createDate;
    public int createId;
    public int updaterId;
    public String updateDate;
}
