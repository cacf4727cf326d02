/*
 * Each start makes a new worker thread and records it in worker. A thread keeps writing only while
 * it is still the recorded worker and paused is false, so a newer start retires the old thread at
 * its next read. running tells whether the current worker is still busy. The listener is read once
 * per download, when the thread begins.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into one local file on a thread of its own, telling its listener of the start,
 * the progress (bytes so far, total) and the end (the local path) or the failure. The download
 * begins when the listener is set; pause stops it and keeps what has arrived, resume goes on from
 * there (an http range), reload starts it over.
 */
public class DefaultDownloader extends Downloader {

    private final String url;
    private final File file;
    private ProgressListener listener;
    private volatile boolean running;
    private volatile boolean paused;
    /**
     * The one thread whose progress counts; older threads compare themselves against it and stop.
     */
    private volatile Thread worker;

    public DefaultDownloader(Context context, String url, String localPath) {
        this.url = url;
        this.file = new File(localPath);
    }

    @Override
    public void setListener(ProgressListener listener) {
        this.listener = listener;
        // Setting the listener starts the first download; setting it again while a download runs
        // only clears paused.
        start(false);
    }

    @Override
    public void reload() {
        paused = true;
        // fromStart skips the running check, so a new worker replaces any current one, and the old
        // thread stops at its next read.
        start(true);
    }

    @Override
    public void pause() {
        // Only raises the flag; the worker stops before its next read and leaves the partial file
        // in place.
        paused = true;
    }

    @Override
    public void resume() {
        start(false);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private synchronized void start(final boolean fromStart) {
        // A running download is unpaused rather than started twice, so resume during a download
        // only clears paused.
        if (running && !fromStart) {
            paused = false;
            return;
        }
        paused = false;
        running = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(fromStart);
            }
        }, "DefaultDownloader");
        worker.start();
    }

    private void download(boolean fromStart) {
        ProgressListener callback = listener;
        HttpURLConnection connection = null;
        try {
            // A fresh start discards the partial file, so done below becomes 0.
            if (fromStart && file.exists()) {
                file.delete();
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Bytes already on disk set the resume point; e.g. 4096 bytes present send Range:
            // bytes=4096-.
            long done = file.exists() ? file.length() : 0;
            if (callback != null) {
                callback.onRequestStart();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("download " + url + ": http " + code);
            }
            // Only 206 means the server honoured the range; a 200 carries the whole body, so the
            // file is rewritten from byte 0.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = connection.getContentLength();
            // The content length counts only the bytes still to come; e.g. 4096 on disk plus 6000
            // announced give 10096, and an unknown length gives -1.
            long total = length < 0 ? -1 : done + length;
            byte[] buffer = new byte[8192];
            int n = 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                // Stops on pause, on replacement by a newer worker, or at the end of the stream,
                // where read returns -1 and leaves n negative.
                for (; !paused && worker == Thread.currentThread() && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null) {
                        callback.onProgress(done, total);
                    }
                }
            }
            // A replaced worker leaves running alone, because the flag now belongs to the newer
            // thread.
            boolean current = worker == Thread.currentThread();
            if (current) {
                running = false;
            }
            // The path is reported only when the stream ran to its end, not after a pause; n stays
            // 0 if the loop never read.
            if (n < 0 && current && callback != null) {
                callback.onResult(file.getAbsolutePath());
            }
        } catch (Exception e) {
            if (worker == Thread.currentThread()) {
                running = false;
            }
            if (callback != null) {
                // Failures are reported even from a worker that has been replaced.
                callback.onFailure(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
