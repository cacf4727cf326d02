/*
 * Runs face liveness capture and identity verification. startLiveness checks the liveness license
 * on a background thread. If the license is not valid, it activates it online with the per-install
 * id from getOrCreateUuid, then opens LivenessActivity for a result. verifyFace writes the image
 * to a temp file, encrypts the name and ID number with the caller's key, and posts them with
 * device fields from buildCommonParams. The handler from createVerifyCallback decrypts the reply
 * into a VerifyResult. Every method first offers its call to PatchProxy and skips its own body
 * when that reports isSupported.
 */
package com.lorvalix.businesscomponent.liveness.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.megvii.livenessdetection.LivenessLicenseManager;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.live.LivenessActivity;
import com.lorvalix.live.vo.VerifyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Encryptor;
import unnamed.HttpHelper;
import unnamed.LicenseActivator;
import unnamed.RequestCallback;
import unnamed.SharedPrefsStore;
import unnamed.ToastUtil;

/**
 * 人脸识别帮助类
 */

public class FaceReqHelper {
    /**
     * Hook handed to PatchProxy by every static method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returns at once: the license check, any network activation and the launch all run on a new
     * thread. The caller sees the outcome only through onActivityResult with requestCode, or
     * through a toast on failure.
     */
    public static void startLiveness(final Activity activity, final int cameraId, final int requestCode, final ActionType... actionTypes) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(cameraId), new Integer(requestCode), actionTypes}, null, changeQuickRedirect, true, 6380, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, ActionType[].class}, Void.TYPE).isSupported) {
            return;
        }
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6386, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The value from rv() is read as an expiry. Any positive value means the license
                // is usable, and the screen opens without going online.
                LivenessLicenseManager manager = new LivenessLicenseManager(activity.getApplicationContext());
                long expire = manager.rv() ;
                if (expire > 0) {
                    startLivenessActivity(activity, cameraId, requestCode, actionTypes);
                    return;
                }

                ToastUtil.showToast(activity.getApplicationContext(), "正在进行网络授权");
                LicenseActivator activator = new LicenseActivator(activity.getApplicationContext());
                activator.setLicenseManager(manager);
                // The id sent is the stable per-install value from getOrCreateUuid, so repeated
                // activations on one install send the same id.
                activator.activate(getOrCreateUuid(activity.getApplicationContext()));
                // The license is read again once activate returns. If rv() is still zero or less,
                // only a failure toast is shown and nothing is launched.
                expire = manager.rv();
                if (expire > 0) {
                    startLivenessActivity(activity, cameraId, requestCode, actionTypes);
                } else {
                    ToastUtil.showToast(activity.getApplicationContext(), "网络授权失败,请重试");
                }
            }
        }.start();
    }

    /**
     * Builds the launch intent for the capture screen and starts it for a result, so the outcome
     * returns to activity under requestCode.
     */
    private static void startLivenessActivity(Activity activity, int cameraId, int requestCode, ActionType... actionTypes) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(cameraId), new Integer(requestCode), actionTypes}, null, changeQuickRedirect, true, 6381, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, ActionType[].class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, LivenessActivity.class);
        // Camera ids other than 0 and 1 are left out of the intent entirely.
        if (cameraId == 0 || cameraId == 1) {
            intent.putExtra("cameraId", cameraId);
        }
        // Actions travel as their integer codes, in the order given. For example, BLINK and MOUTH
        // become the list [1, 2] under actionTypeList. A null or empty array adds no list.
        if (actionTypes != null && actionTypes.length != 0) {
            ArrayList<Integer> list = new ArrayList<>(actionTypes.length);
            for (ActionType type : actionTypes) {
                list.add(type.getValue());
            }
            intent.putIntegerArrayListExtra("actionTypeList", list);
        }
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 人脸验证方法
     */
    public static void verifyFace(String appId, String key, byte[] data, String cardName, String cardNumber, RequestCallback<VerifyResult> callback) {
        if (PatchProxy.proxy(new Object[]{appId, key, data, cardName, cardNumber, callback}, null, changeQuickRedirect, true, 6382, new Class[]{String.class, String.class, byte[].class, String.class, String.class, RequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final String url = String.format("%s/%s", "https://api.faceid.example/faceid/api", "verifyFace");
        HashMap<String, Object> formMap = new HashMap<>(16);
        FileOutputStream fos = null;
        File f = null;
        // The image bytes go to a temp .jpg because the form sends the image as a File. The name
        // and ID number travel only inside the encrypted q field, while appid is sent in clear.
        try {
            f = File.createTempFile("image", ".jpg");
            fos = new FileOutputStream(f);
            fos.write(data);
            JSONObject json = new JSONObject();
            json.put("method", "verifyFace");
            json.put("idcard_name", cardName);
            json.put("idcard_number", cardNumber);
            //加密
            Encryptor encryptor = new Encryptor(key);
            formMap.put("q", encryptor.encrypt(json.toString()));
            formMap.put("appid", appId);
            formMap.put("image", f);
        } catch (JSONException e) {
            e.printStackTrace();
            if (f != null) {
                f.delete();
            }
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
            if (f != null) {
                f.delete();
            }
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        Map<String, String> commonParams = buildCommonParams();
        final File imageFile = f;
        final HttpHelper.ResponseCallback verifyCallback = createVerifyCallback(key, callback);
        // The wrapper deletes the temp file whether the request succeeds or fails, then hands the
        // response or error to the verify handler.
        HttpHelper.post(url, commonParams, formMap, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                imageFile.delete();
                verifyCallback.onSuccess(response);
            }

            @Override
            public void onFailure(Exception e) {
                imageFile.delete();
                verifyCallback.onFailure(e);
            }
        });
    }

    /**
     * Builds the handler that turns the raw response into a VerifyResult for the caller, using the
     * same key that encrypted the request.
     */
    @NonNull
    private static HttpHelper.ResponseCallback createVerifyCallback(final String key, final RequestCallback<VerifyResult> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, callback}, null, changeQuickRedirect, true, 6383, new Class[]{String.class, RequestCallback.class}, HttpHelper.ResponseCallback.class);
        if (proxyResult.isSupported) {
            return (HttpHelper.ResponseCallback) proxyResult.result;
        }
        return new HttpHelper.ResponseCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6387, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.d("Live", "response:" + response);

                JSONObject json;
                // Every parseable reply yields a result with its code and msg. verify_result is
                // read only when code is 1, from the content field after it is decrypted. For
                // example, a reply with code 0 skips setResult and is still delivered through
                // onSuccess.
                VerifyResult result = new VerifyResult();
                try {
                    json = new JSONObject(response);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");

                    result.setMsg(msg);
                    result.setCode(code);
                    if (code == 1) {
                        String content = json.getString("content");

                        Encryptor encryptor = new Encryptor(key);
                        content = encryptor.decrypt(content);
                        Log.d("Live", "content:" + content);
                        json = new JSONObject(content);
                        boolean result0 = json.optBoolean("verify_result");
                        result.setResult(result0);
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport errors reach the caller unchanged, and only when a callback was given.
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6388, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
    }

    //构造公共参数
    private static Map<String, String> buildCommonParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6384, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // A new map on each call, sent by HttpHelper.post alongside the form fields.
        Map<String, String> commonParams = new HashMap<>(16);
        commonParams.put("ua", "android");
        commonParams.put("device", android.os.Build.DEVICE);//设备
        commonParams.put("version", android.os.Build.VERSION.RELEASE);//版本
        return commonParams;
    }

    public static String getOrCreateUuid(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6385, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the stored id when one exists. Otherwise a random UUID string is Base64-encoded,
        // saved under key_uuid and returned, so later calls reuse it. Base64.DEFAULT ends the
        // value with a line break, so a 36-character UUID becomes 48 characters plus a newline.
        String uuidKey = "key_uuid";
        SharedPrefsStore sharePrefsStore = new SharedPrefsStore(context);
        String uuid = sharePrefsStore.getString2(uuidKey);
        if (uuid != null) {
            return uuid;
        }
        uuid = UUID.randomUUID().toString();
        uuid = Base64.encodeToString(uuid.getBytes(), Base64.DEFAULT);
        sharePrefsStore.putString(uuidKey, uuid);
        return uuid;
    }


    /**
     * Actions the capture screen can be asked to perform, each mapped to the integer code sent in
     * actionTypeList.
     */
    public enum ActionType {
        NONE(0),
        BLINK(1),
        MOUTH(2),
        POS_YAW(3),
        POS_PITCH(4);
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Every constant overwrites the -1 in its constructor, so getValue returns only 0 to 4.
         */
        private int mInterVal = -1;

        ActionType(int value) {
            mInterVal = value;
        }

        public int getValue() {
            return mInterVal;
        }
    }
}
