/*
 * One message record: ids and type codes as ints, title and detail text, an isRead flag that
 * defaults to false, and English title and detail typed Object rather than String.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class EntmessageBean extends BaseBean{

    public Object stateID;
    public int sort;
    public boolean isDel;
    public int createId;
    public int updaterId;
    public int id;
    public int userId;
    public int keyId;
    public int keyCode;
    public int msgTypeId;
    public String msgUrl;
    public String msgTitle;
    public String msgDetail;
    public String createDate;
    public String updateDate;
    public Object msgTitleEng;
    public Object msgDetailEng;
    public boolean isRead;
}
