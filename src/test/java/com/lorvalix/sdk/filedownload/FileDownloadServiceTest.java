package com.lorvalix.sdk.filedownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The update download (J69): the download service fetches the file a configuration names into
 * its local path and reports the end to the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloadServiceTest {

    private final byte[] apk = new byte[20000];
    private HttpServer http;

    @Before
    public void serveTheFile() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ucar.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        http.start();
    }

    @After
    public void stop() {
        http.stop(0);
    }

    @Test
    public void theServiceDownloadsTheFileAndReportsTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File target = new File(app.getCacheDir(), "update/ucar.apk");
        String url = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/ucar.apk";
        DownloadFileConfiguration config = new DownloadFileConfiguration(target.getAbsolutePath(), url, false);
        final CountDownLatch done = new CountDownLatch(1);
        final long[] progress = new long[2];

        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        IFileDownloadManager binder = IFileDownloadManager.Stub.asInterface(service.onBind(null));
        binder.pauseDownload(config);
        binder.startDownload(config, new FileDownloadCallbackInterface() {
            @Override
            public void onStart(DownloadFileConfiguration configInfo) {
                done.countDown();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onProgress(long totalSize, long doneSize) {
                progress[0] = totalSize;
                progress[1] = doneSize;
            }
        }, new ServiceFinishCallback.Stub() {
            @Override
            public void finish() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        assertArrayEquals(new long[]{apk.length, apk.length}, progress);
    }
}
