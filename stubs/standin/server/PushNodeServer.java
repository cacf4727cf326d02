package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.lorvalix.push.security.AESCryptor;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's server (see StandInServer): the push service's long-connection
 * node, which the push SDK (com.lorvalix.push) is sent to by the node list (PlatHandlers). It speaks
 * the SDK's frame protocol, version 3 (Codec4Version3): a device connects and names itself (type
 * 9, under the protocol's default key), sets its heart level (8, answered by 13), beats (0,
 * answered by 1), and confirms each message (3). A message (2) goes under the session key the node
 * list gave, to the device it is meant for; messages for a device that is not connected wait until
 * it connects. What was sent and confirmed is kept in the table "pushes".
 */
final class PushNodeServer {

    private final ServerSocket serverSocket;
    private final State state;
    private final String sessionKey;
    private final Map<String, DataOutputStream> devices = new ConcurrentHashMap<>();

    PushNodeServer(State state, String sessionKey) throws IOException {
        this.state = state;
        this.sessionKey = sessionKey;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "stand-in push node");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    String sessionKey() {
        return sessionKey;
    }

    String ip() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    /** Whether this device holds a connection now. */
    boolean connected(String deviceId) {
        return devices.containsKey(deviceId);
    }

    /**
     * Keeps a message of this business type for the device and sends it when the device is
     * connected; returns the message's row.
     */
    synchronized JSONObject push(String deviceId, int busType, String content) {
        JSONObject row = new JSONObject();
        row.put("deviceId", deviceId);
        row.put("uuid", UUID.randomUUID().toString().replace("-", ""));
        row.put("busType", busType);
        row.put("content", content);
        row.put("sent", false);
        row.put("confirmed", false);
        state.table("pushes").put(row.getString("uuid"), row);
        DataOutputStream out = devices.get(deviceId);
        if (out != null) {
            send(out, row);
        }
        return row;
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "stand-in push connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String deviceId = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                if (in.readByte() != 3) {
                    return;
                }
                byte type = in.readByte();
                if (type == 0 || type == 1) {
                    if (type == 0) {
                        writeShort(out, (byte) 1);
                    }
                    continue;
                }
                if (type == 3) {
                    String uuid = readUuid(in);
                    in.readByte();
                    JSONObject row = state.row("pushes", uuid);
                    if (row != null) {
                        row.put("confirmed", true);
                    }
                    continue;
                }
                in.readByte();
                in.readByte();
                in.readByte();
                in.readByte();
                readUuid(in);
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                AESCryptor cryptor = type == 9 || type == 4 ? new AESCryptor() : new AESCryptor(sessionKey);
                String content = cryptor.decrypt(new String(body, StandardCharsets.UTF_8));
                if (type == 9 && content != null && content.startsWith("connect")) {
                    deviceId = content.substring("connect".length()).split("#")[0];
                    devices.put(deviceId, out);
                    sendWaiting(deviceId, out);
                } else if (type == 8) {
                    sendFrame(out, (byte) 13, -1, String.valueOf(content));
                }
            }
        } catch (IOException e) {
            // the device went away
        } finally {
            if (deviceId != null) {
                devices.remove(deviceId);
            }
        }
    }

    private synchronized void sendWaiting(String deviceId, DataOutputStream out) {
        for (JSONObject row : state.table("pushes").values()) {
            if (deviceId.equals(row.getString("deviceId")) && !row.getBooleanValue("sent")) {
                send(out, row);
            }
        }
    }

    private void send(DataOutputStream out, JSONObject row) {
        try {
            sendFrame(out, (byte) 2, row.getIntValue("busType"), row.getString("content"), row.getString("uuid"));
            row.put("sent", true);
        } catch (IOException e) {
            // sent again when the device connects next
        }
    }

    private void sendFrame(DataOutputStream out, byte type, int busType, String content) throws IOException {
        sendFrame(out, type, busType, content, UUID.randomUUID().toString().replace("-", ""));
    }

    /** A full frame: header, uuid, and the content under the session key. */
    private void sendFrame(DataOutputStream out, byte type, int busType, String content, String uuid) throws IOException {
        byte[] uuidBytes = uuid.getBytes(StandardCharsets.UTF_8);
        byte[] body = new AESCryptor(sessionKey).encrypt(content).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(frame);
        data.writeByte(3);
        data.writeByte(type);
        data.writeByte(1);
        data.writeByte(busType);
        data.writeByte(1);
        data.writeByte(0);
        data.writeByte(uuidBytes.length);
        data.write(uuidBytes);
        data.writeInt(body.length);
        data.write(body);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static void writeShort(DataOutputStream out, byte type) throws IOException {
        synchronized (out) {
            out.writeByte(3);
            out.writeByte(type);
            out.flush();
        }
    }

    private static String readUuid(DataInputStream in) throws IOException {
        byte[] uuid = new byte[in.readByte()];
        in.readFully(uuid);
        return new String(uuid, StandardCharsets.UTF_8);
    }
}
