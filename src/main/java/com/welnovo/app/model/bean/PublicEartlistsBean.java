/*
 * Holds one article summary: title, description, image URL, view and question counts, article and
 * source type codes, patent and cooperation text, and a price as text. Its fields match
 * PubliceArtListBean one for one.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

public class PublicEartlistsBean extends BaseBean {

    public int articleType;
    public String resPatentNum;
    public String unsPatentList;
    public String resCooperation;
    public String describe;
    public int expId;
    public int fromType;
    public int viewQty;
    public String imgUrl;
    public String orderDate;
    public int faqCount;
    public int id;
    public String title;
    public String resCooPrice;
}
