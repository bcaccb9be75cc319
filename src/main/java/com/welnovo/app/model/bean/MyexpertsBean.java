/*
 * Holds one expert entry with head image, post and office, entity and type ids, begin and end
 * dates, a fee name and amount, and counters. Its field names start with capitals.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class MyexpertsBean extends BaseBean{

    public int ExpID;
    public String ExpHeadUrl;
    public int TypeID;
    public String ExpPostOffice;
    public int EntID;
    public String ExpPost;
    public String EndDate;
    public String BeginDate;
    public int ID;
    public String FeeName;
    public double FeeMoney;
    public String FullName;
    public String CreateDate;
    public boolean IsOrder;
    public int PushArticleQty;
    public int ExpireDay;
    public Object EntDemand;
}
