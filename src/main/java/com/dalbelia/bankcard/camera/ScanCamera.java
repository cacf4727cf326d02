/*
 * Runs live bank-card recognition on camera preview frames in a full-screen landscape activity.
 * Once the surface exists, surfaceCreated opens the camera. initCamera then picks a preview size
 * and, once only, sets the recognition region and adds the viewfinder overlay. From then on every
 * second preview frame goes to BankCardRecogUtils, and ShowResult opens once all four card edges
 * are found and a number is read. A scheduled task refocuses while the surface lives. The camera
 * is released by whichever of surfaceDestroyed, back or onStop runs first; each nulls the field so
 * the rest skip it.
 */
package com.dalbelia.bankcard.camera;

import de.greenrobot.event.EventBus;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.common.mode.PayParams;
import com.dalbelia.smartvision_bankCard.ShowResult;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kernal.bankcard.android.BankCardAPI;

import unnamed.BankCardRecogUtils;
import unnamed.ImageConverter;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.R2;
import unnamed.PayFinishEvent;
import unnamed.CardBindSuccessEvent;
import unnamed.IoUtils;

/**
 * The activity is its own PreviewCallback and SurfaceHolder.Callback, so frames and surface events
 * arrive here, and the camera field is shared by all of them.
 */
public class ScanCamera extends BaseActivity implements PreviewCallback, SurfaceHolder.Callback {

	/**
	 * Open camera, or null once any release path has run; every user checks for null first.
	 */
	private Camera camera;
	private ViewfinderView myView;
	private ToneGenerator tone;
	/**
	 * Chosen preview size, 0 until initPreviewWH runs; the ROI and picture coordinates are divided
	 * by the ratio width / preWidth.
	 */
	private int preWidth = 0;
	private int preHeight = 0;
	/**
	 * Real screen size in pixels, set in findView from getScreenSize.
	 */
	private int width;
	private int height;
	/**
	 * Set after the first initNotIsRoi, so later initCamera calls from surfaceChanged neither
	 * reset the ROI nor add a second ViewfinderView.
	 */
	private boolean isROI = false;
	/**
	 * True only when the screen is exactly 4:3 (width*3 == height*4); it switches to the taller
	 * frame rules and to 4:3 preview sizes.
	 */
	private boolean isFatty;
	private String devCode;
	private TimerTask timer;
	private Bitmap bitmap;
	/**
	 * Latest preview frame, kept so picturecallback can build the saved image from it.
	 */
	private byte[] tackData;
	private RelativeLayout reC;
	private AlertDialog myDialog = null;
	private PayParams payParams;
	private ScheduledExecutorService scheduled;

    private BankCardAPI api;
	private BankCardRecogUtils bankCardRecogUtils;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(getResources().getIdentifier("activity_scan_camera", "layout", getPackageName()));
		//识卡识别引擎
		bankCardRecogUtils = new BankCardRecogUtils(getApplicationContext());

		// devCode goes to the recogniser on each attempt, and payParams is forwarded to
		// ShowResult.
		Intent intent = getIntent();
		if (intent != null) {
			devCode = intent.getStringExtra("devCode");
			payParams = (PayParams) intent.getSerializableExtra("payParams");
		}

        // Paired with the unregister in onDestroy; the two onEventMainThread handlers close this
        // screen when a payment finishes or a card is bound.
        EventBus.getDefault().register(this);
    }

	@Override
	protected void onStart() {
		super.onStart();
		// findView runs on every start, so after onStop has released the camera the surface
		// callback is registered again and surfaceCreated can reopen it.
		findView();
	}


	public void onEventMainThread(PayFinishEvent event) {
		finish();
	}

	public void onEventMainThread(CardBindSuccessEvent event) {
		finish();
	}

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
	protected void onRestart() {
		// Drops any bitmap left from a saved picture and clears the failure counter before the
		// screen shows again.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		counterFail = 0;
		super.onRestart();
	}

    @Override
    public void onResume() {
        super.onResume();

        // A fresh recognition kernel is created and initialised on each resume, because
        // startShowResultActivity uninitialises the previous one before leaving.
        api = new BankCardAPI();
        api.WTInitCardKernal("",0);
        Log.d("ScanCamera", "kernalVersion:" + api.GetKernalVersion());
    }

    /**
     * Returns the ShowResult action name when the argument is null or empty, and the argument
     * unchanged otherwise.
     */
    private String intiResultAction(String resultActionStr) {
		if (resultActionStr != null && resultActionStr.equals("")) {
			return "com.dalbelia.smartvision_bankCard.ShowResult";
		} else if (resultActionStr == null) {
			return "com.dalbelia.smartvision_bankCard.ShowResult";
		}
		return resultActionStr;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void findView() {
		SurfaceView surfaceV = (SurfaceView) findViewById(getResources().getIdentifier("surfaceViwe", "id", getPackageName()));
		reC = (RelativeLayout) findViewById(getResources().getIdentifier("re_c", "id", getPackageName()));
		ImageButton backBtn = (ImageButton) findViewById(getResources().getIdentifier("back_camera", "id", getPackageName()));
		ImageButton flash_camera = (ImageButton) findViewById(getResources().getIdentifier("flash_camera", "id", getPackageName()));
		getResources().getIdentifier("eject_btn", "id", getPackageName());
		Point dm = getScreenSize(this);
		width = dm.x;
		height = dm.y;
		Log.d("ScanCamera","width:height "+width+":"+height);

		// Example: a 1600x1200 screen gives 4800 == 4800, so it is fatty; a 1920x1080 screen gives
		// 5760 != 4320.
		if ((width*3==height*4)) {
			isFatty = true;
		}

		int widI = (int) (width * 0.066796875);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(widI,widI);
		layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		// On a fatty screen the camera area counts as 75% of the height, e.g. 1200 becomes 900.
		int heightCamera = height;
		if(isFatty){
			heightCamera = (int)(height*0.75);
		}
		layout.leftMargin = (int)getResources().getDimension(R2.Dimen.dd_dimen_28px);
		layout.bottomMargin = (int)getResources().getDimension(R2.Dimen.dd_dimen_36px);
		backBtn.setLayoutParams(layout);

		//闪光灯按钮
		int widflI = (int) (width * 0.066796875);
		RelativeLayout.LayoutParams backLayout = new RelativeLayout.LayoutParams(widflI,widflI);
		backLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		backLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		if(isFatty){
			heightCamera = (int)(height*0.75);
		}
		backLayout.leftMargin = (int)getResources().getDimension(R2.Dimen.dd_dimen_28px);
		backLayout.topMargin = (int)getResources().getDimension(R2.Dimen.dd_dimen_36px);
		flash_camera.setLayoutParams(backLayout);

		// 弹出按钮
		int widlI = (int) (width * 0.024453125);
		RelativeLayout.LayoutParams eject_btnL = new RelativeLayout.LayoutParams(widlI,(int)(widlI*7.8108108108108105));
		eject_btnL.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		eject_btnL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		int widLI = (int) (width * 0.105859375);
		RelativeLayout.LayoutParams eject_btnL_1 = new RelativeLayout.LayoutParams(widLI,  widLI);
		eject_btnL_1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		eject_btnL_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		// The right margin centres the button in the gap beside the frame. Example for 1920x1080:
		// (1920 - 1080*1.58577*0.8)/2 = 274.95, widLI = 203, so the margin is (274.95 - 203)/2,
		// which gives 35.
		eject_btnL_1.rightMargin = (int)(((width- heightCamera*1.58577*0.8)/2- widLI)/2);
		SurfaceHolder surfaceHolder = surfaceV.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		flash_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
					showToast(getResources().getString(getResources().getIdentifier("no_flash", "string", getPackageName())));
				} else {
					// Reached only when the device reports a flash, so getFlashMode is expected to
					// be non-null here.
					flashClickNoSystemFeature();
				}
			}
		});

	}
	//对闪光灯进行开关操作
	private void flashClickNoSystemFeature() {
		if(camera == null){
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		// Toggles the torch and pairs it with exposure -1, returning to 0 when it is off; a
		// rejected setParameters shows the no-flash toast, and preview is restarted either way.
		if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			parameters.setExposureCompensation(0);
		} else {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			parameters.setExposureCompensation(-1);
		}
		try {
			camera.setParameters(parameters);
		} catch (Exception e) {
			showToast(getResources().getString(getResources().getIdentifier("no_flash", "string", getPackageName())));
		}
		camera.startPreview();
	}



	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(camera == null){
			try {
				// A failed open, such as denied camera permission, shows the dialog and leaves the
				// camera null, so the rest of this method is skipped.
				camera = Camera.open();
			}catch (Exception e){
				e.printStackTrace();
				showNoPermissionDialog();
				return;
			}
		}
		try {
			camera.setPreviewDisplay(holder);
			initCamera();
			scheduled = new ScheduledThreadPoolExecutor(1);
			// Runs autofocus on a background thread every 2500 ms after a 500 ms delay, until
			// surfaceDestroyed shuts it down. autoFocus can throw a RuntimeException once preview
			// has stopped or the camera is released, so errors are caught.
			scheduled.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					if (camera != null) {
						try {
							camera.autoFocus(new AutoFocusCallback() {
								@Override
								public void onAutoFocus(boolean success, Camera camera) {
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}, 500, 2500, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
		if (camera != null) {
			// One focus pass per surface change; only a successful focus reruns initCamera, and it
			// does so on a new thread.
			camera.autoFocus(new AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					if (success) {
						new Thread() {
							public void run() {
								initCamera();
								super.run();
							}
						}.start();
					}
				}
			});
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The autofocus thread of surfaceCreated stops with its surface, also when back or onStop
		// has already released the camera; a new surface starts a new one.
		if (scheduled != null) {
			scheduled.shutdown();
			scheduled = null;
		}
		try {
			if (camera != null) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}

				holder.removeCallback(this);
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. The flash is switched off while the camera is still open,
		// then the camera is released before finishing, and the key is still passed to super.
		if (keyCode == 4) {
			try {
				if(camera != null){
					closeFlash();
					camera.setPreviewCallback(null);
					camera.stopPreview();
					camera.release();
					camera = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	private void initCamera() {
		// Preview size, JPEG picture format and, where supported, auto focus are all applied in
		// one setParameters call. The preview callback is set first, so frames start arriving as
		// soon as startPreview runs.
		Parameters parameters = camera.getParameters();
		List<Size> sizes = parameters.getSupportedPreviewSizes();
		initPreviewWH(sizes);
		if (!isROI) {
			initNotIsRoi();
		}
		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setPreviewSize(preWidth, preHeight);
		if (getPackageManager().hasSystemFeature("android.hardware.camera.autofocus")) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		camera.setPreviewCallback(this);
		camera.setParameters(parameters);
		camera.startPreview();
	}

	/**
	 * Starts from 640x480 and keeps that if no size qualifies. A lone supported size is taken as
	 * it is.
	 */
	private void initPreviewWH(List<Size> sizes) {
		int w = 640;
		int h = 480;
		int sizeInt = sizes.size();
		if (sizeInt == 1) {
			Size size = sizes.get(0);
			w = size.width;
			h = size.height;
		} else {
			for (int i = 0; i < sizeInt; i++) {
				Size size = sizes.get(i);
				// Sizes above both 1280 wide and 960 high are skipped.
				if (size.height > 960 && size.width > 1280) {
					continue;
				}
				boolean isSuccess = false;
				int w1 = size.width;
				int h1 = size.height;
				//遍历出最合适的宽高， 长宽比为3/4，小于这个值的最高最宽的值
				if(isFatty){
					if (w < w1 && w1 * 3 == h1 * 4) {
						isSuccess = true;
					}
				}else{
					//遍历出最合适的宽高， 长宽比不一定为3/4，是3/4下的最高最宽的值
					if (w <= w1) {
						isSuccess = true;
					}
				}

				if (isSuccess) {
					w = size.width;
					h = size.height;
				}
			}
		}
		preWidth = w;
		preHeight = h;
	}

	private void initNotIsRoi() {
		// Screen frame: fw is the top edge, sh the bottom, and fh/sw the left and right edges
		// centred horizontally. Example for 1920x1080: fw 108, sh 972, (972-108)*1.58577 gives
		// 1370, fh (1920-1370)/2 = 275, sw 1645.
		int fw = height / 10;
		int sh = height - fw;
		int fh = width - (int) ((sh - fw) * (1.58577));
		fh = fh / 2;
		int sw = width - fh;
		//全面屏机型不是16:9，所以需要单独设置规则
		if(isFatty){
			fw = height / 5;
			sh = height - fw;
			fh = width - (int) ((sh - fw) * (1.58577));
			fh = fh / 2;
			sw = width - fh;
		}

		// 屏幕坐标换算为预览坐标
		double scale = (double) width / preWidth;
		int rs[] = new int[] { (int) (fh / scale), (int) (fw / scale), (int) (sw / scale), (int) (sh / scale) };
		this.api.WTSetROI(rs, preWidth, preHeight);
		isROI = true;

		if(isFatty){
			myView = new ViewfinderView(this, width, height, isFatty);
		}else{
			myView = new ViewfinderView(this, width, height);
		}
		reC.addView(myView);
	}

	// 照片保存地址
	public String savePicture(Bitmap bmp) {
		// The file sits under the app's external "bankcard" directory. Two saves in the same
		// second share a name, and the earlier file is deleted first.
		String imageName = "bankcard_" + pictureName() + ".jpg";
		String storaPath = "";
		storaPath = getExternalFilesDir("bankcard").getPath() + File.separator + imageName;

		File f = new File(storaPath);
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream fOut = null;
		try {
			f.createNewFile();
			fOut = new FileOutputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(fOut);
			// JPEG at quality 100; on an exception the path is still returned, even if nothing was
			// written.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(fOut);
		}

		return storaPath;
	}

	/**
	 * Builds MMDD_HHMMSS with zero padding. Example: 5 March at 09:07:02 gives month "03", day "0"
	 * + "5_" = "05_", then "090702", so "0305_090702".
	 */
	public String pictureName() {
		String str = "";
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int month = t.month + 1;
		int date = t.monthDay;
		int hour = t.hour; // 0-23
		int minute = t.minute;
		int second = t.second;
		String month1 = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
		String day = date < 10 ? "0" + String.valueOf(date + "_") : String.valueOf(date + "_");
		str += month1;
		str += day;
		String hour2 = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
		str += hour2;
		String minute2 = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
		str += minute2;
		String second2 = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
		str += second2;

		return str;
	}

	/**
	 * counter makes every second frame go to recognition; counterCut counts frames without all
	 * four edges and resets with counterFail every five.
	 */
	private int counter = 0;
	private int counterFail = 0;
	private int counterCut = 0;

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		tackData = data;
		Camera.Parameters parameters = camera.getParameters();

		int[] cutParam = { 0, 0, 0, 0 };

		counter++;
		// 每两帧识别一次
		if (counter == 2) {
			counter2(data, camera, parameters, cutParam);
		}

	}

	private void counter2(byte[] data, Camera camera, Parameters parameters, int[] cutParam) {
		String[] recogResult;
		counter = 0;
		int[] outLength = new int[] { 0 };
		// Output buffers filled by recognize: outLength holds one length and colorData receives
		// image pixels passed on as "PicR". cutParam returns one flag per edge, in the order left,
		// top, right, bottom.
		int[] colorData = new int[32000];

		recogResult = bankCardRecogUtils.recognize(data, parameters.getPreviewSize().width, parameters.getPreviewSize().height, cutParam, outLength, colorData,bankCardRecogUtils.resolveDevCode(devCode));
		// recogResult[0] must be a decimal integer; 0 together with a non-empty recogResult[1] and
		// an empty recogResult[2] counts as success.
		int rec_result = Integer.parseInt(recogResult[0]);
		// The overlay is updated before the success check, so found edges show even on frames that
		// do not complete.
		setViewLine(cutParam);
		if (cutParam[0] == 1 && cutParam[1] == 1 && cutParam[2] == 1 && cutParam[3] == 1) {
			startShowResultActivity(camera, recogResult, colorData, rec_result);
		} else {
			counterCut++;
			if (counterCut == 5) {
				counterFail = 0;
				counterCut = 0;
			}
		}

	}

	private void setViewLine(int[] cutParam) {
		if (myView == null) {
			return;
		}
		myView.setLeftLine(cutParam[0] == 1 ? 1 : 0);
		myView.setTopLine(cutParam[1] == 1 ? 1 : 0);
		myView.setRightLine(cutParam[2] == 1 ? 1 : 0);
		myView.setBottomLine(cutParam[3] == 1 ? 1 : 0);
	}

	private void startShowResultActivity(Camera camera, String[] recogResult, int[] colorData, int rec_result) {
		if (recogResult[2] == null || recogResult[2].equals("")) {
			if (recogResult[1] != null && !recogResult[1].equals("")) {
				if (rec_result == 0) {
					// On success the kernel is released, the phone vibrates for 100 ms and preview
					// frames stop. This is why onResume creates a new kernel and why no further
					// frame reaches recognition before ShowResult opens.
					api.WTUnInitCardKernal();
					// 震动代码
					Vibrator vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(100);
					camera.stopPreview();
					camera.setPreviewCallback(null);

					Intent intent = new Intent(ScanCamera.this,ShowResult.class);
					intent.putExtra("PicR", colorData);
					intent.putExtra("StringR", recogResult[1].toCharArray());
					intent.putExtra("StringS", recogResult[1]);
					intent.putExtra("Success", 2);
					intent.putExtra("payParams", payParams);
					// Request code 10198 is matched in onActivityResult so the OK result is passed
					// back to this activity's caller.
					startActivityForResult(intent,10198);

				}
			}
		} else {
			// A non-empty recogResult[2] is appended to the toast text, and the frame is not
			// treated as a result.
			showToast(getResources().getString(getResources().getIdentifier("toast_code","string", getPackageName()))+ recogResult[2]);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping the activity releases the camera and bitmap; onStart with findView and a new
		// surfaceCreated bring the camera back.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		try {
			if (camera != null) {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the flash on where available, then takes a picture at once without autofocus, or only
	 * after a successful focus otherwise.
	 */
	private void isFocusTakePicture(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		boolean val = getPackageManager().hasSystemFeature("android.hardware.camera.flash");
		if (val) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
		}
		if (!getPackageManager().hasSystemFeature("android.hardware.camera.autofocus")) {
			camera.stopPreview();
			camera.startPreview();
			camera.takePicture(shutterCallback, null, picturecallback);
		} else {
			final boolean val2 = val;
			camera.autoFocus(new AutoFocusCallback() {

				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					cameraAutoFocus(success, camera, val2, parameters);
				}
			});
		}
	}

	private ShutterCallback shutterCallback = new ShutterCallback() {
		public void onShutter() {
			try {
				// The tone generator is made once, on the first shutter, at minimum volume on the
				// system stream.
				if(tone == null){
					tone = new ToneGenerator(AudioManager.STREAM_SYSTEM,ToneGenerator.MIN_VOLUME);
				}
				tone.startTone(ToneGenerator.TONE_PROP_BEEP);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	private void cameraAutoFocus(boolean success, Camera camera, boolean val, Parameters parameters) {
		// A failed focus takes no picture.
		if (!success) {
			return;
		}

		camera.stopPreview();
		camera.startPreview();
		camera.takePicture(shutterCallback, null, picturecallback);
		if (val) {
			try {
				// Only when a flash exists are the flash-on parameters applied, and this happens
				// after takePicture has been requested.
				camera.setParameters(parameters);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private PictureCallback picturecallback = new PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, final Camera camera) {
			if(camera == null){
				return;
			}
			// The JPEG data argument is not used; the saved image is built from the last preview
			// frame at preview size as ARGB_8888. If no frame was kept and no bitmap exists,
			// nothing happens.
			camera.setPreviewCallback(null);
			Camera.Parameters parameters = camera.getParameters();
			int widt = parameters.getPreviewSize().width;
			int heig = parameters.getPreviewSize().height;
			if (tackData != null) {
				int rgbData[] = ImageConverter.toArgbPixels(tackData, widt, heig);
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				newOpts.inInputShareable = true; /* 产生reference */
				newOpts.inPurgeable = true;// 同时设置才会有效
				bitmap = Bitmap.createBitmap(rgbData, widt, heig, Bitmap.Config.ARGB_8888);
			}
			if (bitmap != null) {
				// 保存图片代码
				int fw = height / 10;
				int sh = height - fw;
				int fh = (width - (int) ((sh - fw) * (1.58577))) / 2;
				int sw = width - fh;

				double fwF = (double) width / (double) preWidth;
				double fhI = fh / fwF;
				double fwI = fw / fwF;
				double shI = sh / fwF;
				double swI = sw / fwF;
				String path = savePicture(bitmap);
				tackData = null;
				camera.startPreview();
				// Preview is started only so the flash can be set off before stopping it again.
				// ShowResult then gets the saved path with "Success" 3, and this activity
				// finishes.
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();
				Intent intent = new Intent(ScanCamera.this, ShowResult.class);
				intent.putExtra("Success", 3);
				intent.putExtra("Path", path);
				intent.putExtra("l", (int) fhI);
				intent.putExtra("t", (int) fwI);
				intent.putExtra("w", (int) swI - (int) fhI);
				intent.putExtra("h", (int) shI - (int) fwI);
				startActivity(intent);
				ScanCamera.this.finish();
			}
		}
	};

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the recognition result screen is forwarded; other results leave
        // this activity's result unset.
        if(requestCode == 10198 && resultCode == RESULT_OK){
            setResult(RESULT_OK,data);
        }
    }

    private void showNoPermissionDialog() {
		DialogParams dialogParams = DialogParams.oneTitleOneBtn(
				getResources().getString(R2.String.camera_error),
				getResources().getString(R2.String.action_sure));
		// The dialog is kept in myDialog so each button callback can dismiss it; only
		// onButtonClick also leaves the screen.
		myDialog = new CommonAlertDialog().show(this, dialogParams, new  DialogCallback() {

			public void onButtonClick(int right) {
				myDialog.dismiss();
				onBackPressed();
			}

			public void onLeftButtonClick(int left) {
				myDialog.dismiss();
			}

			public void onRightButtonClick(int right) {
				myDialog.dismiss();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The torch is turned off before release, because closeFlash needs an open camera to read
		// and set parameters.
		if(camera != null){
			closeFlash();
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onBackPressed();
	}

	//退出时关闭闪光灯
	private void closeFlash() {
		if(camera == null){
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		// A camera without a flash has no flash mode (null), so the constant is compared first.
		if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			parameters.setExposureCompensation(0);
			try {
				camera.setParameters(parameters);
			}catch (Exception e){
				showToast(getResources().getString(getResources().getIdentifier("no_flash", "string", getPackageName())));
			}
		}
	}

	/**
	 * 获取当前真实屏幕分辨率的宽高
	 * @param context 上下文对象
	 * @return 屏幕分辨率（px）
	 */
	public Point getScreenSize(Context context) {
		// From API 17 getRealSize is used, which includes system bars; older versions use getSize,
		// which can be smaller.
		Point point = new Point();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			display.getRealSize(point);
		}else {
			display.getSize(point);
		}
		return point;
	}
}
