/*
 * Sends one request through MapiClient to the server of the StandIn rule and checks which callback
 * receives it. The callback stores the parsed response, the failure object and the transport flag
 * in fields, and send pumps the Robolectric main looper until one of them is set. The failure case
 * points the app's domain at a port nothing listens on, then puts back the server's URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixratia.splash.mapi.QueryIntimacyConfigRequest;
import com.ixratia.splash.mapi.QueryIntimacyConfigResponse;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.http.VolleyError;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;

import start.StandIn;

/**
 * A first-commit request sent through MapiClient to the server stand-in: the answer, decoded and
 * parsed into the callback's type, reaches onSuccess on the main thread; a host that doesn't
 * answer reaches onFailure as a transport error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PilotApp.class)
public class MapiClientTest {

    @Rule
    public StandIn server = new StandIn();

    private HttpMapiResponse<QueryIntimacyConfigResponse> answer;
    private Object failure;
    private boolean transportError;

    /** UCarNewApp.onCreate's first steps, which the app's base leaves to it. */
    @Before
    public void setUp() {
        // Preferences and the SDK's application handle are set before every request, since each
        // test starts from a fresh setup.
        PrefsStore.init(RuntimeEnvironment.getApplication());
        Sdk.ServiceHolder.setApplication(PilotApp.getInstance());
    }

    @Test
    public void answerReachesSuccessParsed() {
        send();
        assertNull(failure);
        assertNotNull(answer);
        // Code 1 and dateVersion 1 are what the StandIn server is expected to return for this
        // request.
        assertEquals(1, answer.getCode());
        assertEquals(1, answer.getContent().getDateVersion());
    }

    @Test
    public void hostNotAnsweringReachesFailure() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port. Closing the socket straight away leaves nothing
        // listening there, so the connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        PilotApp.getInstance().setDomain("http://127.0.0.1:" + port);
        // The finally block restores the domain even if send throws, so the app instance is not
        // left pointing at the dead port.
        try {
            send();
        } finally {
            PilotApp.getInstance().setDomain(server.server().url());
        }
        assertNull(answer);
        assertTrue(transportError);
        assertTrue(failure instanceof VolleyError);
    }

    private void send() {
        MapiClient.send(PilotApp.getInstance(), new QueryIntimacyConfigRequest(),
                new MapiCallback<HttpMapiResponse<QueryIntimacyConfigResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<QueryIntimacyConfigResponse> response) {
                        answer = response;
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean isTransportError, Object error) {
                        transportError = isTransportError;
                        failure = error;
                        return true;
                    }
                });
        // Tries up to 200 times, each advancing looper time by 50 ms and sleeping 50 ms of real
        // time, about ten seconds of real waiting in all. The real sleep gives the network thread
        // time to work, and idling the looper delivers the callbacks it posted to the main thread.
        // The loop stops once either callback has stored something.
        for (int i = 0; i < 200 && answer == null && failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the assertions then see whatever has
                // arrived.
                return;
            }
        }
    }
}
