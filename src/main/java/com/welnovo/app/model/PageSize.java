package com.welnovo.app.model;

public class PageSize {

    public int curCount = 0;
    public int pageSize = 0;
    public int pageNumber = 0;
    public int pagesCount = 0;
    public int totalItemsCount = 0;


    /**
     * True while pageSize is below totalItemsCount: 20 and 45 give true. With the zero defaults it
     * gives false.
     */
    public boolean hasMore() {

        return pageSize < totalItemsCount;
    }
}
