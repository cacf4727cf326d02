/*
 * Runs a face liveness check on the camera preview and reports the outcome through
 * LivenessManager, either as a success entity carrying image bytes or as an error entity with a
 * numeric code. onCreate reads the launch extras, builds the UI and action list, then a background
 * thread settles the license and posts message 1, which opens the camera, creates the Detector and
 * starts a one-second countdown on messageHandler. Preview frames go to the detector; its frame
 * callback checks tilt, occlusion and face quality, and once a frame passes, actionTask starts the
 * action list that c() then walks. In no-action mode, error-free frames go to FrameCollector
 * instead, whose result ends the session. countdownSeconds doubles as a shared stop flag: once it
 * reaches zero the detector callbacks do nothing.
 */
package com.lorvalix.businesscomponent.pay.liveness.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.FaceQualityManager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.liveness.params.LivenessIntentParams;
import com.lorvalix.businesscomponent.pay.liveness.params.LivenessResultEntity;

import java.util.List;

import unnamed.CameraHelper;
import unnamed.DetectorConfig;
import unnamed.FaceOcclusionInfo;
import unnamed.FrameCollector;
import unnamed.LicenseActivator;
import unnamed.LivenessManager;
import unnamed.LivenessUtils;
import unnamed.PreviewController;
import com.ixratia.ucar.pilot.R;
import unnamed.ScreenMetrics;
import unnamed.TiltSensor;

/**
 * 活体检测
 */
public class LivenessActivity extends BaseActivity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener,
        Detector.a_2 {

    private static final String TAG = "LivenessActivity";

    /**
     * When true, the session needs no actions: handleStart never posts actionTask,
     * notifyActionType shows nothing, and collectFrame feeds error-free frames to frameCollector.
     * setupActions sets it when the action list is exactly [0].
     */
    public boolean noActionMode = false;
    /**
     * Gathers frames in no-action mode; once its result field is non-null the session ends as a
     * success with those bytes.
     */
    FrameCollector frameCollector = new FrameCollector();
    private TextureView previewTexture;
    private Camera camera;
    private TextView timeoutText, promptText;
    private RelativeLayout rootLayout;

    private Detector detector;


    private TiltSensor orientationGuard;

    private PreviewController previewController;


    private CameraHelper cameraHelper;
    /**
     * Set by the first good frame in handleStart and never cleared here, so actions start only
     * once and posture prompts stop changing afterwards.
     */
    private boolean started;
    /**
     * Lets a license message that arrives after onDestroy skip opening the camera.
     */
    private boolean destroyed;
    /**
     * Only used to post actionTask; onPause clears it so a pending start is dropped.
     */
    private Handler mainHandler;
    private String sessionId;
    /**
     * Front camera by default; a cameraId extra overrides it, and that extra's fallback value 1 is
     * the same front-facing constant.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private FaceQualityManager faceQualityManager;
    /**
     * Copied from ScreenMetrics in onResume and handed to frameCollector with each collected
     * frame.
     */
    private int screenHeight = 0;

    /**
     * 检测倒计时，默认60秒
     */
    private int countdownSeconds = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_layout);
        // Order matters: init prints countdownSeconds and wraps rootLayout in the
        // PreviewController, so the intent must be read and the views bound first.
        readIntentParams();
        bindViews();
        setupTitleBar();
        init();
        // Runs last; detection itself starts only when the license thread posts message 1.
        verifyLicense();
    }

    private void bindViews() {
        previewTexture = findViewById(R.id.liveness_layout_textureview);
        timeoutText = findViewById(R.id.time_out_txt);
        promptText = findViewById(R.id.liveness_layout_promptText);
        rootLayout = findViewById(R.id.liveness_layout_rootRel);
    }

    private void setupTitleBar() {
        ImageView backImg = findViewById(R.id.back_title);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports code 4 to LivenessManager, then closes the screen.
                finishWithError(4);
                finish();
            }
        });
        backImg.setImageResource(R.drawable.yellow_close);
        TextView titleText = findViewById(R.id.base_title);
        titleText.setText(R.string.verify_title);
    }

    private LivenessIntentParams intentParams;

    /**
     * Without extras the defaults stay: front camera, 60 seconds and a null intentParams. A
     * serializable extra_data overrides the countdown; start2 puts only extra_data, so cameraId
     * then falls back to 1.
     */
    private void readIntentParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        cameraId = bundle.getInt("cameraId", 1);
        intentParams = (LivenessIntentParams) getIntent().getSerializableExtra("extra_data");
        if (intentParams != null) {
            countdownSeconds = intentParams.getCountdownTime();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves under the same keys readIntentParams looks up.
        super.onSaveInstanceState(outState);
        outState.putInt("cameraId", cameraId);
        outState.putSerializable("extra_data", intentParams);
    }


    /**
     * 消息处理器，运行在主线程
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from the license thread on success, 2 on licensing failure, and 3 is
            // the countdown tick, re-posted every second.
            switch (msg.what) {
                case 1:
                    if (!destroyed) {
                        startDetection();
                    }
                    break;
                case 2:
                    failWithMessage(6, getString(R.string.network_licensing_fail));
                    break;
                case 3:
                    // Each tick removes one second: starting from 60, the 59th tick shows 1s and
                    // the 60th reaches 0, hides the counter and fails with code 5.
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        timeoutText.setText(countdownSeconds + "s");
                        messageHandler.sendEmptyMessageDelayed(3, 1000);
                    } else {
                        // At zero the detector callbacks also start ignoring further events.
                        timeoutText.setVisibility(View.INVISIBLE);
                        failWithMessage(5, getString(R.string.face_detect_timeout));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here, so the title-bar close button is the exit that
        // reports code 4.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void init() {
        orientationGuard = new TiltSensor(this);
        ScreenMetrics.initialize(this);

        this.sessionId = LivenessUtils.generateSessionId(System.currentTimeMillis());
        mainHandler = new Handler();
        // The controller wraps rootLayout, so bindViews must have run; setupActions runs after
        // previewController.init().
        previewController = new PreviewController(rootLayout);
        cameraHelper = new CameraHelper();
        // Shows the starting value, for example 60s, before the first tick.
        timeoutText.setText(countdownSeconds + "s");
        // Surface availability now drives attachPreviewSurface and the detector binding.
        previewTexture.setSurfaceTextureListener(this);
        previewController.init();
        setupActions();
    }

    /**
     * Runs on the main thread after licensing. It reuses a camera already opened by onResume; if
     * none can be opened the session fails with code 2.
     */
    private void startDetection() {
        if (this.camera == null) {
            this.camera = cameraHelper.openCamera(this, cameraId);
        }
        if (camera == null) {
            failWithMessage(2, getString(R.string.failed_to_open_front_camera));
            return;
        }
        // The detector timeout follows the remaining countdown in milliseconds, so 60 seconds
        // gives 60000.
        DetectorConfig detectorConfig = new DetectorConfig.Builder()
                .setTimeoutMs(countdownSeconds * 1000)
                .build();
        detector = new Detector(this, detectorConfig);
        // On a false result the session fails with code 6 and the countdown is never started.
        boolean initialized = this.detector.b(this, LivenessUtils.getLicensePath(this), "");
        // If the texture became available before the detector existed, onSurfaceTextureAvailable
        // could not call detector.a(this), so it is done here.
        if (surfaceReady) {
            detector.a(this);
        }
        if (!initialized) {
            failWithMessage(6, getString(R.string.detector_initial_fail));
            return;
        }
        // First countdown tick one second from now.
        messageHandler.sendEmptyMessageDelayed(3, 1000);
    }


    private void verifyLicense() {
        // License work runs off the main thread and reports back only through messages 1 and 2 to
        // messageHandler, which runs on the thread that built the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LivenessLicenseManager manager = new LivenessLicenseManager(LivenessActivity.this);
                //检查是否需要联网授权
                if (manager.rv() > 0) {
                    // A positive rv() skips activation and starts detection straight away.
                    messageHandler.sendEmptyMessage(1);
                    return;
                }
                LicenseActivator licenseActivator = new LicenseActivator(LivenessActivity.this);
                licenseActivator.setLicenseManager(manager);
                // Activation blocks this worker thread; rv() is checked again afterwards to choose
                // message 1 or 2.
                licenseActivator.activate(LivenessUtils.getLicenseKey(LivenessActivity.this));

                if (manager.rv() > 0) {
                    messageHandler.sendEmptyMessage(1);
                } else {
                    messageHandler.sendEmptyMessage(2);
                }
            }

        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause closes and nulls the camera, so each resume reopens it.
        if (this.camera == null) {
            this.camera = cameraHelper.openCamera(this, cameraId);
        }
        if (null != this.camera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraHelper.getCameraId(), info);
            RelativeLayout.LayoutParams params = cameraHelper.getPreviewLayoutParams();
            // Missing preview layout params end the session with code 2.
            if (null == params) {
                failWithMessage(2, this.getString(R.string.detector_camera_fail));
                return;
            }
            // Scales the preview to cover the screen: the texture is shrunk to the preview size,
            // centred, then enlarged about the screen centre by the larger ratio. For a 1080x1920
            // screen and 1080x1440 params the ratios are 1.0 and 1.333, offset (0, 240), scale (1,
            // 0.75), then 1.333 about (540, 960), giving 1440x1920 with the sides cropped.
            float widthRatio = (float) ScreenMetrics.screenWidth / params.width;
            float heightRatio = (float) ScreenMetrics.screenHeight / params.height;
            Matrix transformationMat = new Matrix();
            float finalRatio = Math.max(widthRatio, heightRatio);
            transformationMat.preTranslate((ScreenMetrics.screenWidth - params.width) / 2.0f,
                    (ScreenMetrics.screenHeight - params.height) / 2.0f);
            transformationMat.preScale((float) (params.width) / (float) ScreenMetrics.screenWidth,
                    (float) (params.height) / (float) ScreenMetrics.screenHeight);
            transformationMat.postScale(finalRatio, finalRatio, ScreenMetrics.screenWidth / 2.0f,
                    ScreenMetrics.screenHeight / 2.0f);
            previewTexture.setTransform(transformationMat);
            previewTexture.postInvalidate();
            // Kept for frameCollector in no-action mode.
            screenHeight = ScreenMetrics.screenHeight;
            float detectionROIHorizontalRatio = getResources().getDimension(R.dimen.dd_dimen_720px) / ScreenMetrics.screenHeight;
            // A new FaceQualityManager is built on every resume; until the first exists, the frame
            // callback returns early.
            faceQualityManager = new FaceQualityManager(0.5f, detectionROIHorizontalRatio);
            // When the surface is already available, the steps of onSurfaceTextureAvailable are
            // repeated here for the reopened camera.
            if (surfaceReady) {
                attachPreviewSurface();
                if (null != detector) {
                    detector.a(this);
                }
                if (null != cameraHelper) {
                    cameraHelper.bindDetector(this);
                }
            }
        }
    }


    /**
     * 当检测到合适角度和图像质量时，触发检测
     */
    private void handleStart() {
        // Starts the action sequence at most once per activity, never in no-action mode, by
        // posting it instead of running it inside the frame callback.
        if (!started && !noActionMode) {
            started = true;
            mainHandler.post(actionTask);
        }
    }

    private void resetDetection() {
        if (cameraHelper.camera == null) {
            return;
        }
        // Rewinds to the first action so c() advances from index 0; skipped while the camera
        // helper holds no camera.
        currentActionIndex = 0;
        detector.reset();
        detector.a(previewController.actionList.get(0));
    }

    /**
     * Also true when there is no controller, which makes setupActions return before touching it.
     */
    private boolean hasActions() {
        return previewController == null
                || (previewController.actionList != null && previewController.actionList.size() > 0);
    }


    private void setupActions() {

        // If previewController.init() already left actions in place, the launch extras are
        // ignored.
        if (hasActions()) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("actionTypeList")) {
                //动作列表
                List<Integer> actionTypeList = intent.getIntegerArrayListExtra("actionTypeList");
                if (actionTypeList != null && actionTypeList.size() == 1 && actionTypeList.get(0) == 0) {
                    noActionMode = true;
                    previewController.loadDefaultActions();
                } else {
                    Detector.DetectionType[] actions = new Detector.DetectionType[actionTypeList.size()];
                    for (int i = 0; i < actionTypeList.size(); i++) {
                        Detector.DetectionType actionType;
                        // A sole 0 selects no-action mode; 1 to 4 map to blink, mouth, yaw and
                        // pitch, and any other code falls back to blink, so [1, 9, 4] becomes
                        // BLINK, BLINK, POS_PITCH.
                        switch (actionTypeList.get(i)) {
                            case 1:
                                actionType = Detector.DetectionType.BLINK;
                                break;
                            case 2:
                                actionType = Detector.DetectionType.MOUTH;
                                break;
                            case 3:
                                actionType = Detector.DetectionType.POS_YAW;
                                break;
                            case 4:
                                actionType = Detector.DetectionType.POS_PITCH;
                                break;
                            default:
                                actionType = Detector.DetectionType.BLINK;
                                break;
                        }
                        actions[i] = actionType;
                    }
                    previewController.setActions(actions);
                }
            } else {
                // Without the extra, or without an intent, the controller's default actions are
                // used.
                previewController.loadDefaultActions();
            }
        } else {
            previewController.loadDefaultActions();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped until startDetection has created the detector; an exception while
        // reading the size or passing the frame is caught and that frame is skipped.
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (null != detector) {
                int orientation;
                // Front camera starts from 360 and back from 180, minus the display rotation: with
                // rotation 90, front gives 270 and back gives 90.
                int standardOrientation = (this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) ? 360 : 180;
                int displayRotation = cameraHelper.getDisplayRotation(this);
                orientation = standardOrientation - displayRotation;
                detector.a(data, size.width, size.height, orientation);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Index into previewController.actionList of the action being checked; c() advances it and
     * resetDetection rewinds it.
     */
    private int currentActionIndex = 0;

    /**
     * Each call advances to the next action. With three actions, the first two calls move the
     * index to 1 and 2, showing and returning those actions; the third reaches 3, returns DONE
     * and, if rC() is non-null, finishes with its bytes. After a timeout it returns DONE without
     * advancing.
     */
    @Override
    public Detector.DetectionType c(DetectionFrame frame) {
        if (countdownSeconds <= 0) {
            return Detector.DetectionType.DONE;
        }

        currentActionIndex++;
        if (currentActionIndex >= previewController.actionList.size()) {
            // A null rC() at the end still returns DONE but reports nothing.
            if (frame.rC() != null) {

                finishWithResult(frame.rC());
            }
        } else {
            notifyActionType(previewController.actionList.get(currentActionIndex));
        }

        Detector.DetectionType detectionType = (currentActionIndex >= previewController.actionList.size()) ? Detector.DetectionType.DONE :
                previewController.actionList.get(currentActionIndex);

        return detectionType;
    }

    /**
     * Any failure type ends the session through finishWithResult(null), which reports code 1;
     * ignored once the countdown has run out.
     */
    @Override
    public void a(Detector.DetectionFailedType failureType) {
        if (countdownSeconds <= 0) {
            return;
        }
        finishWithResult(null);
    }

    @Override
    public void a(long timeCost, DetectionFrame frame) {
        if (countdownSeconds <= 0) {
            return;
        }
        // A tilted phone shows the upright prompt only before actions start; the frame is
        // otherwise ignored.
        if (!orientationGuard.isUpright()) {
            if (!started) {
                promptText.setText(getString(R.string.please_hold_your_cell_phone_upright));
                promptText.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Frames that arrive before onResume built the quality manager are skipped.
        if (faceQualityManager == null) {
            return;
        }
        checkOcclusionAndQuality(frame);

        // Runs even when the occlusion check returned early, but only does work in no-action mode.
        collectFrame(frame);


    }

    private void collectFrame(DetectionFrame frame) {
        // Runs the quality check again on the same frame; only frames with no errors are
        // collected.
        List<FaceQualityManager.FaceQualityErrorType> errorTypeList = faceQualityManager.d(frame);
        if (noActionMode && (errorTypeList == null || errorTypeList.size() == 0)) {
            frameCollector.addFrame(frame);
            frameCollector.setScreenHeight(screenHeight);
            // Polled after each added frame; a non-null result reports success with those bytes.
            if (frameCollector.result != null) {
                finishWithResult(frameCollector.result);
            }
            return;
        }
    }

    /**
     * Frames seen since the last prompt change; showPrompt uses it to throttle.
     */
    private int frameCounter = 0;

    /**
     * 检测遮挡、光线、离屏幕远近等
     */
    private void checkOcclusionAndQuality(DetectionFrame frame) {
        // Counted before the null check, so null frames still advance the throttle.
        frameCounter++;

        if (null == frame) {
            return;
        }

        // check occlusion
        FaceOcclusionInfo occlusionInfo = frame.rB();
        if (occlusionInfo != null) {
            // An eye or mouth occlusion score above 0.5 shows its prompt and returns, so occluded
            // frames never reach handleStart; eyes are checked before the mouth.
            if (occlusionInfo.leftEyeOcclusion > 0.5 || occlusionInfo.rightEyeOcclusion > 0.5) {
                showPrompt(getString(R.string.not_use_your_hands_protect_eyes));
                return;
            } else if (occlusionInfo.mouthOcclusion > 0.5) {
                showPrompt(getString(R.string.not_use_your_hands_to_cover_your_mouth));
                return;
            }
        }

        List<FaceQualityManager.FaceQualityErrorType> errorTypeList = faceQualityManager.d(frame);
        handleQualityErrors(errorTypeList);

    }

    private void showPrompt(String prompt) {
        // The prompt changes at most once every 11 frames: the counter must exceed 10 and is then
        // reset to 0. Nothing changes once actions have started.
        if (frameCounter > 10) {
            frameCounter = 0;
            if (!started) {
                promptText.setText(prompt);
                promptText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void handleQualityErrors(List<FaceQualityManager.FaceQualityErrorType> errorTypeList) {
        // A null or empty error list means the frame is good and may start the actions.
        if (null == errorTypeList || errorTypeList.size() == 0) {
            this.handleStart();
            return;
        }
        String prompt = "";
        // Only the first reported error picks the prompt; the three face-missing types share one
        // message.
        switch (errorTypeList.get(0)) {
            case FACE_NOT_FOUND:
                prompt = getString(R.string.let_me_see_your_face);
                break;
            case FACE_POS_DEVIATED:
                prompt = getString(R.string.let_me_see_your_face);
                break;
            case FACE_NONINTEGRITY:
                prompt = getString(R.string.let_me_see_your_face);
                break;
            case FACE_TOO_DARK:
                prompt = "请让光线再亮点";
                break;
            case FACE_TOO_BRIGHT:
                prompt = "请让光线再暗点";
                break;
            case FACE_TOO_SMALL:
                prompt = "请再靠近一些";
                break;
            case FACE_TOO_LARGE:
                prompt = "请再离远一些";
                break;
            case FACE_TOO_BLURRY:
                prompt = "请避免侧光和背光";
                break;
            case FACE_OUT_OF_RECT:
                prompt = "请保持脸在人脸框中";
                break;
            default:
                break;
        }
        showPrompt(prompt);
    }

    /**
     * 显示检测结果
     */
    private void finishWithResult(byte[] image) {
        // Clears countdown ticks and pending license messages so no timeout can follow the result.
        messageHandler.removeCallbacksAndMessages(null);
        timeoutText.setVisibility(View.INVISIBLE);
        promptText.setVisibility(View.INVISIBLE);

        // Null or empty bytes count as a failure and report code 1.
        if (image != null && image.length > 0) {
            LivenessResultEntity entity = LivenessResultEntity.builderSuccess(image);
            LivenessManager.getInstance().onResult(this, entity);
        } else {
            failWithMessage(1, getString(R.string.verify_fail));
        }
    }

    /**
     * 运动检测， 切换提示
     */
    public void notifyActionType(Detector.DetectionType detectionType) {
        if (noActionMode) {
            return;
        }
        previewController.setCurrentAction(detectionType);
    }

    /**
     * Posted once from handleStart; rewinds the detector to the first action and shows its prompt.
     */
    private Runnable actionTask = new Runnable() {
        @Override
        public void run() {
            resetDetection();
            if (previewController.actionList != null) {
                notifyActionType(previewController.actionList.get(0));
            }
        }
    };


    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; startDetection and
     * onResume check it before binding the detector themselves.
     */
    private boolean surfaceReady = false;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReady = true;
        attachPreviewSurface();

        if (null != this.detector) {
            this.detector.a(this);
        }

        if (null != cameraHelper) {
            cameraHelper.bindDetector(this);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void attachPreviewSurface() {
        cameraHelper.setPreviewTexture(this.previewTexture.getSurfaceTexture());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Drops a posted actionTask; messageHandler ticks keep running.
        mainHandler.removeCallbacksAndMessages(null);
        // If no camera was opened, the screen ends with result code 0.
        if (camera == null) {
            finishWithCode(0);
        }
        // Closing and nulling here makes the next onResume reopen the camera.
        this.cameraHelper.closeCamera();
        this.camera = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes a late message 1 from the license thread skip startDetection.
        destroyed = true;
        if (detector != null) {
            detector.release();
        }
        previewController.onDestroy();
        frameCollector.release();
        orientationGuard.release();
        // Stops the countdown and any pending license message.
        messageHandler.removeCallbacksAndMessages(null);

    }

    private void finishWithCode(int errorCode) {
        setResult(errorCode);
        finish();
    }

    private void failWithMessage(int errorCode, String error) {
        // Clears the countdown first so a timeout cannot report a second error.
        messageHandler.removeCallbacksAndMessages(null);
        finishWithErrorMessage(errorCode, error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithError(4);
    }

    /**
     * Codes reported in this class: 1 failed verification, 2 camera, 4 user exit, 5 timeout, 6
     * license or detector setup.
     */
    private void finishWithError(int errorCode) {
        LivenessResultEntity entity = LivenessResultEntity.builderError(errorCode);
        LivenessManager.getInstance().onResult(this, entity);
    }

    private void finishWithErrorMessage(int errorCode, String error) {
        LivenessResultEntity entity = LivenessResultEntity.builderError(errorCode, error);
        LivenessManager.getInstance().onResult(this, entity);
    }

    /**
     * Puts only extra_data, so readIntentParams uses camera id 1 and the countdown from the
     * params.
     */
    public static void start2(Context from, LivenessIntentParams intentParams) {
        Intent intent = new Intent(from, LivenessActivity.class);
        intent.putExtra("extra_data", intentParams);
        from.startActivity(intent);
    }

}
