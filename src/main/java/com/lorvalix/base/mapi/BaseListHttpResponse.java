/*
 * Declares the serializable result of a paged request, exposing the items of one page.
 */
package com.lorvalix.base.mapi;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseListHttpResponse implements Serializable {

    /**
     * 分页请求获取当页的结果集
     */
    public abstract ArrayList getList();


}
