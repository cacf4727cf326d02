package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the stand-in for the app's server (see StandInServer): the endpoints of the app's start
 * (the Application and the splash). It keeps the sessions (uid, the key the app sent, its device)
 * and the server's settings ("config": the config center's values, the base data, the privacy rule
 * in force, the map flag, the monitor switch, the push and monitor hosts).
 */
final class StartHandlers {

    private StartHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        // The settings in force when the server starts: the privacy rule's first version, the
        // AMap map (flag 1) everywhere, monitor reports closed; no push or monitor server.
        JSONObject privacyRule = new JSONObject();
        privacyRule.put("dateVersion", 1);
        privacyRule.put("configDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        state.table("config").put("privacyRule", privacyRule);
        JSONObject mapFlag = new JSONObject();
        mapFlag.put("default", 1);
        state.table("config").put("mapFlag", mapFlag);
        JSONObject monitor = new JSONObject();
        monitor.put("isOpen", "0");
        state.table("config").put("monitor", monitor);
        state.table("config").put("hosts", new JSONObject());
        for (String part : new String[]{"baseInfo", "baseRule", "baseText"}) {
            state.table("config").put(part, new JSONObject());
        }
        // The base data's lists that no part fills: empty until something is put in them.
        state.config("baseInfo").put("timeStamp", new JSONObject());
        for (String list : new String[]{"faceValues", "driverLabels", "trainStations", "airports", "sysCommonLanguages"}) {
            state.config("baseInfo").put(list, new JSONArray());
        }
        // the labels a rating picks from (DriverLabelCache, OrderEvaluatePresenter): type 1 praise, 0 complaint
        String[][] labels = {{"1", "车内整洁"}, {"1", "准时到达"}, {"1", "驾驶平稳"}, {"1", "服务热情"}, {"1", "路线熟悉"},
                {"1", "礼貌周到"}, {"0", "迟到"}, {"0", "绕路"}, {"0", "车内有异味"}, {"0", "驾驶不稳"}, {"0", "态度差"}};
        for (int i = 0; i < labels.length; i++) {
            JSONObject label = new JSONObject();
            label.put("id", i + 1);
            label.put("type", Integer.parseInt(labels[i][0]));
            label.put("name", labels[i][1]);
            label.put("showPosition", i + 1);
            state.config("baseInfo").getJSONArray("driverLabels").add(label);
        }
        state.config("baseInfo").getJSONObject("timeStamp").put("driverLabel", "1");
        state.config("baseText").put("timeStamp", "1");
        // The rule's stamps (OrderParamConfData reads them from ruleTimeStamp) and its city rules.
        state.config("baseRule").put("ruleTimeStamp", new JSONObject());
        state.config("baseRule").put("orderParamConfSTOList", new JSONArray());

        server.on("/resource/common/refreshKey", StartHandlers::refreshKey);
        server.on("/resource/m/ucar/base/getConfigCenterValue", StartHandlers::configCenter);
        server.on("/resource/m/ucar/base/data", StartHandlers::baseData);
        server.on("/resource/m/ucar/crm/privacyRule", StartHandlers::privacyRule);
        server.on("/resource/m/ucar/base/getMonitorOpenStatus", StartHandlers::monitorStatus);
        server.on("/resource/m/ucar/base/getMapFlag", StartHandlers::mapFlag);
        server.on("/resource/m/ucar/base/getHost", StartHandlers::hosts);
        server.on("/resource/m/ucar/im/commonLanguage/list", StartHandlers::commonStatements);
        server.on("/extrainfo/hosturlnavigator", StartHandlers::hostNavigator);
        server.on("/ucarmapiproxy/extrainfo/hosturlnavigator", StartHandlers::dnsNavigator);
    }

    /**
     * RefreshKeyMapiHttpRequest: opens a session (a new uid when the app has none or an unknown
     * one) and keeps the key and device the app sent. The content tells whether the app's own key
     * (secretKey) is taken: true, a dynamic key; false, the static one.
     */
    private static Reply refreshKey(Call call) {
        JSONObject session = call.session();
        if (session == null) {
            session = new JSONObject();
            session.put("uid", call.state.newId());
            call.state.table("sessions").put(session.getString("uid"), session);
        }
        String secretKey = call.param("secretKey");
        session.put("secretKey", secretKey);
        session.put("deviceId", call.param("deviceId"));
        return Reply.ok(secretKey != null && !secretKey.isEmpty()).uid(session.getString("uid"));
    }

    /**
     * The config center: GetConfigRequest names data sources (dataSourceNameList) and gets
     * {"dataSources":{name:value}}; BaseConfigCenterRequest names sections (keyList) and gets
     * {name:value}. Names the server has no value for are left out.
     */
    private static Reply configCenter(Call call) {
        JSONArray dataSources = call.q.getJSONArray("dataSourceNameList");
        JSONObject values = values(call, dataSources != null ? dataSources : call.q.getJSONArray("keyList"));
        if (dataSources == null) {
            return Reply.ok(values);
        }
        JSONObject content = new JSONObject();
        content.put("dataSources", values);
        return Reply.ok(content);
    }

    private static JSONObject values(Call call, JSONArray names) {
        JSONObject values = new JSONObject();
        for (int i = 0; names != null && i < names.size(); i++) {
            JSONObject value = call.state.config(names.getString(i));
            if (value != null) {
                values.put(names.getString(i), value);
            }
        }
        return values;
    }

    /**
     * The base data (BasePrimitiveRequest, BaseInfoRequest, BaseRuleRequest, BaseTextRequest, all
     * on one path): its three parts as the JSON text the app parses (info: cities, airports, car
     * groups...; rule; text); each loader reads its own.
     */
    private static Reply baseData(Call call) {
        JSONObject content = new JSONObject();
        content.put("info", call.state.config("baseInfo").toJSONString());
        content.put("rule", call.state.config("baseRule").toJSONString());
        content.put("text", call.state.config("baseText").toJSONString());
        return Reply.ok(content);
    }

    /**
     * QueryIntimacyConfigRequest: the privacy rule in force (its version and the date it took
     * effect). Whether the user has seen it is the app's to know.
     */
    private static Reply privacyRule(Call call) {
        JSONObject rule = call.state.config("privacyRule");
        JSONObject content = new JSONObject();
        content.put("configDate", rule.getString("configDate"));
        content.put("dateVersion", rule.getIntValue("dateVersion"));
        content.put("configDateHited", false);
        content.put("newUserHited", false);
        return Reply.ok(content);
    }

    /** MonitorStatusRequest: whether monitor reports are open ("1"), and the monitor server's ip. */
    private static Reply monitorStatus(Call call) {
        return Reply.ok(call.state.config("monitor"));
    }

    /** MapFlagRequest: the map the city uses (1 AMap, 2 Baidu), or the default one. */
    private static Reply mapFlag(Call call) {
        JSONObject flags = call.state.config("mapFlag");
        String cityId = call.q.getString("cityId");
        JSONObject content = new JSONObject();
        content.put("mapFlag", flags.containsKey(cityId) ? flags.getIntValue(cityId) : flags.getIntValue("default"));
        return Reply.ok(content);
    }

    /**
     * GetHostRequest (HostApi): the push and monitor servers (monitorServerIP, pushServerIP as
     * {ip, port}) and how often to reconnect. A host the app reports unreachable (type 2, errorIp,
     * errorPort) is dropped.
     */
    private static Reply hosts(Call call) {
        JSONObject hosts = call.state.config("hosts");
        if ("2".equals(call.q.getString("type"))) {
            for (String name : new String[]{"monitorServerIP", "pushServerIP"}) {
                JSONObject host = hosts.getJSONObject(name);
                if (host != null && host.getString("ip").equals(call.q.getString("errorIp"))
                        && host.getString("port").equals(call.q.getString("errorPort"))) {
                    hosts.remove(name);
                }
            }
        }
        return Reply.ok(hosts);
    }

    /**
     * QueryCommonStatementListRequest (asked 3 s after start when logged in): the IM phrases the
     * account wrote ("commonStatements" rows of its accountId), newest first.
     */
    private static Reply commonStatements(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray list = new JSONArray();
        for (JSONObject statement : call.state.table("commonStatements").values()) {
            if (account.getString("id").equals(statement.getString("accountId"))) {
                list.add(0, statement);
            }
        }
        JSONObject content = new JSONObject();
        content.put("list", list);
        return Reply.ok(content);
    }

    /**
     * PushChecker's host navigator: which address serves each of the app's servers, as
     * {"mapi":{"domain","ip","port"}, "renbetoProxy":{...}, "netmanager":{...}}. This server serves
     * the mapi and the rental proxy, where it was reached; a push server ("netmanager") only when
     * one is set.
     */
    private static Reply hostNavigator(Call call) {
        JSONObject content = new JSONObject();
        JSONObject here = new JSONObject();
        here.put("domain", call.host.substring(0, call.host.lastIndexOf(':')));
        here.put("ip", call.host.substring(0, call.host.lastIndexOf(':')));
        here.put("port", call.host.substring(call.host.lastIndexOf(':') + 1));
        content.put("mapi", here);
        content.put("renbetoProxy", here);
        JSONObject push = call.state.config("hosts").getJSONObject("pushServerIP");
        if (push != null) {
            JSONObject netmanager = new JSONObject();
            netmanager.put("domain", push.getString("ip"));
            netmanager.put("ip", push.getString("ip"));
            netmanager.put("port", push.getString("port"));
            content.put("netmanager", netmanager);
        }
        return Reply.text(content);
    }

    /**
     * DnsHijackChecker's DNS check: the addresses of the mapi proxy, the push server and the net
     * manager, which the app compares with its own name lookups. The mapi proxy is here; the push
     * servers only when one is set.
     */
    private static Reply dnsNavigator(Call call) {
        JSONObject content = new JSONObject();
        content.put("hostMapiProxyIp", call.host);
        content.put("hostUrl", call.host.substring(0, call.host.lastIndexOf(':')));
        JSONObject push = call.state.config("hosts").getJSONObject("pushServerIP");
        String pushHost = push == null ? "" : push.getString("ip") + ":" + push.getString("port");
        content.put("hostPushServerIp", pushHost);
        content.put("hostNetManagerIp", pushHost);
        return Reply.text(content);
    }
}
