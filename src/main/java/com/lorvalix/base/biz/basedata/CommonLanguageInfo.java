package com.lorvalix.base.biz.basedata;

import java.io.Serializable;

/**
 * 常用语信息
 *
 */
public class CommonLanguageInfo implements Serializable {

    /**
     * id
     */
    public long id;

    /**
     * 常用语内容
     */
    public String content;

    /**
     * 常用语类型
     */
    public int type;
}
