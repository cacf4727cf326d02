/*
 * Drives an in-app APK upgrade: a dialog offers the update, FileDownloadManager fetches the
 * package, progress is mirrored in the dialog and in one status-bar notification, and the finished
 * file goes to ApkInstaller. start must come first, because it stores the UpgradeInfo that the
 * dialog and the download read. onStart then picks mode 1 (forced, when focus is set) or mode 0
 * and shows page 0. showPage draws pages 0, 1 and 2 (prompt, downloading, failed) into the same
 * dialog views, and each page rebinds the button listeners, so what a button does depends on the
 * last page drawn and on the mode. Download callbacks post their view work to handler, which
 * shares length and the throttle fields with the dialog code, and decisions go back through
 * UpgradeActionListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.upgrade.UpgradeInfo;
import com.lorvalix.businesscomponent.upgrade.activity.UpdateInstallActivity;
import com.lorvalix.sdk.filedownload.DownloadFileConfiguration;
import com.lorvalix.sdk.filedownload.FileDownloadCallbackInterface;
import com.lorvalix.sdk.filedownload.FileDownloadManager;

import com.orhanobut.logger.Logger;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * 升级操作助手类
 */

public class UpdateHelper {

    /**
     * Read by every PatchProxy.proxy call in this class: when the call reports isSupported, the
     * method returns the proxied result at once and its own body never runs. Each anonymous class
     * below declares its own copy for the same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for resources, dialog creation, snackbars and intents; its application context is
     * handed to the download manager.
     */
    private Context context;

    /**
     * showDialog replaces this on every call, and the finished-download callback dismisses it and
     * sets it to null, which is why later dismiss calls check for null first.
     */
    private AlertDialog dialog;
    /**
     * Looked up once by bindViews and shared by all three pages, which only toggle visibility and
     * text on these views.
     */
    private TextView titleText,
            versionText,
            descText, forceDescText,
            downloadNowText, currentSizeText, percentText, failText;
    private Button leftButton, rightButton, centerButton;
    /**
     * Optional texts for page 0; each field is applied only when non-empty, otherwise the layout's
     * own text stays.
     */
    private UpgradeDialogInfo dialogInfo;
    /**
     * 1 for a forced upgrade and 0 for an optional one, set by resolveMode; it stays -1 until
     * then, and no page branch matches that value.
     */
    private int mode = -1;
    /**
     * Target file update.apk inside the app's external update dir; only prepareDownloadDir sets
     * it, so the retry paths and installApk depend on that call having succeeded first.
     */
    private String apkPath;
    private File updateDir;
    private UpgradeInfo upgradeInfo;
    private Notification mNotification;
    private UpgradeActionListener listener;
    /**
     * Describes the current download; pauseDownload and the pause callback check it for null to
     * tell whether any download was ever set up.
     */
    private DownloadFileConfiguration downloadConfig;
    /**
     * Bytes shown at the last UI refresh; the progress callback redraws only when current exceeds
     * this by more than progressStepBytes.
     */
    private long lastProgressBytes = 0;
    /**
     * Refresh threshold; it starts at 80000 and is replaced by one percent of the total on every
     * progress callback.
     */
    private long progressStepBytes = 80000;
    private FileDownloadManager downloadManager = null;
    /**
     * Path of the file being downloaded, set by prepareFile; the finished-download callback passes
     * it to the install activity and to ApkInstaller.
     */
    private String downloadPath;
    /**
     * Builds and posts the notifications; created in the constructor, so it is not null here.
     */
    private NotificationHelper notifier;
    private ProgressBar progressBar;
    private LinearLayout apkNowLayout;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this helper; download callbacks route all view updates through it.
     */
    private Handler handler = new Handler();
    /**
     * Total size from the latest progress callback, also persisted as apkLength; 0 means none was
     * reported since the last resetProgress, and that blocks the automatic install.
     */
    private long length = 0;

    /**
     * Only stores its collaborators; nothing is shown until start.
     */
    public UpdateHelper(Context context,UpgradeDialogInfo dialogInfo, UpgradeActionListener listener) {
        this.context = context;
        this.dialogInfo = dialogInfo;
        this.notifier = new NotificationHelper(context);
        this.listener = listener;
    }

    /**
     * Converts bytes to mebibytes with one decimal and wraps the number in a string resource. The
     * decimal separator is forced to '.', so a locale that uses ',' prints the same text. Example:
     * 1572864 / 1048576 = 1.5, formatted as "1.5"; 0 bytes gives "0.0".
     */
    public String formatSize(long bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(bytes)}, this, changeQuickRedirect, false, 7841, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols formatSymbol = new DecimalFormatSymbols();
        formatSymbol.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(formatSymbol);
        String size = df.format((bytes * 1.0F) / 1048576.0F);
        return this.context.getString(R.string.upgrade_offline_map_size, size);
    }

    /**
     * An empty or null download address ends the flow silently with no dialog; otherwise the info
     * is kept for every later step. upgradeInfo itself must not be null, because its address is
     * read first.
     */
    public void start(UpgradeInfo upgradeInfo) {
        if (PatchProxy.proxy(new Object[]{upgradeInfo}, this, changeQuickRedirect, false, 7842, new Class[]{UpgradeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(upgradeInfo.address)) {
            return;
        }
        this.upgradeInfo = upgradeInfo;
        onStart();
    }

    /**
     * Order matters: the mode must be known before page 0 is drawn, and showDialog must bind the
     * views that showPage writes to. Passing false keeps the back key from closing the dialog.
     */
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.resolveMode();
        showDialog(false);
        showPage(0, mode);
    }

    /**
     * 提示退出并通知监听者退出APP。
     */
    private void showLogoutAndExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the exit hint and then reports true to the listener; the helper itself does not
        // close the app.
        SnackBarHelper.showText(context, context.getString(R.string.upgrade_logout_totast), true, new boolean[0]);
        listener.onUpgradeDecision(true);
    }

    /**
     * A null upgradeInfo or a false focus both give optional mode 0.
     */
    private void resolveMode() {
        if (this.upgradeInfo != null && this.upgradeInfo.focus) {
            this.mode = 1;
        } else {
            this.mode = 0;
        }
    }

    /**
     * Returns true only when external storage is available and the app's external update dir
     * resolves to a non-empty path. It then sets apkPath to update.apk inside that dir and creates
     * the dir if it is missing. On false, apkPath keeps any earlier value.
     */
    private boolean prepareDownloadDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7845, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (CacheDirs.isExternalStorageAvailable()) {
            updateDir = this.context.getExternalFilesDir("update");
            if (updateDir == null) return false;
            String path = this.context.getExternalFilesDir("update").getPath();
            if(!TextUtils.isEmpty(path)){
                apkPath = path + File.separator + "update.apk";
                updateDir = new File(path);
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }
            }else{
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh dialog on each call and overwrites the field, so the views are rebound to the
     * new window. bindViews must follow setContentView, because it searches the dialog window for
     * the layout's views. Touches outside the dialog never close it; cancel decides whether the
     * back key can.
     */
    public void showDialog(boolean cancel) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7846, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancel);
        bindViews();
        bindDismissListener();
    }

    /**
     * Every dismissal, whether by button, by back key or by the finished-download callback,
     * reaches listener.onDismiss when a listener is set.
     */
    private void bindDismissListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 7864, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (UpdateHelper.this.listener != null) {
                    UpdateHelper.this.listener.onDismiss();
                }
            }
        });
    }

    /**
     * Assumes update_dialog is the window content and upgradeInfo is set, because the download
     * title is filled here with the new version.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleText = (TextView) this.dialog.getWindow().findViewById(R.id.update_dialog_title);
        this.versionText = (TextView) this.dialog.getWindow().findViewById(R.id.update_version);
        this.descText = (TextView) this.dialog.getWindow().findViewById(R.id.update_dialog_desc1);
        this.downloadNowText = (TextView) this.dialog.getWindow().findViewById(R.id.tv_update_now_text);
        this.downloadNowText.setText(this.context.getString(R.string.upgrade_now_download) + upgradeInfo.newver);
        this.currentSizeText = (TextView) this.dialog.getWindow().findViewById(R.id.tv_update_now_current);
        this.percentText = (TextView) this.dialog.getWindow().findViewById(R.id.tv_update_now_percent);
        this.failText = (TextView) this.dialog.getWindow().findViewById(R.id.update_force_dialog_fail_text);
        this.forceDescText = (TextView) this.dialog.getWindow().findViewById(R.id.update_force_dialog_desc2);
        this.leftButton = (Button) this.dialog.getWindow().findViewById(R.id.update_dialog_leftbutton);
        this.rightButton = (Button) this.dialog.getWindow().findViewById(R.id.update_dialog_rightbutton);
        this.centerButton = (Button) this.dialog.getWindow().findViewById(R.id.update_dialog_centerbutton);
        this.apkNowLayout = (LinearLayout) this.dialog.getWindow().findViewById(R.id.ll_update_apk_now);
        this.progressBar = (ProgressBar) this.dialog.getWindow().findViewById(R.id.pb_update_now_progress);
    }

    /**
     * Starts a fresh download: prepareFile creates an empty target and resetProgress zeroes the UI
     * and length. Then a new configuration and a new manager are built before the download starts.
     * isFilterRedirect goes straight into DownloadFileConfiguration, and replacing downloadConfig
     * makes pauseDownload target this download.
     */
    public void startDownload(String downloadPath, boolean isFilterRedirect) {
        if (PatchProxy.proxy(new Object[]{downloadPath, new Byte(isFilterRedirect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7849, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        prepareFile(downloadPath);
        resetProgress();
        this.downloadConfig = new DownloadFileConfiguration(this.downloadPath, upgradeInfo.address, isFilterRedirect);
        downloadManager = createDownloadManager();
        downloadManager.startDownload(downloadConfig);
        Logger.d("addDownloadFile is success");
    }

    /**
     * Builds a manager whose callbacks turn download events into dialog, notification and install
     * actions. View work is posted to handler, while the free-space check in onProgress runs where
     * the callback is delivered. Assigns the field and returns it.
     */
    private FileDownloadManager createDownloadManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7850, new Class[0], FileDownloadManager.class);
        if (result.isSupported) {
            return (FileDownloadManager) result.result;
        }
        this.downloadManager = new FileDownloadManager(this.context.getApplicationContext(), new FileDownloadCallbackInterface() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A pause is shown as a failure: a failure notification when a configuration exists,
            // page 2 with its retry button, and zeroed progress.
            @Override
            public void onPause() throws RemoteException {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7865, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7869, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (downloadConfig != null) {
                            showNotification(context.getString(R.string.upgrade_download_fail), context.getString(R.string.upgrade_download_fail), 0, 0, null, false);
                        }
                        showPage(2, mode);
                        resetProgress();
                    }
                });
            }

            // An error only zeroes the progress display; the page is not changed here.
            @Override
            public void onError() throws RemoteException {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7866, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onError();
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7870, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        resetProgress();

                    }
                });
            }

            // Treated as the end of the download: the dialog shows 100%, a done notification is
            // posted, and then a tappable one replaces it under the same id 1000. Tapping that one
            // opens UpdateInstallActivity with the file path.
            @Override
            public void onStart(DownloadFileConfiguration configuration) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 7867, new Class[]{DownloadFileConfiguration.class}, Void.TYPE).isSupported) {
                    return;
                }
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7871, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showDownloadDone();
                        showNotification(context.getString(R.string.upgrade_download_ok), context.getString(R.string.upgrade_download_ok), 100, 100, null, true);
                        Intent intent = new Intent();
                        intent.setClass(context, UpdateInstallActivity.class);
                        intent.putExtra("isInstall", true);
                        intent.putExtra("apkPath", downloadPath);
                        // Only forced mode adds isForce (the int 1) and CLEAR_TOP; optional mode
                        // sends isInstall and apkPath alone.
                        if (UpdateHelper.this.mode == 1) {
                            intent.putExtra("isForce", UpdateHelper.this.mode);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        // Request code 0 with FLAG_UPDATE_CURRENT lets a later completion reuse
                        // this PendingIntent with new extras.
                        PendingIntent intent2 = PendingIntent
                                .getActivity(context, 0, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotification(context.getString(R.string.upgrade_download_pre_install), context.getString(R.string.upgrade_download_pre_install), 0, 0, intent2, true);
                        // The dialog is closed and dropped here; later null checks treat it as
                        // already gone.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }

                        // Installs at once only if a total size came through onProgress; otherwise
                        // the user must tap the notification.
                        if (length != 0) {
                            ApkInstaller.installApk(context, downloadPath, mode);
                        }

                        // Below API 26 (O) the install-permission check is skipped and counts as
                        // granted.
                        boolean verisonOver8 = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            verisonOver8 = context.getPackageManager().canRequestPackageInstalls();
                        }
                        // Forced mode with install permission reports false to the listener;
                        // optional mode, or forced mode without the permission, reports nothing.
                        if (mode == 1 && verisonOver8) {
                            listener.onUpgradeDecision(false);
                        }
                    }
                });
            }

            // Records total as length, sets the refresh step to 1% of it, persists it as apkLength
            // and then checks free space. Example: a total of 10,000,000 gives a step of 100,000;
            // a total under 100 gives a step of 0, so every increase redraws.
            @Override
            public void onProgress(final long total, final long current) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{new Long(total), new Long(current)}, this, changeQuickRedirect, false, 7868, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                length = total;
                progressStepBytes = (long) (total * 0.01);
                PrefsStore.putLong("apkLength",length);
                // Free space at apkPath must exceed the whole total, not just the bytes still to
                // come; otherwise a snackbar appears and this download is paused.
                if (StorageUtils.getAvailableStorageSize(apkPath) > length) {
                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7872, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Throttle: with a step of 100,000 and last at 0, current 150,000
                            // redraws and becomes the new last, while 200,000 then waits. percent
                            // truncates, so 150,000 of 10,000,000 shows 1%.
                            if (current - lastProgressBytes > progressStepBytes) {
                                lastProgressBytes = current;
                                int percent = (int) ((current / (double) total) * 100);
                                String size = formatSize(current) + "/" + formatSize(total);
                                currentSizeText.setVisibility(View.VISIBLE);
                                currentSizeText.setText(size);
                                percentText.setText(percent + "%");
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(percent);
                                // Reuses notification id 1000 as an ongoing entry, with the
                                // percent added to a fixed title prefix.
                                showNotification("示例出行: " + percent + "%  ", context.getString(R.string.upgrade_download_now), 100, percent, null, false);
                            }
                        }
                    });
                } else {
                    SnackBarHelper.showText(context, context.getString(R.string.upgrade_download_no_room), true,
                            new boolean[0]);
                    downloadManager.pauseDownload(downloadConfig);
                }
            }
        });
        return this.downloadManager;
    }

    /**
     * Shows the final size as length/length; if no progress came, both parts read 0.0.
     */
    private void showDownloadDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.downloadNowText.setText(this.context.getString(R.string.upgrade_now_download) + upgradeInfo.newver);
        String size = formatSize(length) + "/" + formatSize(length);
        this.currentSizeText.setText(size);
        this.percentText.setText("100%");
        this.progressBar.setProgress(100);
    }

    /**
     * Creates the parent dirs and an empty file if they are absent; an IOException is only
     * printed, and the caller continues. The path is also recorded as the install path.
     */
    private void prepareFile(String downloadPath) {
        if (PatchProxy.proxy(new Object[]{downloadPath}, this, changeQuickRedirect, false, 7852, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.downloadPath = downloadPath;
        File file = new File(this.downloadPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Zeroes length first, so both sizes in the text format as 0. The throttle is reset too, so
     * the next download redraws after its first step.
     */
    private void resetProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        length = 0;
        this.progressBar.setProgress(0);
        this.currentSizeText.setText(formatSize(0) + "/" + formatSize(length));
        this.lastProgressBytes = 0;
        this.percentText.setText(this.context.getString(R.string.upgrade_download_zero_percent));
    }

    /**
     * Removes the target file and its sibling with a .tmp suffix, each only if it is present.
     */
    private void deleteOldFiles(String oldFile) {
        if (PatchProxy.proxy(new Object[]{oldFile}, this, changeQuickRedirect, false, 7854, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(oldFile);
        if (file.exists()) {
            FileUtils2.deleteFile(file);
        }
        File tempFile = new File(oldFile + ".tmp");
        if (tempFile.exists()) {
            FileUtils2.deleteFile(tempFile);
        }
    }

    /**
     * Page 0. In forced mode the extra description is shown with a default text, which
     * dialogInfo.notes replaces when present. In optional mode it stays hidden even if notes sets
     * its text.
     */
    private void showUpdateState(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 7855, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mode == 1) {
            this.forceDescText.setVisibility(View.VISIBLE);
            this.forceDescText.setText(context.getString(R.string.upgrade_download_des2));
        } else {
            this.forceDescText.setVisibility(View.GONE);
        }

        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.title)) {
            this.titleText.setText(dialogInfo.title);
        }

        if (this.dialogInfo != null && !StringUtils2.isEmpty(this.dialogInfo.version)) {
            this.versionText.setText(this.dialogInfo.version);
            this.versionText.setVisibility(View.VISIBLE);
        }

        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.message)) {
            this.descText.setText(dialogInfo.message);
        }

        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.notes)) {
            this.forceDescText.setText(dialogInfo.notes);
        }

        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.leftButtonText)) {
            this.leftButton.setText(dialogInfo.leftButtonText);
        }

        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.rightButtonText)) {
            this.rightButton.setText(dialogInfo.rightButtonText);
        }

        // Left button on page 0: forced mode pauses any download, shows the exit hint and reports
        // true; optional mode closes the dialog and reports onCancel.
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7873, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mode == 1) {
                    pauseDownload();
                    showLogoutAndExit();
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });

        // Right button on page 0 needs a usable download dir; if it gets one, it reports
        // onConfirm, switches to page 1 and starts or restarts the download.
        rightButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7875, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!prepareDownloadDir()) {
                    SnackBarHelper.showText(context, context.getString(R.string.upgrade_download_no_sdcard),
                            true, new boolean[0]);
                } else {
                    if(listener != null){
                        listener.onConfirm();
                    }
                    showPage(1, mode);
                    retryDownload();
                }
            }

        });
    }

    /**
     * Page 1. Forced mode hides the left and right buttons and shows a single exit button;
     * optional mode relabels left and right. Listeners are set on all three buttons in both modes,
     * the info views are hidden and the progress views appear.
     */
    private void showDownloadingState(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 7856, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mode == 1) {
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            centerButton.setVisibility(View.VISIBLE);
            forceDescText.setVisibility(View.VISIBLE);
            forceDescText.setText(context.getString(R.string.upgrade_logout_des2));
            centerButton.setText(context.getString(R.string.upgrade_logout_application));
        } else if (mode == 0) {
            rightButton.setText(context.getString(R.string.upgrade_background_text));
            leftButton.setText(context.getString(R.string.upgrade_cance_download_text));
        }
        this.versionText.setVisibility(View.GONE);
        this.descText.setVisibility(View.GONE);
        this.failText.setVisibility(View.GONE);
        this.apkNowLayout.setVisibility(View.VISIBLE);
        this.currentSizeText.setVisibility(View.VISIBLE);
        this.percentText.setVisibility(View.VISIBLE);

        // The exit button pauses the download, then shows the exit hint and reports true.
        centerButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7877, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                pauseDownload();
                showLogoutAndExit();
            }
        });

        // Left button closes the dialog, pauses the download and reports onShow.
        leftButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7879, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                pauseDownload();
                listener.onShow();
            }
        });

        // Right button closes the dialog without pausing, so the download goes on with only the
        // notification showing progress, and then reports onStatReport.
        rightButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7881, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                listener.onStatReport();
            }
        });
    }

    /**
     * Page 2. Hides the progress views and the exit-only button, shows the failure text filled
     * with the new version, and relabels the left button by mode; mode -1 leaves its text
     * unchanged.
     */
    private void showFailedState(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 7857, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.centerButton.setVisibility(View.GONE);
        this.leftButton.setVisibility(View.VISIBLE);
        this.rightButton.setVisibility(View.VISIBLE);
        this.apkNowLayout.setVisibility(View.GONE);
        this.forceDescText.setVisibility(View.GONE);
        this.failText.setVisibility(View.VISIBLE);
        this.failText.setText(String.format(context.getString(R.string.upgrade_download_fail_text), upgradeInfo.newver));
        this.rightButton.setText(context.getString(R.string.upgrade_retry_download));
        if (mode == 0) {
            leftButton.setText(context.getString(R.string.upgrade_download_later));
        } else if (mode == 1) {
            leftButton.setText(context.getString(R.string.upgrade_logout_application));
        }

        this.leftButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7883, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forced mode shows the exit hint and reports true, without the pause that page 0
                // does first; optional mode closes the dialog and reports onCancel.
                if (mode == 1) {
                    showLogoutAndExit();
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    listener.onCancel();
                }
            }
        });

        // Retry always starts from scratch: it deletes the old file and its .tmp, shows the
        // pre-download notification and downloads to apkPath without redirect filtering. It skips
        // the isDownloading check and the onConfirm report that page 0 uses.
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7885, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!prepareDownloadDir()) {
                    SnackBarHelper.showText(context, context.getString(R.string.upgrade_download_no_sdcard),
                            true, new boolean[0]);
                } else {
                    showPage(1, mode);
                    if (updateDir.exists()) {
                        deleteOldFiles(apkPath);
                    }
                    showPreDownloadNotification();
                    startDownload(apkPath, false);
                }
            }

        });
    }

    /**
     * Page numbers other than 0, 1 and 2 leave the dialog as it is.
     */
    private void showPage(int page, int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(mode)}, this, changeQuickRedirect, false, 7858, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (page) {
            case 0:
                showUpdateState(mode);
                break;
            case 1:
                showDownloadingState(mode);
                break;
            case 2:
                showFailedState(mode);
                break;
            default:
                break;
        }
    }

    /**
     * Needs apkPath and updateDir from prepareDownloadDir. A new manager is built each time, so
     * isDownloading is asked of that new instance. If it reports the configuration as downloading,
     * the download is paused and an empty file is ensured. Otherwise leftovers are deleted, and
     * startDownload builds another manager and starts fresh.
     */
    private void retryDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showPreDownloadNotification();
        this.downloadConfig = new DownloadFileConfiguration(apkPath, upgradeInfo.address, false);
        downloadManager = createDownloadManager();
        // 这里主要判断文件是否在下载状态
        if (downloadManager != null) {
            if (downloadManager.isDownloading(downloadConfig)) {
                downloadManager.pauseDownload(downloadConfig);
                prepareFile(apkPath);
            } else {
                if (updateDir.exists()) {
                    deleteOldFiles(apkPath);
                }
                startDownload(apkPath, false);
            }
        }
    }

    /**
     * Does nothing before any download configuration exists; otherwise it pauses that download on
     * the current manager and removes notification 1000.
     */
    private void pauseDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (downloadConfig != null) {
            downloadManager.pauseDownload(downloadConfig);
            this.notifier.cancelNotification(1000);
        }
    }

    /**
     * All notifications share id 1000, so each call replaces the previous one. switchForceMode
     * true sets the flags to auto-cancel and false sets them to ongoing; the flags are assigned,
     * not combined.
     */
    public void showNotification(String title, String contentText, int maxProgress,
                                  int progress, PendingIntent intent, boolean switchForceMode) {
        if (PatchProxy.proxy(new Object[]{title, contentText, new Integer(maxProgress), new Integer(progress), intent, new Byte(switchForceMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7861, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, PendingIntent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.notifier != null) {
            mNotification = this.notifier.buildNotification(title, contentText, maxProgress,
                    progress, intent, R.drawable.upgrade_notification_icon);
            if (switchForceMode) {
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            } else {
                mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            }
            if (mNotification != null) {
                this.notifier.showNotification(1000, mNotification);
            }
        }
    }

    /**
     * Shows the pre-download state as an ongoing notification at 0 of 100 under the shared id.
     */
    public void showPreDownloadNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mNotification = this.notifier.buildNotification(this.context
                        .getString(R.string.upgrade_pre_download),
                this.context.getString(R.string.upgrade_pre_download), 100, 0, null,
                R.drawable.upgrade_notification_icon);
        if (mNotification != null) {
            mNotification.icon = R.drawable.upgrade_notification_icon;
            mNotification.flags = Notification.FLAG_ONGOING_EVENT;
            this.notifier.showNotification(1000, mNotification);
        }
    }

    /**
     * Installs the downloaded file from apkPath, so prepareDownloadDir must have run. Forced
     * upgrades pass 1 and report false to the listener after starting the install; optional ones
     * pass 0 and report nothing.
     */
    public void installApk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (upgradeInfo.focus) {
            ApkInstaller.installApk(context, apkPath, 1);
            listener.onUpgradeDecision(false);
        } else {
            ApkInstaller.installApk(context, apkPath, 0);
        }
    }

}
