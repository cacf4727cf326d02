package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lorvalix.base.application.PilotApp;

import com.orhanobut.logger.Logger;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * For the test environments only: reads the SMS code the server last sent to a number from the
 * server's code page, and hands the page's text to the log-in screen's handler (message 0, the
 * text as obj), which offers to fill the code in. Nothing is sent when the page can't be read.
 */
public final class SmsCodeFetcher {

    private SmsCodeFetcher() {
    }

    public static void requestLoginPage(Activity activity, final String userName, final Handler handler) {
        final String domain = PilotApp.getInstance().getDomain();
        final String mobile = userName == null ? "" : userName.replace(" ", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String page = read(domain + "/resource/m/ucar/crm/test/smsCode?mobile=" + URLEncoder.encode(mobile, "UTF-8"));
                    Message message = Message.obtain(handler, 0, page);
                    handler.sendMessage(message);
                } catch (IOException e) {
                    Logger.e(e, "sms code page");
                }
            }
        }).start();
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
