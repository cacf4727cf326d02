package com.lorvalix.sdk.filedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;
import com.lorvalix.businesscomponent.upgrade.activity.UpdateInstallActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserMoreAboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Reply;
import start.StandIn;
import unnamed.DownloadRecords;

/**
 * Updating the app: the about screen, given the newer version the server offers, opens the
 * update dialog; "update" downloads the package through FileDownloadService into the app's update
 * folder, and its notification then opens the install screen (UpdateInstallActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDownloadTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theNewVersionIsDownloadedAndOfferedForInstalling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system binds the manifest's download service
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        // Robolectric does not bind services on its own; registering this instance's onBind binder
        // under the service's ComponentName makes bindService calls for it reach the service
        // created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.class), service.onBind(null));
        // what the version check (UpdateHttpRequest) answers: the stand-in's package of 6.8.0
        server.server().state().config("upgrade").put("newVersion", "6.8.0");
        UpdateInfo offered = new UpdateInfo();
        offered.upgrade = true;
        offered.newVersion = "6.8.0";
        offered.msg = "修复已知问题";
        offered.address = server.server().url() + "/download/ucar.apk";
        MyUserMoreAboutActivity about = Robolectric.buildActivity(MyUserMoreAboutActivity.class,
                new Intent(app, MyUserMoreAboutActivity.class).putExtra("updateInfo", offered)).setup().get();

        // getLatestDialog returns the dialog shown most recently, which the cast takes to be the
        // update dialog that version_update opens; its right button starts the download.
        about.findViewById(R.id.version_update).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.update_dialog_rightbutton).performClick();

        Intent install = null;
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each round scans every notification for a content intent whose component is
        // UpdateInstallActivity; notifications with no content intent or no component are skipped,
        // and the loop ends once install is set or after 100 rounds.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Notification shown : shadowOf(notifications).getAllNotifications()) {
                Intent opens = shown.contentIntent == null ? null : shadowOf(shown.contentIntent).getSavedIntent();
                if (opens != null && opens.getComponent() != null
                        && UpdateInstallActivity.class.getName().equals(opens.getComponent().getClassName())) {
                    install = opens;
                }
            }
        }
        assertNotNull(install);
        File apk = new File(install.getStringExtra("apkPath"));
        assertEquals("stand-in package of version 6.8.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aSecondDownloadFetchesItsOwnUrlIntoItsOwnFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.class), service.onBind(null));
        // A second route with its own body, so the two downloads can be told apart.
        server.server().on("/download/notes.txt", call -> Reply.text("release notes\n"));
        List<String> finished = new CopyOnWriteArrayList<>();
        // The loops below wait for a path to appear in finished, so each download counts as done
        // once onStart has reported its configuration; onPause is left empty.
        FileDownloadManager downloads = new FileDownloadManager(app, new FileDownloadCallbackInterface() {
            @Override
            public void onStart(DownloadFileConfiguration configInfo) {
                finished.add(configInfo.getmDownloadPath());
            }

            @Override
            public void onPause() {
            }
        });
        File apk = new File(app.getFilesDir(), "update.apk");
        File notes = new File(app.getFilesDir(), "notes.txt");

        downloads.startDownload(new DownloadFileConfiguration(apk.getPath(), server.server().url() + "/download/ucar.apk", false));
        for (int i = 0; i < 100 && !finished.contains(apk.getPath()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Starts only after the first path is recorded, so the two downloads run one after the
        // other through the same manager.
        downloads.startDownload(new DownloadFileConfiguration(notes.getPath(), server.server().url() + "/download/notes.txt", false));
        for (int i = 0; i < 100 && !finished.contains(notes.getPath()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertTrue(finished.contains(apk.getPath()));
        // notes.txt must hold the second route's body, which shows that the second download used
        // its own URL and its own file.
        assertEquals("release notes\n", new String(Files.readAllBytes(notes.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDownloadRestoredAtCreateIsDroppedOnceItFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a download the service had running when its process ended
        server.server().on("/download/restored.txt", call -> Reply.text("restored\n"));
        File restored = new File(app.getFilesDir(), "restored.txt");
        // Saved before any service exists; creating the service below restarts this download with
        // no client bound.
        DownloadRecords.saveRecord(app, restored.getPath(), server.server().url() + "/download/restored.txt", false);

        // the service is created anew and restarts it; no client is bound yet
        Robolectric.buildService(FileDownloadService.class).create();
        // Exits early only once the records are empty. The assertion below also checks that the
        // loop ended because the record was dropped, and not because it ran out of rounds.
        for (int i = 0; i < 100 && !DownloadRecords.isEmpty(app); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("restored\n", new String(Files.readAllBytes(restored.toPath()), StandardCharsets.UTF_8));
        assertTrue(DownloadRecords.isEmpty(app));
    }
}
