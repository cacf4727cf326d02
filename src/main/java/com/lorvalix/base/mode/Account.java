/*
 * User account entity whose getHashMap fills the inherited request map from the phone, push id,
 * verification code and country code fields.
 */
package com.lorvalix.base.mode;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 用户Entity
 */
public class Account extends BaseEntry {
    public String name = "";// 用户姓名
    public String tel = "";
    public String id = "";
    public String pushId = "";
    public String verifycode = "";
    public String countryCode = ""; // 国际区号
    public String email = ""; // 用户邮箱
    public String picUrl = "";//用户头像地址
    public boolean renbetoIsCompany;  // 组车账户类型 false 个人 ； true 企业
    public int renbetoBusinessPayType;

    @Override
    public HashMap<String, Object> getHashMap() {
        // Map keys differ from the field names: tel is stored under "flag" and pushId under
        // "imei".
        hashMap.put("flag", tel);
        hashMap.put("imei", pushId);
        hashMap.put("verifycode", verifycode);
        // An empty countryCode is skipped, but a value put on an earlier call stays in the reused
        // map because nothing removes it.
        if (!TextUtils.isEmpty(countryCode))
            hashMap.put("countryCode", countryCode);
        return hashMap;
    }
}
