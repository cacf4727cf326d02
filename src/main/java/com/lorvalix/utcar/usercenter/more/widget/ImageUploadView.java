/*
 * A single image slot for a feedback form, with three display states: an "add" icon, hidden, or a
 * chosen picture with a clear button. An image arrives by Uri or file path. It is decoded at a
 * size scaled down to the screen, with the file first rotated and rewritten when needed. A copy is
 * written under the app's external "user" files directory, and that copy's path is kept as the
 * view tag, which getFile reads back. Every change of content calls sort on a
 * LinearImageUploadLayout parent, so the parent can reorder its slots.
 */
package com.lorvalix.utcar.usercenter.more.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BitmapUtils;
import unnamed.ClickEventTracker;
import com.orhanobut.logger.Logger;
import unnamed.IoUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarHelper;

/**
 * 可添加和删除的图片
 */

public class ImageUploadView extends FrameLayout implements View.OnClickListener {

	/**
	 * NORMAL shows the add icon and hides the clear button. HINT hides both. SELECTED shows the
	 * image and the clear button.
	 */
	public enum STATE {
		NORMAL, HINT, SELECTED;

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	private ImageView imageView;
	private ImageView clearView;

	/**
	 * Only updateState assigns this; LinearImageUploadLayout reads it to decide order and which
	 * slot is empty.
	 */
	private STATE state = STATE.NORMAL;

	private StateListener stateListener;

	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}

	public interface StateListener {
		void onStateChanged(STATE state);
	}

	public ImageUploadView(Context context) {
		this(context, null);
	}

	public ImageUploadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageUploadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Most methods here begin with this proxy call: when the result is marked supported, its value
	 * is returned and the body below is skipped.
	 */
	private static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(degree), bitmap}, null, changeQuickRedirect, true, 17501, new Class[]{int.class, Bitmap.class}, Bitmap.class);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);

		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The input bitmap is recycled, so callers must use only the returned one; loadFromPath
		// passes a decoded copy it no longer needs.
		bitmap.recycle();
		return bmp;
	}

	private static boolean isExternalStorageMounted() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17502, new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The inflated layout must contain iv_image and iv_clear, because the state switch in
	 * updateState dereferences both views.
	 */
	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17503, new Class[0], void.class).isSupported) {
			return;
		}
		FrameLayout.inflate(getContext(), R.layout.feedback_image_upload_layout, this);

		imageView = (ImageView) findViewById(R.id.iv_image);
		clearView = (ImageView) findViewById(R.id.iv_clear);

		clearView.setOnClickListener(this);

		updateState(STATE.NORMAL);
	}

	// 点击删除
	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17504, new Class[]{View.class}, void.class).isSupported) {
			return;
		}
		// The join point is built before the body, and the finally block reports it, so the click
		// is tracked even if the body throws.
		JoinPoint joinPointF = Factory.makeJP(clickJoinPoint,(Object)this,(Object)this,(Object)v);
		try {
			if (v.getId() == R.id.iv_clear) {
				updateState(STATE.NORMAL);
				// An empty tag makes getFile return null, so a cleared slot contributes no file.
				setTag("");
				// Lets the parent move this now-empty slot behind the selected ones.
				sort();
			}
		} finally {
			ClickEventTracker.getInstance().trackClick(joinPointF);
		}
	}



	public STATE getState() {
		return state;
	}

	/**
	 * The listener runs before the field changes, so a listener that calls getState still sees the
	 * previous state.
	 */
	public void updateState(STATE newState) {
		if (PatchProxy.proxy(new Object[]{newState}, this, changeQuickRedirect, false, 17505, new Class[]{STATE.class}, void.class).isSupported) {
			return;
		}
		if (stateListener != null) {
			stateListener.onStateChanged(newState);
		}
		state = newState;
		switch (newState) {
		case NORMAL:// 未添加。icon为添加，关闭按钮不显示。
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.feedback_image_add);
			clearView.setVisibility(View.INVISIBLE);
			break;
		case HINT:// 提示
			imageView.setVisibility(View.INVISIBLE);
			clearView.setVisibility(View.INVISIBLE);
			break;
		// The image content is left as it is, so callers set the bitmap or load the image before
		// switching to this state.
		case SELECTED:// 已添加。
			imageView.setVisibility(View.VISIBLE);
			clearView.setVisibility(View.VISIBLE);

			break;
		}
	}

	/**
	 * Returns null when the tag is null or empty, as after a clear or a failed cache write;
	 * otherwise it returns a File for the tag text, without checking that the file exists.
	 */
	public File getFile() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17506, new Class[0], File.class);
		if (result.isSupported) {
			return (File) result.result;
		}
		Object tag = getTag();
		if (tag == null) {
			return null;
		}
		String imagePath = tag.toString();
		if (TextUtils.isEmpty(imagePath)) {
			return null;
		}
		return new File(imagePath);
	}

	private void sort() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17507, new Class[0], void.class).isSupported) {
			return;
		}
		if (getParent() instanceof LinearImageUploadLayout) {
			((LinearImageUploadLayout) getParent()).sort();
		}
	}

	/**
	 * The bounds are read in one pass and the pixels decoded in a second, sampled pass, so a large
	 * photo never has to be decoded at full size.
	 */
	public void loadFromUri(Uri uri) {
		if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 17508, new Class[]{Uri.class}, void.class).isSupported) {
			return;
		}
		if (uri == null) {
			return;
		}

		Bitmap bitmap = null;
		InputStream inputStream = null;

		try {
			int sampleSize = computeSampleSize(uri);

			// A fresh stream is opened because the bounds pass read and closed the first one.
			inputStream = getContext().getContentResolver().openInputStream(uri);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d(e.toString());
		} finally {
			IoUtils.closeQuietly(inputStream);
		}
		if (bitmap != null) {
			// The tag gets the cache copy's path, not the source Uri; if writing the copy fails,
			// the tag is "" and getFile returns null even though the image is shown.
			String path = saveBitmapToCache(bitmap);
			setTag(path);
			imageView.setImageBitmap(bitmap);

			updateState(STATE.SELECTED);

			sort();
		} else {
			SnackBarHelper.showText(getContext().getApplicationContext(),
					getResources().getString(R.string.crop_bitmap_disable), false, new boolean[0]);
		}
	}

	/**
	 * 计算inSampleSize
	 */
	private int computeSampleSize(Uri uri) throws IOException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 17509, new Class[]{Uri.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream input = null;
		try {
			input = getContext().getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(input, null, options);
		} finally {
			IoUtils.closeQuietly(input);
		}
		return calculateSampleSize(options);
	}

	private int computeSampleSizeFromFile(String path) throws IOException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 17510, new Class[]{String.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream input = null;
		try {
			input = new FileInputStream(path);
			BitmapFactory.decodeStream(input, null, options);
		} finally {
			IoUtils.closeQuietly(input);
		}
		return calculateSampleSize(options);
	}

	private int calculateSampleSize(BitmapFactory.Options options) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 17511, new Class[]{BitmapFactory.Options.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int sampleSize = 1;
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int screenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

		// The sample size doubles until both scaled sides fit the screen. For example, a 3000×4000
		// image on a 1080×1920 screen gives 4000/1=4000, 4000/2=2000, then 4000/4=1000 and
		// 3000/4=750, which both fit, so the result is 4. If the bounds could not be read, the
		// sides are not positive and the result is 1.
		while (options.outHeight / sampleSize > screenHeight || options.outWidth / sampleSize > screenWidth) {
			sampleSize = sampleSize << 1;
		}
		Logger.d("sampleSize == " + sampleSize);
		return sampleSize;
	}

	/**
	 * When the file records a rotation, a sampled, rotated copy overwrites the original file on a
	 * background thread, and the file is then loaded through loadFromUri. Otherwise the file is
	 * loaded directly.
	 */
	public void loadFromPath(String path) {
		if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 17512, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		int degree = BitmapUtils.getRotationDegrees(path);
		if (degree != 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			try {
				options.inSampleSize = computeSampleSizeFromFile(path);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Bitmap sampleBitmap = BitmapFactory.decodeFile(path, options);
			Bitmap bitmap = sampleBitmap == null ? null : rotateBitmap(degree, sampleBitmap);
			if (bitmap != null) {
				// If decoding fails, nothing is saved or loaded, and the slot stays as it was.
				saveBitmapAsync(bitmap, path);
			}
		} else {
			try {
				Uri uri = Uri.fromFile(new File(path));
				loadFromUri(uri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The write runs off the main thread. The reload is posted back through View.post because
	 * loadFromUri changes views.
	 */
	private void saveBitmapAsync(final Bitmap bitmap, final String path) {
		if (PatchProxy.proxy(new Object[]{bitmap, path}, this, changeQuickRedirect, false, 17513, new Class[]{Bitmap.class, String.class}, void.class).isSupported) {
			return;
		}
		if (bitmap == null) {
			return;
		}
		final Runnable postRunnable = new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17519, new Class[0], void.class).isSupported) {
					return;
				}
				Uri uri = Uri.fromFile(new File(path));
				loadFromUri(uri);
			}
		};
		new Thread(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17520, new Class[0], void.class).isSupported) {
					return;
				}
				try {
					saveBitmap(bitmap, path);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Posting in finally means the file is reloaded even when the write threw, in
					// which case the unrotated original is shown.
					post(postRunnable);
				}
			}
		}).start();
	}

	@SuppressLint("WrongThread")
	private void saveBitmap(Bitmap bitmap, String path) {
		if (PatchProxy.proxy(new Object[]{bitmap, path}, this, changeQuickRedirect, false, 17514, new Class[]{Bitmap.class, String.class}, void.class).isSupported) {
			return;
		}
		OutputStream os = null;
		try {
			os = new FileOutputStream(path);
			if (os != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
			}
		} catch (IOException e) {
			Logger.e("Cannot open file: " + path);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			bitmap.recycle();
		}
	}

	/**
	 * Returns the written file's path, or "" when there is no external files directory, storage is
	 * not mounted, or the write throws. The bitmap is not recycled, because loadFromUri still
	 * displays it.
	 */
	private String saveBitmapToCache(Bitmap bitmap) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 17515, new Class[]{Bitmap.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		File file = getContext().getExternalFilesDir("user");
		if (file != null) {
			String cachePath = file.getPath();
			if (!TextUtils.isEmpty(cachePath) && ensureDirectory(cachePath)) {
				// The file name is the current time in milliseconds, so two saves in the same
				// millisecond would use the same name.
				String fileName = cachePath + "/" + System.currentTimeMillis() + ".png";

				// 命名画图片
				OutputStream os = null;
				try {
					os = new FileOutputStream(fileName);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return fileName;
			}
		}
		return "";
	}

	/**
	 * A true result means external storage is mounted. The result of mkdirs is not part of it.
	 */
	private boolean ensureDirectory(String cachePath) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cachePath}, this, changeQuickRedirect, false, 17516, new Class[]{String.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (!isExternalStorageMounted()) {
			return false;
		}
		File file = new File(cachePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return true;
	}

	public void showImage(String path) {
		if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 17517, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		setTag(path);
		Sdk.getLocationService().loadImage("file://"+path, imageView);
		updateState(STATE.SELECTED);
		sort();
	}
	/**
	 * Declared above the static block, so this null initializer runs first and initJoinPoints then
	 * assigns the real value; moving the block above it would let null overwrite that value.
	 */
	private static JoinPoint.StaticPart clickJoinPoint = null;
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17518, new Class[0], void.class).isSupported) {
			return;
		}
		Factory jpFactory = new Factory("ImageUploadView.java", ImageUploadView.class);
		clickJoinPoint = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.more.widget.ImageUploadView", "android.view.View", "v", "", "void"), 92);
	}
}
