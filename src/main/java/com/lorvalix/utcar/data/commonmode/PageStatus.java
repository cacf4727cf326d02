package com.lorvalix.utcar.data.commonmode;

/**
 * 页面状态
 */
public enum PageStatus {
    //加载中
    LOADING,
    //显示数据
    SHOW_DATA,
    //没有数据
    NO_DATA,
    //错误
    ERROR
}
