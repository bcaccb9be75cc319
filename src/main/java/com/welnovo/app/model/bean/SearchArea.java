/*
 * Holds one area attribute record and returns the letters field as both its index key and its sort
 * key for an indexed list view.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;
import com.alrolio.aframe.widget.indexview.Indexable;

public class SearchArea extends BaseBean implements Indexable{

    public int id;
    public int attrId;
    public String attrCode;
    public String attrName;
    public Object attrValue;
    public String attrDetail;
    public int sort;
    public Object createId;
    public String createDate;
    public Object updaterId;
    public String updateDate;
    public Object del;

    /**
     * Set this before sorting or indexing, because both getters return it unchanged, null
     * included.
     */
    public String letters;

    @Override
    public String getIndex() {
        return letters;
    }

    @Override
    public String getSortLetters() {
        return letters;
    }
}
