/*
 * Shows an image chosen by the caller, lets the user crop it and writes the result back. The
 * intent's data gives the source image, and its extras give a target size (outputX, outputY) and
 * the output location (MediaStore.EXTRA_OUTPUT). onCreate builds the views and decodes the image
 * down-sampled to screen size. The done button takes the cropped bitmap from the MatrixImageView,
 * scales it to fit the target size, and hands it to a background thread that writes it as JPEG,
 * returns RESULT_OK with the output Uri and finishes. Cancel, and any path that finishes without
 * writing, leaves RESULT_CANCELED.
 */
package com.lorvalix.utcar.bizwidget.crop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.lang.invoke.MethodHandles;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import com.orhanobut.logger.Logger;
import unnamed.SnackBarHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.R;

/**
 * 裁剪页面
 */
public class CropImageActivity extends Activity {
	public static ChangeQuickRedirect changeQuickRedirect;

	// Views ///////////////////////////////////////////////////////////////////

	private MatrixImageView imageView;

	// Misc ////////////////////////////////////////////////////////////////////

	private final Handler handler = new Handler();
	
	// Data ///////////////////////////////////////////////////////////////////

	private int                        maxX;
	/**
	 * maxX and maxY are the target width and height read from the extras; they stay 0 when the
	 * intent has no extras.
	 */
	private int                        maxY;
	private Uri						   sourceUri;
	private Uri						   outputUri;
	/**
	 * Power-of-two down-sampling factor for the displayed bitmap, computed by calculateSampleSize.
	 */
	private int                        sampleSize;
	// Metods //////////////////////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// As in the other methods here, when the redirect hook reports the call as handled, the
		// method returns at once (or with the hook's result) without running its body.
		if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,9613,new Class[]{Bundle.class},Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.Layout.crop__activity_crop);

		// initViews must run first because loadSourceBitmap puts the decoded bitmap into
		// imageView.
		initViews();
		loadSourceBitmap();
	}

	private void initViews() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9614,new Class[0],Void.TYPE).isSupported) {
			return;
		}
		imageView = (MatrixImageView)findViewById(com.ixratia.ucar.pilot.R.id.crop_image);
		// Draws the image view in a software layer; the version check keeps setLayerType, added in
		// API 11, off older devices.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		findViewById(com.ixratia.ucar.pilot.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View view) {
				if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,9626,new Class[]{View.class},Void.TYPE).isSupported) {
					return;
				}
				// The join point is built before the action and reported in finally, so the click
				// is tracked even when the action throws.
				JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
				try {
				    // No data intent is set, so the caller gets only RESULT_CANCELED.
				    setResult(RESULT_CANCELED);
				    finish();
				} finally {
					ClickEventTracker.getInstance().trackClick(joinPoint);
				}
			}

			private static JoinPoint.StaticPart clickJoinPoint = null;
			static {
				preClinit();
			}
			private static void preClinit() {
				if(PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,9627,new Class[0],Void.TYPE).isSupported) {
					return;
				}
				// Runs once when the listener class loads and prepares the static onClick
				// signature that the click tracker records.
				Factory factory = new Factory("CropImageActivity.java", MethodHandles.lookup().lookupClass());
				clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.crop.CropImageActivity$1", "android.view.View", "v", "", "void"), 83);
			}
		});

		findViewById(com.ixratia.ucar.pilot.R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View view) {
				if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,9628,new Class[]{View.class},Void.TYPE).isSupported) {
					return;
				}
				JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
				try {
				    saveCrop();
				} finally {
					ClickEventTracker.getInstance().trackClick(joinPoint);
				}
			}

			private static JoinPoint.StaticPart clickJoinPoint = null;
			static {
				preClinit();
			}
			private static void preClinit() {
				if(PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,9629,new Class[0],Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("CropImageActivity.java", MethodHandles.lookup().lookupClass());
				clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.crop.CropImageActivity$2", "android.view.View", "v", "", "void"), 92);
			}
		});
	}

	private void loadSourceBitmap() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9615,new Class[0],Void.TYPE).isSupported) {
			return;
		}
		Intent intent = getIntent();

		if(intent==null){
			SnackBarHelper.showText(getApplicationContext(), getString(com.ixratia.ucar.pilot.R.string.crop_failed_retry),false);
			finish();
		}

		// finish() only schedules the close and does not leave this method, so this second check
		// must return before the intent is used.
		if (intent == null) {
			Logger.d("CropImageActivity   getIntent()=null");
			return;
		}

		final Bundle extras = intent.getExtras();
		sourceUri = intent.getData();
		// Without extras, maxX and maxY remain 0 and outputUri remains null; saving then ends in
		// the no-save-path message.
		if (extras != null) {
			maxX = extras.getInt("outputX");
			maxY = extras.getInt("outputY");
			outputUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
		}

		// A null source Uri loads nothing and leaves the activity open with an empty image.
		if (sourceUri != null) {

			Bitmap bitmap = null;
			InputStream is = null;
			try {
				// The source is opened twice, once for bounds inside calculateSampleSize and again
				// here, because a consumed stream cannot be read again.
				sampleSize = calculateSampleSize(sourceUri);
				Logger.d("sampleSize == " + sampleSize);
				is = getContentResolver().openInputStream(sourceUri);
				BitmapFactory.Options option = new BitmapFactory.Options();

				option.inSampleSize = sampleSize;
				bitmap = BitmapFactory.decodeStream(is, null, option);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				SnackBarHelper.showText(getApplicationContext(), getString(com.ixratia.ucar.pilot.R.string.crop_bitmap_disable),false);
				finish();
			}
		}
	}
    //获取缩放比例
	private int calculateSampleSize(Uri uri) throws IOException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{uri},this,changeQuickRedirect,false,9616,new Class[]{Uri.class},Integer.TYPE);
		if(result.isSupported) {
			return (Integer) result.result;
		}
		InputStream is = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; if decoding
		// fails they are -1, so the loop below stops at once and the result is 1.
		option.inJustDecodeBounds = true;
		int sampleSizeInt = 1;
		try {
			is = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(is, null, option);
		} finally {
			if (is != null) {
				is.close();
			}
		}

		DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(this);
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;


		// Doubles the factor until both scaled dimensions fit the screen. Example: a 4000 by 3000
		// image on a 1080 by 1920 screen tries 1 (3000 > 1920), then 2 (2000 > 1080), and stops at
		// 4 (1000 by 750).
		for (int hSize = option.outHeight, wSize = option.outWidth; hSize / sampleSizeInt > screenHeight || wSize / sampleSizeInt > screenWidth; sampleSizeInt <<= 1);
		Logger.d("sampleSize == " + sampleSizeInt);
		return sampleSizeInt;
	}

	private void saveCrop() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9619,new Class[0],Void.TYPE).isSupported) {
			return;
		}
		try{
			// A null crop shows a message and keeps the page open, while an
			// IllegalArgumentException shows the same message and closes it.
			Bitmap bitmap = imageView.getCroppedBitmap();
			if (bitmap != null) {
				// The bitmap is scaled on the main thread before it is handed to the saving
				// thread.
				saveCroppedBitmap(scaleBitmap(bitmap, maxX, maxY));
			}else{
				SnackBarHelper.showText(getApplicationContext(), getString(com.ixratia.ucar.pilot.R.string.myuser_edit_info_upload_crop_failed),false);
			}
		}catch(IllegalArgumentException e){
			SnackBarHelper.showText(getApplicationContext(), getString(com.ixratia.ucar.pilot.R.string.myuser_edit_info_upload_crop_failed),false);
			finish();
		}
	}
    //保存截切的位图
	private void saveCroppedBitmap(final Bitmap bitmap) {
		if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{bitmap},this,changeQuickRedirect,false,9620,new Class[]{Bitmap.class},Void.TYPE).isSupported) {
			return;
		}
		// A null bitmap skips saving and closes the page, which leaves the result at
		// RESULT_CANCELED.
		if (bitmap != null) {
			// 保存裁剪的图片，显示进度框
			final ProgressDialog dialog = ProgressDialog.show(this, null,
					getResources().getString(com.ixratia.ucar.pilot.R.string.crop_saving), true, false);
			// The dialog is indeterminate and cannot be cancelled. This runnable dismisses it and
			// recycles the bitmap, and it runs on the main thread through handler, which was
			// created along with the activity.
			final Runnable finishRunnable = new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9630,new Class[0],Void.TYPE).isSupported) {
						return;
					}
					if (dialog.getWindow() != null) {
						dialog.dismiss();
					}

					// The recycle posted by writeBitmapToOutput runs first on the same handler, so
					// this check prevents recycling twice.
					if(bitmap !=null && !bitmap.isRecycled()){
						bitmap.recycle();
					}
				}
			};

			new Thread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				public void run() {
					if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9631,new Class[0],Void.TYPE).isSupported) {
						return;
					}
					try {
						// The write runs off the main thread. Anything it throws is dropped here,
						// and finally still posts finishRunnable, so the dialog always closes.
						writeBitmapToOutput(bitmap);
					} catch (Exception e) {
					} finally {
						handler.post(finishRunnable);
					}
				};
			}).start();
		} else {
			// 其他的情况，取消裁剪
			finish();
		}
	}
    //将图片设置成输入的宽和高
	private Bitmap scaleBitmap(Bitmap bitmap, int scaleX, int scaleY) {
		com.ixratia.ucar.robust.PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(scaleX), new Integer(scaleY)}, this, changeQuickRedirect, false, 9621, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}else {
				try {
				// Scaling happens only when both width and height differ from the target; if
				// either one already matches, the bitmap is returned as is.
				if (bitmap.getWidth() != scaleX && bitmap.getHeight() != scaleY) {
					float widthScale = (float) scaleX / bitmap.getWidth();
					float heightScale = (float) scaleY / bitmap.getHeight();
					// The smaller factor keeps the aspect ratio and fits inside the target box.
					// For example, 800 by 600 into 400 by 400 gives factors 0.5 and 0.667, so the
					// scale is 0.5 and the result is 400 by 300.
					float scale = Math.min(widthScale, heightScale);
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					// An IllegalArgumentException from createBitmap, as with a zero target, is
					// ignored and the unscaled bitmap is returned. Other exceptions and
					// OutOfMemoryError also return it, but they close the page.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
				Logger.e(e, "Error cropping image: ");
				finish();
			} catch (OutOfMemoryError e) {
				Logger.e(e, "OOM cropping image: " + e.getMessage());
				finish();
			}

			return bitmap;
		}
	}

	private void writeBitmapToOutput(Bitmap bitmap) {
		if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{bitmap},this,changeQuickRedirect,false,9622,new Class[]{Bitmap.class},Void.TYPE).isSupported) {
			return;
		}
		// Runs on the worker thread. Mode "rwt" truncates any existing file, so a shorter image
		// leaves no old bytes behind.
		if (outputUri != null) {

			// 保存裁剪后的图片
			OutputStream outputStream = null;
			try {
				outputStream = getContentResolver().openOutputStream(outputUri, "rwt");
				if (outputStream != null && bitmap != null) {
					compressBitmap(bitmap, outputStream);
					outputStream.flush();
					// RESULT_OK is set only after the bytes are written and flushed; on any
					// failure the result stays canceled.
					deliverResult(outputUri);
				}
			} catch (Exception e) {
				Logger.e(e, "Cannot open file: " + outputUri);
				SnackBarHelper.showText(getApplicationContext(), getString(com.ixratia.ucar.pilot.R.string.myuser_edit_info_upload_crop_save_failed),false);
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}else{
			SnackBarHelper.showText(getApplicationContext(), getString(com.ixratia.ucar.pilot.R.string.myuser_edit_info_upload_no_save_path),false);
		}
		// Recycling is posted to the main thread rather than done on the worker, and finish
		// follows whether or not the write succeeded.
		handler.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void run() {
				if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9632,new Class[0],Void.TYPE).isSupported) {
					return;
				}
				if(bitmap !=null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
		});
		finish();
	}

	private void compressBitmap(Bitmap bitmap, OutputStream outputStream) {
		if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{bitmap, outputStream},this,changeQuickRedirect,false,9623,new Class[]{Bitmap.class, OutputStream.class},Void.TYPE).isSupported) {
			return;
		}
		// Compresses into memory first so the size can be checked before anything reaches the
		// output.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		final int oriCompressQuality = 100;
		final int compressQualityDecrement = 10; // 100%，90%，80%...
		final int maxSize = 500;
		bitmap.compress(Bitmap.CompressFormat.JPEG, oriCompressQuality, bos);

		int quality = oriCompressQuality;
		// Quality drops by 10 from 100 until the size, in whole kilobytes rounded down, is at most
		// 500. So 513,023 bytes (500 after integer division) passes, while 513,024 bytes (501)
		// loops again.
		while (bos.toByteArray().length/1024 > maxSize) {
			bos.reset();
			quality -= compressQualityDecrement;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		}
		try {
			bos.writeTo(outputStream);
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Wrapping the IOException lets it reach the catch in writeBitmapToOutput, which shows
			// the save-failed message.
			throw new RuntimeException(e);
		}
	}

	@Override public void onDestroy() {
		if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9624,new Class[0],Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
		imageView.recycleBitmap();
	}

	private void deliverResult(Uri output) {
		if(com.ixratia.ucar.robust.PatchProxy.proxy(new Object[]{output},this,changeQuickRedirect,false,9625,new Class[]{Uri.class},Void.TYPE).isSupported) {
			return;
		}
		// The caller reads the saved location from MediaStore.EXTRA_OUTPUT in the result intent,
		// the same key under which the output Uri arrived in the extras.
		setResult(RESULT_OK, (new Intent()).putExtra(MediaStore.EXTRA_OUTPUT, output));
	}
}
