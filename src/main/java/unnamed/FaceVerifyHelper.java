/*
 * Runs a face-recognition check before a payment. It asks the server whether a check is needed,
 * shows a countdown, runs liveness capture, uploads the captured image, and reacts to the server's
 * verdict with dialogs, events or a success callback. One shared instance keeps the scene,
 * sub-scene, verification type, identity data and the server's record id between these
 * asynchronous steps. So setScene and setSubScene must be called before startBindVerify or
 * startIdCardVerify, and a new start overwrites the state of any flow still running.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.liveness.params.LivenessIntentParams;
import com.lorvalix.businesscomponent.pay.liveness.params.LivenessResultEntity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth.FaceVerifyRequest;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth.FaceVerifyResponse;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth.NeedVerifyRequest;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth.NeedVerifyResponse;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth.VerifyResultRequest;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.faceauth.VerifyResultResponse;

import java.io.File;

public class FaceVerifyHelper {

    /**
     * Copied into every NeedVerifyRequest at send time; both stay 0 until set.
     */
    private int scene;
    private int subScene;

    /**
     * 首次请求是否需要人脸识别后记录此id，后续接口需要用
     */
    private long recordId;
    /**
     * 银行卡签约Id
     */
    private String bindId;
    /**
     * 证件姓名
     */
    private String idCardName;
    /**
     * 证件号
     */
    private String idCardNumber;

    /**
     * 验证类型 1:根据签约id验证人脸，2:根据证件进行验证
     */
    private int verifyType = 1;

    /**
     * The holder class is loaded on the first getInstance call, and class initialization
     * guarantees that only one instance is created.
     */
    public static class InstanceHolder {
        private static final FaceVerifyHelper INSTANCE = new FaceVerifyHelper();
    }

    /**
     * 获取单例
     */
    public static FaceVerifyHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FaceVerifyHelper() {
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSubScene(int subScene) {
        this.subScene = subScene;
    }

    /**
     * 证件人脸识别验证
     *
     * @param activity 执行人脸识别逻辑的界面
     * @param payAmount 当前支付金额
     * @param idType    证件类型,
     * @param idCardName 证件姓名
     * @param idCardNumber 证件号
     * @param callback 识别结果回调
     */
    public void startIdCardVerify(final BaseActivity activity, final double payAmount,
                                  int idType, String idCardName, String idCardNumber,
                                  final FaceVerifyCallback callback) {
        // Switches to ID-card mode, so the upload sends the name and number. A bindId left from an
        // earlier bind flow stays in the field but is not sent.
        verifyType = 2;
        this.idCardName = idCardName;
        this.idCardNumber = idCardNumber;
        NeedVerifyRequest request = new NeedVerifyRequest();
        request.setIdType(idType);
        requestVerify(activity, request, payAmount, callback);
    }


    /**
     * 银行卡绑定人脸识别
     *
     * @param activity 执行人脸识别逻辑的界面
     * @param payAmount 当前支付金额
     * @param bindId   签约Id
     * @param callback 识别结果回调
     */
    public void startBindVerify(final BaseActivity activity, final double payAmount,
                                String bindId, final FaceVerifyCallback callback) {
        // Bind mode: the same bind id goes into this first request now and into the upload later.
        verifyType = 1;
        this.bindId = bindId;
        NeedVerifyRequest request = new NeedVerifyRequest();
        request.setBindId(bindId);
        requestVerify(activity, request, payAmount, callback);
    }

    /**
     * 请求是否触发人脸识别接口
     */
    private void requestVerify(final BaseActivity activity, final NeedVerifyRequest request,
                               double payAmount, final FaceVerifyCallback callback) {
        request.setScene(scene);
        request.setSubScene(subScene);

        // Concatenation uses Double.toString, so 12.5 is sent as "12.5" and 10 as "10.0".
        request.setPayAmount(payAmount + "");
        request.setDeviceCode(DeviceInfo.getStoredDeviceId());

        // A missing start city or a non-numeric city id only logs an error; the request is still
        // sent, just without a city id set on it.
        try {
            request.setCityId(Integer.parseInt(PilotApp.getInstance().getStartCity().cityId));
        } catch (Exception e) {
            Logger.e(e, "请求是否触发人脸识别接口时获取城市id发生错误");
        }

        MapiClient.send(activity, request,
                new MapiCallback<HttpMapiResponse<NeedVerifyResponse>>() {

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<NeedVerifyResponse> response) {
                        final NeedVerifyResponse verifyResponse = response.getContent();
                        // A value of 0 skips verification and reports success at once. A value of
                        // 1 stores the record id and shows the countdown first. Any other value
                        // calls nothing, so the caller's callback is never reached.
                        if (verifyResponse.getIsNeedFaceRecognition() == 0) {
                            //不需要验证
                            callback.onVerified();
                        } else if (verifyResponse.getIsNeedFaceRecognition() == 1) {
                            //需要进行人脸识别
                            recordId = verifyResponse.getRecordId();
                            //先显示倒计时弹层
                            CountdownDialog.create(activity, verifyResponse.getTips(),
                                    verifyResponse.getTipsCountdownTime(),
                                    new CountdownDialog.CountdownCallback() {

                                        @Override
                                        public void onFinish() {
                                            // Runs whether the countdown ran out or the button was
                                            // pressed. The liveness time comes from countdownTime,
                                            // which is separate from the tipsCountdownTime shown
                                            // by the dialog.
                                            startLiveness(activity,
                                                    verifyResponse.getCountdownTime(),
                                                    callback);
                                        }
                                    }).show();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean flag, Object o) {
                        // Unlike the other failure handlers here, a failure of this first request
                        // shows no dialog and returns false.
                        return false;
                    }
                });
    }

    /**
     * 人脸识别活体检测
     */
    private void startLiveness(final BaseActivity activity, int countdownTime,
                               final FaceVerifyCallback callback) {
        // A captured face goes to upload, and a failure goes to error-code handling. That path
        // never receives the success callback, so a failed capture can only end in dialogs or
        // events.
        LivenessManager.getInstance()
                .start(activity, LivenessIntentParams.build(countdownTime),
                        new LivenessManager.LivenessCallback() {
                            @Override
                            public void onFaceImage(BaseActivity activity, byte[] bytes) {
                                //上传图片
                                uploadFaceImage(activity, bytes, callback);
                            }

                            @Override
                            public void onFailed(BaseActivity activity,
                                                  LivenessResultEntity resultEntity) {
                                //处理错误码
                                handleVerifyCode(activity, resultEntity.getErrorCode(),
                                        resultEntity.getmErrorMessage());
                            }
                        });
    }

    /**
     * 上传人脸图片
     */
    private void uploadFaceImage(final BaseActivity activity, byte[] bytes,
                                 final FaceVerifyCallback callback) {
        //上传图片
        FaceVerifyRequest request = new FaceVerifyRequest();
        //写入缓存路径中
        String path = activity.getCacheDir().getAbsolutePath() + "/face.jpg";
        // Uses a fixed file name in the activity's cache dir, so each capture overwrites the
        // previous image before it is attached as imgInfoFile.
        CacheDirs.writeBytesToFile(path, bytes);
        //添加到上传文件的集合中
        request.getMultiFileMap().put("imgInfoFile", new File(path));

        // Uses the record id from the first response, so 42 becomes "42".
        request.setRecordId(recordId + "");
        // Sends only the identity fields for the current mode; any other verifyType would send
        // just the image and the record id.
        if (verifyType == 1) {
            request.setBindId(bindId);
        } else if (verifyType == 2) {
            request.setIdCardName(idCardName);
            request.setIdCardNumber(idCardNumber);
        }

        MapiClient.send(activity, request,
                new MapiCallback<HttpMapiResponse<FaceVerifyResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<FaceVerifyResponse> response) {
                        FaceVerifyResponse content = response.getContent();
                        int recognitionStatus = content.getRecognitionStatus();
                        // Status 1 means the face matched: the caller hears success and the
                        // liveness activity is closed. Every other status goes to
                        // handleRecognitionStatus.
                        if (recognitionStatus == 1) {
                            //人脸一致
                            callback.onVerified();
                            activity.finish();
                        } else {
                            handleRecognitionStatus(activity, content.getMsg(), recognitionStatus);
                        }

                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean flag, Object o) {
                        // A failed upload request ends in the generic failure dialog, which closes
                        // the activity on OK.
                        showVerifyFailed(activity);
                        return true;
                    }
                });
    }

    /**
     * 根据错误码上报后台，并判断是否需要查询识别结果
     */
    private void handleVerifyCode(final BaseActivity activity, int errorCode, String errorMessage) {
        // Codes 1 and 5 ask the server for a verdict; every other code is only reported.
        if (shouldStartLiveness(errorCode)) {
            queryVerifyResult(activity, errorCode);
        } else {
            reportVerifyFailure(activity, errorCode, errorMessage);
        }
    }

    private void reportVerifyFailure(BaseActivity activity, int errorCode, String errorMessage) {
        // The dialog appears only for a non-empty message. With an empty one the activity stays
        // open, yet the code is still reported below.
        if (!TextUtils.isEmpty(errorMessage)) {
            showDialog(activity, errorMessage, new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                    activity.finish();
                }
            });
        }
        final VerifyResultRequest request = new VerifyResultRequest();

        // 1. 人脸识别中传给服务端返回的recordId
        request.setRecordId(recordId + "");
        // 2. SDK 返回给宿主的code码
        request.setCode(errorCode);

        // Both outcomes are ignored; the report is sent and forgotten.
        MapiClient.send(activity, request,
                new MapiCallback<HttpMapiResponse<VerifyResultResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<VerifyResultResponse> response) {
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean flag, Object o) {
                        return true;
                    }
                });

    }

    /**
     * 上报人脸识别错误码并且查询结果
     */
    private void queryVerifyResult(final BaseActivity activity, int errorCode) {
        final VerifyResultRequest request = new VerifyResultRequest();

        // 1. 人脸识别中传给服务端返回的recordId
        request.setRecordId(recordId + "");
        // 2. SDK 返回给宿主的code码
        request.setCode(errorCode);

        // Sends the same payload as the report, but here the server's reply decides the outcome
        // through handleRecognitionStatus.
        MapiClient.send(activity, request,
                new MapiCallback<HttpMapiResponse<VerifyResultResponse>>() {

                    @Override
                    public boolean onSuccess(HttpMapiResponse<VerifyResultResponse> response) {
                        VerifyResultResponse content = response.getContent();
                        //处理服务端返回
                        handleRecognitionStatus(activity, content.getMsg(),
                                content.getRecognitionStatus());
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean flag, Object o) {
                        showVerifyFailed(activity);
                        return true;
                    }
                });
    }

    /**
     * 处理服务端的人脸识别状态返回
     */
    private void handleRecognitionStatus(final BaseActivity activity, String msg,
                                         int recognitionStatus) {
        // Statuses 0 and 2 both show msg and close the activity on OK. Any other status, 1
        // included, shows nothing and calls no callback here.
        if (recognitionStatus == 0) {//识别不一致
            showDialog(activity, msg, new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                    activity.finish();
                }
            });
        }
        if (recognitionStatus == 2) {//认证失败，通知关闭相关界面
            showDialog(activity, msg, new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                    // Both events are posted before finish, so subscribers are notified while this
                    // activity is still open.
                    EventBus.getDefault().post(new PayFinishEvent());
                    EventBus.getDefault().post(new FaceVerifyFailedEvent());
                    activity.finish();
                }
            });
        }
    }

    /**
     * Shows the generic failure text from resources, used when a request itself fails rather than
     * when the server rejects the face.
     */
    private void showVerifyFailed(BaseActivity activity) {
        showDialog(activity, activity.getString(R.string.face_verify_fail_msg),
                new DialogCallback() {
                    @Override
                    public void onButtonClick(int which) {
                        activity.finish();
                    }
                });
    }

    /**
     * Every failure dialog shares the same fixed title and a single OK button. Making it
     * non-cancelable leaves the button as its only exit, so a back press cannot skip the finish or
     * the event posting in the callback.
     */
    private void showDialog(BaseActivity activity, String message, final DialogCallback callback) {
        final DialogParams params = DialogParams
                .oneTitleOneDescOneBtn(activity.getString(R.string.face_verify_fail),
                        message,
                        activity.getString(R.string.dialog_btn_ok));
        params.cancelable = false;
        new CommonAlertDialog().show(activity, params,
                callback);
    }


    /**
     * 错误码为1或5时需要查询识别结果
     */
    private boolean shouldStartLiveness(int errorCode) {
        // Selects queryVerifyResult over reportVerifyFailure in handleVerifyCode.
        return errorCode == 5 || errorCode == 1;
    }

    /**
     * Called only on success, meaning no check was needed or the uploaded face matched; failures
     * end in dialogs instead.
     */
    public interface FaceVerifyCallback {
        void onVerified();
    }

}
