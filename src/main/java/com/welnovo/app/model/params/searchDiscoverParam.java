/*
 * Paged keyword search filtered by identity type and city for the current user.
 */
package com.welnovo.app.model.params;

public class searchDiscoverParam extends BaseParam{
    public int fromTypeId;//身份
    public String keyWord;//搜索的关键字
    public String loginUserID;//当前用户
    public String myCity;//所在地区
    public int page;
    public int pageSize;
}
