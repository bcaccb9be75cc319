/*
 * Nests through childs, so each item can hold a subtree of the same type; isSelected starts false.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class ChooseFieldBean extends BaseBean{

    public boolean isSelected = false;
    public String attrCode;
    public String attrDetail;
    public String attrName;
    public String attrValue;
    public String type;


    public List<ChooseFieldBean> childs;

}
