/*
 * Builds the signed request for the refresh-key action and unwraps its encrypted reply.
 * getURLParam gathers the client id, SDK version, a fresh native token, an optional user id and a
 * device id into a sorted map, then signs that map. responseDecryptHandler returns a handler that
 * replaces an encrypted content string with the JSON it decodes to.
 */
package com.lorvalix.base.kittmapi;

import app.crypto.NativeCipher;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.config.EnvConfig;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import unnamed.LogUtil;
import unnamed.ResponseDecryptHandler;
import unnamed.DeviceInfo;
import unnamed.AndroidContextProvider;
import unnamed.MonitorManager;
import unnamed.PrefsStore;

public class RefreshKeyMapiHttpRequest extends BaseMapiHttpRequest {

    public RefreshKeyMapiHttpRequest(AndroidContextProvider context) {
        super(context);
    }

    @Override
    public SortedMap<String, String> getURLParam() {
        // A TreeMap keeps its keys in sorted order, so the string that gets signed does not depend
        // on the order in which entries were put in.
        SortedMap<String, String> urlParamMap = new TreeMap<>();
        urlParamMap.put("cid", getCid());
        urlParamMap.put("event_id", MonitorManager.getInstance().getSdkVersion());
        String token = NativeCipher.generateToken();
        urlParamMap.put("secretKey", token);
        if (!TextUtils.isEmpty(getUuid())) {
            urlParamMap.put("uid", getUuid());
        }
        urlParamMap.put("deviceId", getUcarDeviceId());
        // The signature covers every entry added so far; sign is put in only afterwards, so it is
        // not part of its own input.
        String sign = NativeCipher.process(paramMapToStr(urlParamMap));
        urlParamMap.put("sign", sign);
        return urlParamMap;
    }

    private String getUcarDeviceId() {
        // The preference defaults to true, so a new random id is made on each call unless the flag
        // was saved as false.
        boolean isConfirmOk = PrefsStore.getBoolean("key_intimacy_confirm_ok", true);
        Log.d("DDDD", isConfirmOk + "");
        if (isConfirmOk) {
            return "android_" + UUID.randomUUID().toString();
        } else {
            return DeviceInfo.getStoredDeviceId();
        }
    }

    @Override
    public ResponseDecryptHandler responseDecryptHandler() {
        return new ResponseDecryptHandler() {

            @Override
            public String decrypt(String jsonString) {
                if (EnvConfig.IS_ENTRYPT && !TextUtils.isEmpty(jsonString)) {
                    JSONObject json = JSON.parseObject(jsonString);
                    String content = json.getString("content");
                    // A missing content or the literal text null in either case leaves the field
                    // as it is, but the object is still serialized again below.
                    if (content != null && !"null".equals(content) && !"NULL".equals(content)) {
                        try {
                            json.put("content", JSON.parse(NativeCipher.decodeUrlSafe(content)));
                        } catch (SecurityException e) {
                            LogUtil.e("解密失败");
                            throw e;
                        }
                    }
                    jsonString = JSON.toJSONString(json);
                }
                return jsonString;
            }
        };
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/common/refreshKey";
    }
}
