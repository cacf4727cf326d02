package standin.server;

import com.lorvalix.base.network.MAPIStatus;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine (the
 * loopback address, a free port) that answers the endpoints the app's request classes name
 * (HttpMapiRequest.apiPath(), BaseMapiHttpRequest.getURLAction()). It reads each call as the app
 * encodes it (Call), answers in the form the app parses (Reply), and keeps what it is sent in
 * memory (State), answering from that. The app reaches it through its own settings: the domains
 * that PilotApp keeps, pointed at url() (README).
 * <p>
 * Each area's endpoints are in a handler file of their own beside this one, registered below.
 */
public class StandInServer {

    /** One endpoint: answers a call from the call and the state. */
    public interface Endpoint {
        Reply answer(Call call);
    }

    private final HttpServer http;
    private final State state = new State();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        StartHandlers.register(this);
        PlatHandlers.register(this);
        BookHandlers.register(this);
        AccPayHandlers.register(this);
        UserHandlers.register(this);
        HomeHandlers.register(this);
        RentalHandlers.register(this);
        TripHandlers.register(this);
        CompanyHandlers.register(this);
    }

    /** Registers the endpoint of this path. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public State state() {
        return state;
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Where the app reaches this server: http://host:port (a domain, as PilotApp keeps them). */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** host:port, as the app keeps a root ip. */
    public String hostAndPort() {
        return url().substring("http://".length());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange, state);
            Endpoint endpoint = endpoints.get(call.path);
            if (endpoint == null) {
                System.err.println("stand-in server: no endpoint " + call.path);
                reply = Reply.fail(MAPIStatus.API_NOT_FIND);
            } else if (!call.signed()) {
                reply = Reply.fail(MAPIStatus.SECURITY_ERROR);
            } else {
                // one call at a time, with the IM server's (ImServer)
                synchronized (state) {
                    reply = endpoint.answer(call);
                }
            }
        } catch (RuntimeException e) {
            System.err.println("stand-in server: " + exchange.getRequestURI().getPath() + " failed");
            e.printStackTrace();
            reply = Reply.fail(MAPIStatus.MAPI_ERROR);
        }
        byte[] body = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
