/*
 * Runs a face liveness check and reports the outcome through FaceAuthManager. onCreate asks for
 * camera and storage permissions and reads name and idNo from the intent. Once permission is
 * granted, it launches capture with a random action. The captured image is saved to a local file
 * and verified against name and idNo. A passed verification uploads the saved file and delivers a
 * successful FaceResultEntry with the picture URL, while any failed step delivers an unsuccessful
 * entry, and both paths finish the activity.
 */
package com.lorvalix.businesscomponent.liveness.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.config.BaseEnvConfig;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.liveness.mapi.FaceImageUploadRequest;
import com.lorvalix.businesscomponent.liveness.mapi.FaceImageUploadResponse;
import com.lorvalix.businesscomponent.liveness.model.FaceResultEntry;
import com.lorvalix.businesscomponent.liveness.util.FaceReqHelper;
import com.lorvalix.live.LiveResult;
import com.lorvalix.live.vo.VerifyResult;
import com.lorvalix.sdk.Sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.CacheDirs;
import unnamed.FaceAuthManager;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestCallback;
import unnamed.StringUtils2;

public class FaceAuthenticationActivity extends BaseActivity {
    /**
     * Matched in onActivityResult so that only the liveness screen's result is handled.
     */
    private static final int FACE_REQUEST_CODE = 20000 + 114;
    public static int defaultMode;
    private String name;
    private String idNo;
    public static int startMode = 1;
    /**
     * Multipart field name under which the saved face image is sent.
     */
    private final String uploadImgKey = "key_upload_img";
    /**
     * Set in initParams, written after capture, and read back by uploadImage, so all three steps
     * share one file.
     */
    private String localImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_layout);
        requestPermissions();
        initParams();
    }

    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper permissionHelper = new PermissionHelper();
        permissionHelper.requestPermissions(Sdk.getApplication(), permissions, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isAgree) {
                String isAgrees = (isAgree) ? "true " : "false ";
                // Logs the permission outcome together with the current name and idNo.
                MonitorManager.getInstance().recordEventValue(FaceAuthenticationActivity.this, "face++start", " isAgree" + isAgrees + " name= " + name + " idNo= " + idNo);
                if (isAgree) {
                    // The capture outcome comes back through onActivityResult with
                    // FACE_REQUEST_CODE.
                    FaceReqHelper.startLiveness(FaceAuthenticationActivity.this, -1, FACE_REQUEST_CODE, randomActionType());
                } else {
                    showToast("权限申请失败");
                    // A denial closes the screen without delivering any FaceResultEntry.
                    FaceAuthenticationActivity.this.finish();
                }
            }
        });
    }

    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            name = intent.getStringExtra("name");
            idNo = intent.getStringExtra("idNo");
        }
        // Fixed file name in app-private storage, so each capture overwrites the previous one.
        localImagePath = this.getFilesDir().getAbsolutePath() + "/face.jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FACE_REQUEST_CODE:
                // A cancelled capture or missing data ends the screen without delivering a result.
                if (resultCode == RESULT_OK && data != null) {
                    LiveResult result = (LiveResult) data.getExtras().getSerializable("LiveResult");
                    byte[] bastImage = result.getBastImage();
                    showLoading(true);
                    // A null or empty image is treated as a failed check.
                    if (bastImage != null && bastImage .length > 0) {
                        // Keep a local copy so it can be uploaded once verification succeeds.
                        CacheDirs.writeBytesToFile(localImagePath, bastImage);
                        uploadFace(bastImage);
                    } else {
                        showFaceFailure();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared failure path: shows a toast, delivers an entry with success false, then finishes.
     */
    private void showFaceFailure() {
        showToast(getString(R.string.cer_face_fail));
        FaceResultEntry entry = new FaceResultEntry();
        entry.setSuccess(false);
        FaceAuthManager.getInstance().deliverResult(entry);
        finish();
    }

    private void uploadFace(byte[] data) {
        // Sends the image with the app id, token, name and idNo; the outcome arrives in one of the
        // two callbacks below.
        FaceReqHelper.verifyFace(BaseEnvConfig.getAppId(), BaseEnvConfig.getAppToken(), data, name, idNo, new RequestCallback() {

            @Override
            public void onSuccess(Object o) {
                VerifyResult result = (VerifyResult) o;
                handleVerifyResult(result);
            }

            @Override
            public void onFailure(Exception e) {
                showFaceFailure();
            }

            public void handleVerifyResult(final VerifyResult result) {
                // Result handling is posted through the device service rather than run inside the
                // request callback.
                Sdk.getDeviceService().post(new Runnable() {
                    @Override
                    public void run() {
                        if(result != null) {
                            MonitorManager.getInstance().recordEventValue(FaceAuthenticationActivity.this, "face++_reqResult", "result= " + result.isResult() + " msg= " + result.getMsg() + " name= " + name + " idNo= " + idNo);
                            // Only a passed verification moves on to the image upload; a failed or
                            // null result ends in showFaceFailure.
                            if (result.isResult()) {
                                uploadImage(true);
                            } else {
                                showFaceFailure();
                            }
                        } else {
                            showFaceFailure();
                        }
                    }
                });
            }

        });
    }

    /**
     * The success flag is copied into the delivered entry; the only caller here passes true.
     */
    private void uploadImage(final boolean success) {
        File file = new File(localImagePath);
        // A missing or zero-length file means nothing can be uploaded, so it counts as failure.
        if (file.exists() && file.length() > 0) {
            FaceImageUploadRequest request = new FaceImageUploadRequest();
            Map<String, File> multiFileMap = new HashMap<>(16);
            multiFileMap.put(uploadImgKey, file);
            request.setMultiFileMap(multiFileMap);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<FaceImageUploadResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<FaceImageUploadResponse> response) {
                    // A null response or null content is handled as a failure, not as an empty
                    // URL.
                    if (response != null && response.getContent() != null) {
                        FaceImageUploadResponse content = response.getContent();
                        FaceResultEntry entry = new FaceResultEntry();
                        entry.setSuccess(success);
                        Map<String, String> absoluteUrl = content.getAbsoluteUrl();
                        String url = "";
                        // Take the first non-empty uploaded image URL.
                        for (Map.Entry<String, String > entryMap : absoluteUrl.entrySet()) {
                            url = entryMap.getValue();
                            if (!StringUtils2.isEmpty(url)) {
                                break;
                            }
                        }
                        entry.setPicUrl(url);
                        // The result is delivered before finish(), so onDestroy clears the
                        // callback only after this delivery.
                        FaceAuthManager.getInstance().deliverResult(entry);
                        FaceAuthenticationActivity.this.finish();
                    } else {
                        showFaceFailure();
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean isCache, Object error) {
                    showFaceFailure();
                    return false;
                }
            });
        } else {
            showFaceFailure();
        }
    }

    // Picks a random liveness action for the user to perform.
    private FaceReqHelper.ActionType randomActionType() {
        // nextInt(4) gives 0 to 3, the modulo leaves that unchanged, and adding 1 gives 1 to 4;
        // for example, 2 becomes 3, which picks POS_YAW.
        int random = new Random().nextInt(4) % 4 + 1;
        switch (random) {
            case 1:
                return FaceReqHelper.ActionType.BLINK;
            case 2:
                return FaceReqHelper.ActionType.MOUTH;
            case 3:
                return FaceReqHelper.ActionType.POS_YAW;
            case 4:
                return FaceReqHelper.ActionType.POS_PITCH;
            default:
                return FaceReqHelper.ActionType.POS_YAW;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared callback when the screen goes away, so a later delivery does not reach
        // this flow's listener.
        if (FaceAuthManager.getInstance().callback != null) {
            FaceAuthManager.getInstance().callback = null;
        }
    }
}
