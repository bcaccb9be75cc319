package com.welnovo.app.model;

public class PageSize {

    public int curCount = 0;
    public int pageSize = 0;
    public int pageNumber = 0;
    public int pagesCount = 0;
    public int totalItemsCount = 0;


    /**
     * True while the items loaded so far (curCount) are fewer than totalItemsCount: 20 and 45 give
     * true, 45 and 45 false. With the zero defaults it gives false.
     */
    public boolean hasMore() {

        return curCount < totalItemsCount;
    }
}
