/*
 * Forms a tree of named areas, where each node holds its own list of child nodes.
 */
package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

import java.util.List;

public class SearchArealistBean extends BaseBean {

    public String name;
    public List<SearchArealistBean> childs;
}
