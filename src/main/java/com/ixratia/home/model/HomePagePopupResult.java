/*
 * Home-page popup result on top of BaseEntry, holding an upgrade entry and a home page key.
 */
package com.ixratia.home.model;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 更新信息实体
 */
public class HomePagePopupResult extends BaseEntry {
    private HomePageUpgradeEntry upgrade;
    private String homePageKey;

}
