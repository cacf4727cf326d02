/*
 * Saves a bitmap as a JPEG under the app's external files directory, registers it with the system
 * image store and asks the media scanner to index it; separately it turns a Base64 string,
 * optionally carrying a prefix up to a comma, back into a bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {
    /**
     * Shared by both methods: each first passes its arguments to PatchProxy.proxy with this field,
     * and when the returned result is supported that result is returned instead of running the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存 Bitmap 进相册
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bitmap}, null, changeQuickRedirect, true, 4692, new Class[]{Context.class, Bitmap.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 首先保存图片
        String path = context.getExternalFilesDir(null).getAbsolutePath();
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
        // The name is the current time in milliseconds plus .jpg, so two saves in the same
        // millisecond target the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file_target = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file_target);
            // Quality is 60 on a 0 to 100 scale; this return value becomes the method's result,
            // while the insert and broadcast below still run when it is false.
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file_target.getAbsolutePath(), fileName, null);
            // 通知图库更新
            Uri uri = Uri.fromFile(file_target);
            // Broadcasting a scan request for the file URI lets the gallery pick up the copy at
            // its saved path as well.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(scannerIntent);
            return success;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    //解码图片
    public static Bitmap decodeBase64Image(@NonNull String base64) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{base64}, null, changeQuickRedirect, true, 4693, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            // Everything up to and including the first comma is dropped, so
            // data:image/png;base64,AAAA decodes only AAAA; with no comma indexOf gives -1, the
            // substring starts at 0 and the whole string is decoded. Flag 0 is Base64.DEFAULT.
            byte[] decode = Base64.decode(base64.substring(base64.indexOf(",") + 1), 0);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            // Malformed Base64 throws and ends here as null; bytes that are not an image make
            // decodeByteArray return null as well.
            return null;
        }
    }
}
