package com.welnovo.app.model.bean;

import com.alrolio.aframe.server.model.BaseBean;

/**
 * 分页列表基础实体
 */
public class PageSizeable extends BaseBean {

    /**
     * 一页多少项
     */
    public int pageSize = 0;

    /**
     * 当前页码
     */
    public int pageNumber = 0;

    /**
     * 页数(总共多少页)
     */
    public int pagesCount = 0;

    /**
     * 总记录数
     */
    public int totalItemsCount = 0;
}
