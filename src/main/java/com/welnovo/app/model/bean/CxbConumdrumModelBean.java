/*
 * Flat record with only scalar fields: int ids, text content, an isDel flag and dates kept as
 * unparsed Strings. Unset ints stay 0 and unset strings stay null, the Java defaults.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class CxbConumdrumModelBean extends BaseBean{

    public int id;
    public int expId;
    public int conTypeId;
    public String conName;
    public String conIntroduce;
    public String conTheoryUrl;
    public String expectProfit;
    public String conNowThinking;
    public String conDifficulty;
    public String conDescribe;
    public int entId;
    public int sort;
    public boolean isDel;
    public int createID;
    public int updaterID;
    public String createDate;
    public String updateDate;
    public int expTypeID;
    public int mecID;

}
