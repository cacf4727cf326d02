/*
 * Declares what paged list requests add: setting the page number and reporting the page size.
 */
package com.lorvalix.base.mapi;

public abstract class BaseListHttpRequest extends HttpMapiRequest {
    public abstract void setPageParams(int page);

    /**
     * 获取每页记录数量的值
     */
    public abstract int getItemsPerPage();
}
