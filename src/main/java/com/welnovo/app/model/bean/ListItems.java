/*
 * Adds one page of typed items to the paging counters inherited from PageSizeable.
 */
package com.welnovo.app.model.bean;

import java.util.List;

/**
 * 列表项记录，后台分页查询时的实体转换
 */
public class ListItems<T> extends PageSizeable {
    public List<T> items;
}
