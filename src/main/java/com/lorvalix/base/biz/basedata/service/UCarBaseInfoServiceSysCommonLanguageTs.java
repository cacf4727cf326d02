/*
 * Declares a lookup of common-phrase entries filtered by a two-value category, IMMEDIATE or ORDER,
 * and returned as a list of CommonLanguageInfo.
 */
package com.lorvalix.base.biz.basedata.service;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.biz.basedata.CommonLanguageInfo;

import java.util.List;

import unnamed.BaseData;

/**
 * @Description 常用语
 */
public interface UCarBaseInfoServiceSysCommonLanguageTs extends BaseData {

    /**
     * 常用语分类
     */
    enum CommonLanguageType{
        IMMEDIATE,//即时
        ORDER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 根据分类筛选出所需常用语列表
     */
    List<CommonLanguageInfo> queryCommonLanguageInfos(CommonLanguageType type);
}
