package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.push.security.AESCryptor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's server (see StandInServer): the platform's endpoints. The
 * push service's node list (the net manager the push SDK asks at start) names this server's push
 * node (PushNodeServer), over which pushes reach the app; push(...) is how the other handlers send
 * one. The IM server (ImServer) holds the app's IM connection; imUrl(...) is where it is. Also the
 * recharge switches of a city (config "rechargeSwitch") and the promotions at the
 * app's positions (table "promotions": PromotionDto rows, positionValue the position), and the
 * feature-switch server's flags (GatekeeperManager, at the base it is configured with): config
 * "gatekeeper", module name to on or off.
 */
public final class PlatHandlers {

    private static final Map<State, PushNodeServer> NODES = new ConcurrentHashMap<>();
    private static final Map<State, ImServer> IM_SERVERS = new ConcurrentHashMap<>();

    private PlatHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        JSONObject rechargeSwitch = new JSONObject();
        rechargeSwitch.put("rechargeSwitch", true);
        rechargeSwitch.put("buyGiftCardSwitch", true);
        rechargeSwitch.put("totalGiftCardSwitch", true);
        rechargeSwitch.put("employeeRechargeSwitch", true);
        state.table("config").put("rechargeSwitch", rechargeSwitch);

        // the push SDK's net manager, under the two apps' base paths (UCarNewApp, CommonSettingActivity)
        server.on("/ucarnetmanager/hostmanage/getnetinfo", PlatHandlers::netInfo);
        server.on("/acmenetmanager/hostmanage/getnetinfo", PlatHandlers::netInfo);
        server.on("/resource/m/ucar/base/getRechargeSwitch", PlatHandlers::rechargeSwitch);
        server.on("/resource/m/ucar/promotion/query", PlatHandlers::promotions);
        // the switches the program's screens need on: the home's train-station tab (UCarPickFragment)
        JSONObject gatekeeper = new JSONObject();
        gatekeeper.put("new_order_entry", true);
        state.table("config").put("gatekeeper", gatekeeper);
        server.on("/lbscontrol", PlatHandlers::moduleFlag);
        server.on("/batchcontrol", PlatHandlers::moduleFlags);
    }

    /**
     * Sends a push of this business type (UcarPushReceiver.PushReceiverType: 2 order status, 3
     * driver position, 0 text, 6 rich text, 23 IM message...) to the device; it waits on the node
     * while the device is not connected. Returns the push's row in "pushes".
     */
    public static JSONObject push(State state, String deviceId, int busType, String content) {
        return node(state).push(deviceId, busType, content);
    }

    /**
     * Sends the push to every device the account is logged in on (the devices of its sessions).
     * An IM message from the driver (23) goes through the IM server, which keeps it and sends it
     * over the account's IM connection; only an account that holds none gets it as a push.
     */
    public static void pushToAccount(State state, String accountId, int busType, String content) {
        if (busType == 23) {
            content = im(state).fromDriver(accountId, content);
            if (content == null) {
                return;
            }
        }
        for (JSONObject session : state.table("sessions").values()) {
            if (accountId.equals(session.getString("accountId")) && session.getString("deviceId") != null) {
                push(state, session.getString("deviceId"), busType, content);
            }
        }
    }

    /** Whether the device holds a push connection now. */
    public static boolean pushConnected(State state, String deviceId) {
        return node(state).connected(deviceId);
    }

    /** Where the app's IM connection reaches the IM server (EnvConfig.IM_URL). */
    public static String imUrl(State state) {
        return im(state).url();
    }

    private static synchronized ImServer im(State state) {
        return IM_SERVERS.computeIfAbsent(state, ImServer::new);
    }

    private static synchronized PushNodeServer node(State state) {
        PushNodeServer node = NODES.get(state);
        if (node == null) {
            try {
                node = new PushNodeServer(state, UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            NODES.put(state, node);
        }
        return node;
    }

    /**
     * PushInfoManager.getNetInfo: the form field "param" is {dt: device, appv, sdkv, sys: app},
     * under the protocol's default key; the answer, under the same key, gives the session key
     * ("k"), the heart intervals in seconds, and the nodes: the push node for the long connection
     * ("port"), no secondary one, and this server for messages fetched over http ("message").
     */
    private static Reply netInfo(Call call) {
        AESCryptor cryptor = new AESCryptor();
        String param = cryptor.decrypt(call.param("param"));
        JSONObject answer = new JSONObject();
        if (param == null) {
            answer.put("result", "fail");
            return Reply.text(cryptor.encrypt(answer.toJSONString()));
        }
        PushNodeServer node = node(call.state);
        answer.put("result", "success");
        answer.put("k", node.sessionKey());
        answer.put("h1", 10);
        answer.put("h2", 60);
        answer.put("h3", 600);
        answer.put("port", nodes(node.ip(), node.port()));
        answer.put("secondary", new JSONArray());
        String host = call.host.substring(0, call.host.lastIndexOf(':'));
        answer.put("message", nodes(host, Integer.parseInt(call.host.substring(call.host.lastIndexOf(':') + 1))));
        return Reply.text(cryptor.encrypt(answer.toJSONString()));
    }

    private static JSONArray nodes(String ip, int port) {
        JSONObject node = new JSONObject();
        node.put("ip", ip);
        node.put("port", port);
        JSONArray nodes = new JSONArray();
        nodes.add(node);
        return nodes;
    }

    /** BaseRechargeSwitchRequest: which recharge sections the city shows. */
    private static Reply rechargeSwitch(Call call) {
        return Reply.ok(call.state.config("rechargeSwitch"));
    }

    /**
     * PromotionRequest: the promotions kept for the positions asked for (all when none is named).
     */
    private static Reply promotions(Call call) {
        JSONArray positions = call.q.getJSONArray("positions");
        JSONArray content = new JSONArray();
        for (JSONObject promotion : call.state.table("promotions").values()) {
            if (positions == null || positions.isEmpty() || positions.contains(promotion.getIntValue("positionValue"))) {
                content.add(promotion);
            }
        }
        return Reply.ok(content);
    }

    /**
     * GatekeeperManager.fetchModuleFlag: the flag of the module named (moduleName); a module the
     * server holds no flag for answers status 1, so the app keeps its default.
     */
    private static Reply moduleFlag(Call call) {
        JSONObject flags = call.state.config("gatekeeper");
        String module = call.param("moduleName");
        JSONObject answer = new JSONObject();
        boolean known = flags.containsKey(module);
        answer.put("flag", known && flags.getBooleanValue(module));
        answer.put("status", known ? 0 : 1);
        answer.put("msg", known ? "查询成功" : "未配置该模块");
        return Reply.text(answer.toJSONString());
    }

    /**
     * GatekeeperManager.fetchAllModuleFlags: the flags of the modules named (moduleNames, comma
     * separated), with status 1 for those the server holds none for.
     */
    private static Reply moduleFlags(Call call) {
        JSONObject flags = call.state.config("gatekeeper");
        JSONObject moduleFlag = new JSONObject();
        JSONObject moduleStatus = new JSONObject();
        String names = call.param("moduleNames");
        for (String module : names == null ? new String[0] : names.split(",")) {
            moduleFlag.put(module, flags.getBooleanValue(module));
            moduleStatus.put(module, flags.containsKey(module) ? 0 : 1);
        }
        JSONObject answer = new JSONObject();
        answer.put("flag", true);
        answer.put("status", 0);
        answer.put("moduleFlag", moduleFlag);
        answer.put("moduleStatus", moduleStatus);
        return Reply.text(answer.toJSONString());
    }
}
