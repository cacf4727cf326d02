/*
 * Maps each location-service function id to its relative service path; the table is filled once in
 * the constructor and read through getUrl.
 */
package com.lorvalix.businesscomponent.biz.szmapserver;

import com.orhanobut.logger.Logger;

public class LBSURLCenter {
    private String[] urlTable = null;

    public enum eLBSFuncID {
        E_LBS_REGEO_CODE,
        E_LBS_NEAR_SEARCH,
        E_LBS_KEYWORD_SEARCH,
        E_LBS_FUNC_ID_MAX
    }

    public LBSURLCenter() {
        initUrls();
    }

    private void initUrls() {
        // The length is the ordinal of the last constant, 3, so the three real functions get slots
        // 0 to 2 and the MAX marker gets none.
        urlTable = new String[eLBSFuncID.E_LBS_FUNC_ID_MAX.ordinal()];

        // reverse geo code
        urlTable[eLBSFuncID.E_LBS_REGEO_CODE.ordinal()] = "ucarlbsservice/v1/inverseGeography";
        // near by search
        urlTable[eLBSFuncID.E_LBS_NEAR_SEARCH.ordinal()] = "ucarlbsservice/v1/nearBy";
        // keyword search
        urlTable[eLBSFuncID.E_LBS_KEYWORD_SEARCH.ordinal()] = "ucarlbsservice/v1/keywordSearch";
    }

    public String getUrl(eLBSFuncID funcID) {
        // Keeps E_LBS_FUNC_ID_MAX, whose ordinal equals the table length, from indexing past the
        // end.
        if (funcID.ordinal() < eLBSFuncID.E_LBS_FUNC_ID_MAX.ordinal()) {
            if (urlTable[funcID.ordinal()].length() > 0) {
                return urlTable[funcID.ordinal()];
            }
        }
        // Both a rejected id and an empty path end here with a log line and an empty string, so
        // callers must check for "".
        Logger.d(String.format("funcID %d not found", funcID.ordinal()));
        return "";
    }
}
