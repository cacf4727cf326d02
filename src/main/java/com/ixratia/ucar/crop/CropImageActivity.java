/*
 * Lets the user fit a picture inside a fixed crop frame and writes the cropped region as JPEG to a
 * Uri chosen by the caller. onCreate takes the input Uri from the intent data and outputX, outputY
 * and output from its extras. It then decodes the image, downsampled to the screen size, into a
 * MatrixImageView. The static cropImage reads that view's cropRect and image matrix back, cuts the
 * region from the loaded bitmap, scales it toward maxX by maxY and starts a SaveRunnable thread
 * with a SaveCallback. saveBitmap compresses and writes the bitmap, sets the result and queues
 * toasts and a ResultRunnable on the handler before finishing.
 */
package com.ixratia.ucar.crop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

import com.ixratia.ucar.pilot.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.CancelClickListener;
import unnamed.DoneClickListener;
import unnamed.Logger2;
import unnamed.ResultRunnable;
import unnamed.SaveCallback;
import unnamed.SaveRunnable;
import unnamed.ScreenUtils;

public class CropImageActivity extends Activity {

    /**
     * Holds the loaded bitmap and the crop frame that cropImage and onDestroy read back.
     */
    private MatrixImageView imageView;

    /**
     * A power of two chosen by calculateSampleSize and read only while decoding in onCreate.
     */
    private int sampleSize;
    private int maxX;   // 输出位图宽度
    private int maxY;   // 输出位图高度
    private Uri outputUri;  // 输出位图路径
    private Uri inputUri;   // 输入路径
    private final Handler handler = new Handler();

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crop__activity_crop);

        // 初始化组件
        imageView = (MatrixImageView) findViewById(R.id.crop_image);
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_done).setOnClickListener(new DoneClickListener(this));

        // 初始化数据
        Intent intent = getIntent();
        if (intent == null) {
            Toast.makeText(getApplicationContext(), R.string.crop_failed_retry, Toast.LENGTH_LONG).show();
            finish();
        }
        Bundle bundle = intent.getExtras();
        inputUri = intent.getData();
        if (bundle != null) {
            // Keys missing from the extras read as 0.
            maxX = bundle.getInt("outputX");
            maxY = bundle.getInt("outputY");
            outputUri = (Uri) bundle.getParcelable("output");
        }

        Bitmap bitmap = null;
        if (inputUri != null) {
            InputStream inputStream = null;
            try {
                // The bounds pass opens and closes its own stream before this one is opened,
                // because decodeStream consumes the stream it reads.
                sampleSize = calculateSampleSize(inputUri);
                Logger2.d("sampleSize == " + sampleSize);
                inputStream = getContentResolver().openInputStream(inputUri);
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = sampleSize;
                // A null decode result or any exception above leaves bitmap null, which leads to
                // the toast-and-finish branch below.
                bitmap = BitmapFactory.decodeStream(inputStream, null, option);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                Toast.makeText(getApplicationContext(), R.string.crop_bitmap_disable, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Decodes only the bounds of the image (inJustDecodeBounds fills just outWidth and outHeight),
     * then doubles size until the image divided by it fits the screen in both dimensions. Example:
     * a 4000x3000 image on a 1080x1920 screen fails at 1 (3000 > 1920) and at 2 (2000 > 1080), and
     * fits at 4 (1000x750). If the bounds can't be read, outWidth and outHeight are -1 and the
     * result stays 1.
     */
    private int calculateSampleSize(Uri uri) throws IOException {
        InputStream input = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            input = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, options);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        int height, width;
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(this);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

        int size = 1;
        while (options.outHeight / size > height
                || options.outWidth / size > width) {
            size = size << 1;
        }
        Logger2.d("sampleSize == " + size);
        return size;
    }

    /**
     * Scales uniformly by the smaller of the two ratios, so the result fits inside maxX by maxY
     * and keeps its aspect ratio. Example: 800x800 with a 400x300 target gives ratios 0.5 and
     * 0.375, so the result is 300x300. Scaling happens only when both the width and the height
     * differ from the target; otherwise the input is returned as is.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxX, int maxY) {
        try {
            if (bitmap.getWidth() != maxX && bitmap.getHeight() != maxY) {
                float widthScale = (float) maxX / bitmap.getWidth();
                float heightScale = (float) maxY / bitmap.getHeight();
                float scale = Math.min(widthScale, heightScale);

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                return Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
            Logger2.e("android-crop", "Error cropping image: " + e.getMessage(), e);
            finish();
        } catch (OutOfMemoryError e) {
            Logger2.e("android-crop", "OOM cropping image: " + e.getMessage(), e);
            finish();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MatrixImageView imageView = this.imageView;
        // The view's bitmap is freed only while it is still live, so one that was already recycled
        // is left alone.
        if (imageView.bitmap != null && !imageView.bitmap.isRecycled()) {
            imageView.bitmap.recycle();
        }
        System.gc();
    }

    /**
     * Converts cropRect from view pixels to bitmap pixels using the current image matrix, cuts
     * that region out of the view's bitmap and scales it to the requested size. On success it
     * shows a progress dialog and saves on a new thread; a null cut shows a crop-failed toast and
     * leaves the activity open.
     */
    public static void cropImage(CropImageActivity activity) {
        MatrixImageView imageView = activity.imageView;
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        // Map the crop frame from view coordinates back to bitmap coordinates
        int x = Math.round(-values[2] / values[0]);
        // x uses only the x translation because cropRect.left is 0, while y subtracts the
        // translation from cropRect.top. Example: scale 2, translation (-100, 100) and
        // cropRect.top 300 give x = 50 and y = (300 - 100) / 2 = 100.
        int y = Math.round((imageView.cropRect.top - values[5]) / values[4]);
        x = x < 0 ? 0 : x;      // 控制x的取值范围，边界值限定为0
        y = y < 0 ? 0 : y;      // 控制y的取值范围，边界值限定为0
        // With scale 2, a 1080-pixel-wide frame covers 540 bitmap pixels.
        int width = Math.round(imageView.cropRect.width() / values[0]);   // 剪切框宽度
        int height = Math.round(imageView.cropRect.height() / values[4]); // 剪切框高度
        // Width and height are capped at the bitmap room left past x and y.
        width = width > imageView.imageWidth - x ? (int) imageView.imageWidth - x : width;
        height = height > imageView.imageHeight - y ? (int) imageView.imageHeight - y : height;

        // The clamps above keep x + width within imageWidth and y + height within imageHeight.
        // This call copies the region without scaling.
        Bitmap bitmap = Bitmap.createBitmap(imageView.bitmap, x, y, width, height);
        if (bitmap != null) {
            Bitmap scaleBitmap = null;
            try {
                scaleBitmap = activity.scaleBitmap(bitmap, activity.maxX, activity.maxY);
            } catch (IllegalArgumentException e) {
                activity.finish();
                return;
            }
            if (scaleBitmap != null) {
                // The dialog is indeterminate and can't be cancelled (the last argument is false).
                // It is handed to SaveCallback together with the scaled bitmap.
                ProgressDialog progressDialog = ProgressDialog.show(
                        activity, null,
                        activity.getResources().getString(R.string.crop_saving), true, false);
                SaveCallback callback = new SaveCallback(activity, progressDialog, scaleBitmap);
                new Thread(new SaveRunnable(activity, scaleBitmap, callback)).start();
            } else {
                activity.finish();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.myuser_edit_info_upload_crop_failed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens outputUri in "rwt" mode, so an existing file is truncated, and encodes the bitmap as
     * JPEG at quality 100. It then lowers the quality by 10 and re-encodes until the size divided
     * by 1024 is at most 500. Example: 900 KB at 100, 600 KB at 90 and 450 KB at 80 means the
     * quality-80 bytes are written.
     */
    public static void saveBitmap(CropImageActivity activity, Bitmap bitmap) {
        if (activity.outputUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = activity.getContentResolver().openOutputStream(activity.outputUri, "rwt");
                if (outputStream != null) {
                    if (bitmap != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        int quality = 100;
                        while (bos.toByteArray().length / 1024 > 500) { // 将裁剪的图片压缩到500kb以下
                            bos.reset();
                            quality -= 10;
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                        }
                        try {
                            bos.writeTo(outputStream);
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        outputStream.flush();
                        // RESULT_OK and the output Uri are set only after the bytes have been
                        // written and flushed, so every failure path leaves the result unset here.
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("output", activity.outputUri));
                    }
                }
            } catch (Exception e) {
                // Every failure ends up here, including the IOException rethrown from writeTo; it
                // is logged and a save-failed toast is queued.
                Logger2.e("android-crop", "Cannot open file: " + activity.outputUri, e);
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.myuser_edit_info_upload_crop_save_failed), Toast.LENGTH_LONG).show();
                    }
                });
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.myuser_edit_info_upload_no_save_path), Toast.LENGTH_LONG).show();
                }
            });
        }
        // The handler was created on the main thread, so the messages above and ResultRunnable run
        // there even when this method is called from the save thread.
        activity.handler.post(new ResultRunnable(activity, bitmap));
        // The activity finishes on every path, success or failure, after the result runnable has
        // been queued.
        activity.finish();
    }

    /**
     * Exposes the activity's handler to code outside the class.
     */
    public static Handler getHandler(CropImageActivity activity) {
        return activity.handler;
    }

}
