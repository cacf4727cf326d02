/*
 * Builds a multipart/form-data POST by hand with HttpURLConnection. post starts a new thread for
 * each call and hands either the reply or the IOException to a main-looper Handler. send adds the
 * query to the URL, writes each form entry as a part and reads the reply. copy moves the bytes for
 * file parts and for the reply body.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Posts a multipart form (text fields and files) to a URL outside the app's MAPI layer, on a
 * thread of its own, and answers on the main thread.
 */
public final class HttpHelper {

    /** The answer of a post: the body of a 2xx reply, or what ended the call. */
    public interface ResponseCallback {
        /**
         * Receives the reply body decoded as UTF-8, on the main thread.
         */
        void onSuccess(String response);

        /**
         * Receives the IOException that ended the call, including the one thrown for a non-2xx
         * status.
         */
        void onFailure(Exception e);
    }

    private HttpHelper() {
    }

    /**
     * Posts form (String and File values) to url with query added to it; the callback may be
     * null.
     */
    public static void post(final String url, final Map<String, String> query, final Map<String, Object> form,
                            final ResponseCallback callback) {
        // This Handler is bound to the main looper whatever thread calls post, so both callbacks
        // run on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only an IOException reaches onFailure; an unchecked exception ends this thread
                // and no callback runs.
                try {
                    final String body = send(url, query, form);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(body);
                            }
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private static String send(String url, Map<String, String> query, Map<String, Object> form) throws IOException {
        StringBuilder address = new StringBuilder(url);
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                address.append(address.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        // A random UUID separates the parts, so it is unlikely to turn up inside a field or a
        // file.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Opening the output stream connects, so every request setting must be made before
            // this line.
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (form != null) {
                for (Map.Entry<String, Object> field : form.entrySet()) {
                    out.writeBytes("--" + boundary + "\r\n");
                    // A File value becomes a file part streamed as application/octet-stream; any
                    // other value is sent as the UTF-8 text of String.valueOf, so a null value
                    // becomes "null".
                    if (field.getValue() instanceof File) {
                        File file = (File) field.getValue();
                        out.write(("Content-Disposition: form-data; name=\"" + field.getKey() + "\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                                .getBytes(StandardCharsets.UTF_8));
                        // copy closes the file stream whether it finishes or fails.
                        copy(new FileInputStream(file), out);
                    } else {
                        out.writeBytes("Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                        out.write(String.valueOf(field.getValue()).getBytes(StandardCharsets.UTF_8));
                    }
                    out.writeBytes("\r\n");
                }
            }
            // The trailing "--" marks the last boundary; a null or empty form sends only this
            // line.
            out.writeBytes("--" + boundary + "--\r\n");
            out.flush();
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 200 and 204 pass, while 304 and 500 throw
            // without the body being read.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(connection.getInputStream(), body);
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream and at least one byte otherwise for this
            // non-empty buffer, so the loop copies the whole stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Only the input stream is closed; the caller keeps ownership of out.
            in.close();
        }
    }
}
