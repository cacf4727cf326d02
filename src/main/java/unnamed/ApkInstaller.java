/*
 * Installs a downloaded APK only when its first signing certificate matches the running app's, and
 * computes MD5 fingerprints of signatures. installApk checks the signature, opens the file's read
 * permission and hands off to startInstall. startInstall either launches the system installer or,
 * if the app may not install unknown apps, shows a dialog whose right button opens the matching
 * settings page. For resultCode 1, an installed UpgradeEvent is posted on the default EventBus
 * after the installer is launched or after the dialog's left button is pressed.
 */
package unnamed;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.upgrade.activity.UpdateInstallActivity;

import java.io.File;

import java.nio.charset.Charset;
import java.util.Arrays;

/***
 * @description 安装脚本指定路径的APK包
 * @parm context 需要安装该APK的Context， fileApkPath 需要安装的文件路径
 */
public class ApkInstaller {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void installApk(Context context, String fileApkPath, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, fileApkPath, resultCode}, null, changeQuickRedirect, true, 7913,
                new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // On a mismatch only an error snackbar appears; nothing is installed and no event is
        // posted.
        if (verifySignature(context, fileApkPath)) {
            File apkFile = new File(fileApkPath);
            // Readable by everyone, not just the owner, so another process opening the file by
            // path can read it; a failure is only logged and installation continues.
            if (!apkFile.setReadable(true, false)) {
                System.err.println(" file.setReadable.error:" + apkFile.getName());
            }
            startInstall(context, fileApkPath, resultCode);
        } else {
            SnackBarHelper.showText(context, context.getString(R.string.upgrade_download_sign_error), true);
        }

    }

    /**
     * The context is cast to Activity, so callers must pass one; the settings result returns to
     * that Activity's onActivityResult with request code 20000.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void openUnknownSourceSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7914, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(intent, 20000);

    }

    /**
     * Below API 26 the per-app install permission does not exist, so this returns true and the
     * permission dialog is not shown on those versions.
     */
    private static boolean canInstallUnknownApps(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7915,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            return context.getPackageManager().canRequestPackageInstalls();
        else
            return true;
    }

    private static void startInstall(Context context, String filePath, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, filePath, resultCode}, null, changeQuickRedirect, true, 7916,
                new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        if (canInstallUnknownApps(context)) {
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24 a file URI in an intent throws FileUriExposedException, so a content URI
            // from the FileProvider with authority "<package>.provider" is used, with a temporary
            // read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // Posted right after the installer activity is started, not after installation
            // finishes; the event's resultCode stays RESULT_CANCELED because the no-argument
            // constructor is used.
            if (resultCode == 1) {
                UpgradeEvent event = new UpgradeEvent();
                event.installed = true;
                EventBus.getDefault().post(event);
            }
        } else {
            // Unless a patch intervenes, this branch is reached only on API 26 and above, which is
            // why the right-button handler may call the API 26 settings method.
            DialogParams params = DialogParams.oneTitleTwoBtn(context.getResources().getString(R.string.common_action_allow_install_app),
                    context.getResources().getString(R.string.action_cancel),
                    context.getResources().getString(R.string.action_install_unknown_app_setting));
            new CommonAlertDialog().show(context, params, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int buttonId) {
                    if (PatchProxy.proxy(new Object[]{buttonId}, this, changeQuickRedirect, false, 7920,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    // Closes the install screen when it is the caller and, for resultCode 1, posts
                    // the same installed event as the success path.
                    if (context instanceof UpdateInstallActivity) {
                        UpdateInstallActivity installActivity = (UpdateInstallActivity) context;
                        installActivity.finish();
                    }
                    if (resultCode == 1) {
                        UpgradeEvent event = new UpgradeEvent();
                        event.installed = true;
                        EventBus.getDefault().post(event);
                    }
                }

                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onRightButtonClick(int buttonId) {
                    if (PatchProxy.proxy(new Object[]{buttonId}, this, changeQuickRedirect, false, 7921,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    openUnknownSourceSettings(context);
                }
            });
        }

    }

    /**
     * Returns false if the app's own package info cannot be found; an archive the package manager
     * cannot read yields null bytes and fails the comparison unless the installed app also has no
     * signature.
     */
    public static boolean verifySignature(Context context, String apkFilePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, apkFilePath}, null, changeQuickRedirect, true,
                7917, new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares the raw bytes of the installed app's first signature with those of the
        // archive's first signature; two missing signatures count as equal.
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES asks for the legacy signature array, and only its first entry is
            // compared.
            byte[] installed = firstSignatureBytes(pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES));
            byte[] apk = firstSignatureBytes(pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES));
            return Arrays.equals(installed, apk);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null for missing info, a missing signature array or an empty one, so Arrays.equals can
     * compare the results directly.
     */
    private static byte[] firstSignatureBytes(PackageInfo info) {
        if (info != null && info.signatures != null && info.signatures.length > 0) {
            return info.signatures[0].toByteArray();
        }
        return null;
    }

    /**
     * Empty string when the package is absent or unsigned. The signature bytes are decoded as
     * UTF-8 text and that text is hashed, so values match getApkSignatureMd5 for the same
     * certificate but not an MD5 taken over the raw bytes.
     */
    public static String getInstalledSignatureMd5(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true,
                7918, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageInfo packageInfo;
        String md5 = "";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                String content = new String(packageInfo.signatures[0].toByteArray(), Charset.forName("UTF-8"));
                md5 = Md5Utils.md5(content);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return md5;
    }


    /**
     * Archive-file version of getInstalledSignatureMd5; a missing file or one the package manager
     * cannot parse gives an empty string.
     */
    public static String getApkSignatureMd5(Context context, String apkFilePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, apkFilePath}, null, changeQuickRedirect, true,
                7919, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String md5 = "";
        File file = new File(apkFilePath);
        if (file != null && file.exists()) {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (info != null && info.signatures != null && info.signatures.length > 0) {
                String content = new String(info.signatures[0].toByteArray(), Charset.forName("UTF-8"));
                md5 = Md5Utils.md5(content);
            }
        }
        return md5;
    }

}
