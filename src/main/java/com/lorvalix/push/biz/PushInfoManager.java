package com.lorvalix.push.biz;

import android.text.TextUtils;

import com.lorvalix.push.http.HttpClient;
import com.lorvalix.push.security.AESCryptor;
import com.lorvalix.push.utils.CLog;
import com.lorvalix.push.vo.NetInfo;
import com.lorvalix.push.vo.NetNodeInfo;
import com.lorvalix.push.vo.TransportVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.lorvalix.push.config.Env.CURRENT_VERSION;

public class PushInfoManager {
    public static final String GET_NET_INFO_URL = "/hostmanage/getnetinfo";
    private static final String GET_MESSAGE = "/getmessage.do";
    private static final String HEADER_KEY_DEVICEID = "d";
    private static final String HEADER_KEY_VERSION = "cversion";
    private static final String SUBMIT_SUCCESS = "/submitSucess.do";//反馈
    private static final String GET_POSITION = "/position.do";//司机位置信息
    /**
     * Last NetInfo parsed by getNetInfo. It is set to null when parsing throws, but left unchanged
     * when the reply is null or its result is not "success".
     */
    private NetInfo mNetInfo;

    private AESCryptor aesCryptor;

    private static PushInfoManager mInstance;

    private PushInfoManager() {
        aesCryptor = new AESCryptor();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the cache
     * and the cryptor are shared.
     */
    public static PushInfoManager getInstance() {
        if (mInstance == null) {
            mInstance = new PushInfoManager();
        }

        return mInstance;
    }

    /**
     * Returns the cached configuration without any network call.
     */
    public NetInfo getNetInfo() {
        return mNetInfo;
    }

    public NetInfo getNetInfo(String netInfoHost, String appKey, String appVersion, String sdkVersion, String cId) {

        HttpClient httpClient = new HttpClient();
        Map<String, String> head = new HashMap<String, String>();
        Map<String, String> param = new HashMap<String, String>();
        head.put(HEADER_KEY_VERSION, String.valueOf(CURRENT_VERSION));
        head.put(HEADER_KEY_DEVICEID, appKey);

        // toJson has already encrypted the body fields; if building them fails, toJson returns
        // null and that null is put here.
        param.put("param", toJson(appKey, appVersion, sdkVersion, cId));
        NetInfo info = null;
        try {
            String url;
            if (netInfoHost.startsWith("http")) {
                url = new StringBuilder().append(netInfoHost).append(GET_NET_INFO_URL).toString();
            } else {
                url = new StringBuilder().append("http://").append(netInfoHost).append(GET_NET_INFO_URL).toString();
            }
            String body = httpClient.post(url, head, param);
            // The reply is decrypted before use; a null after decryption returns null without
            // touching mNetInfo.
            body = decrypt(body);

            CLog.debug(" ===getNetInfo.response:" + body);

            if (body == null) {
                return null;
            }

            JSONObject jsonObj = new JSONObject(body);
            String result = jsonObj.optString("result");
            // Any result other than the exact string "success", including a missing one, returns
            // null and keeps the previous mNetInfo.
            if (!"success".equals(result)) {
                return null;
            }

            info = new NetInfo();
            //消息频率
            String mesfreStr = jsonObj.optString("mesfre");
            // An empty or missing value becomes 0; a non-numeric value throws
            // NumberFormatException, which the catch below turns into a null result.
            info.setMessageFrequency(Long.valueOf(TextUtils.isEmpty(mesfreStr) ? "0" : mesfreStr));
            //司机位置信息发送频率
            String posfreStr = jsonObj.optString("posfre");
            info.setPositionFrequency(Long.valueOf(TextUtils.isEmpty(posfreStr) ? "0" : posfreStr));
            //心跳频率
            String h1 = jsonObj.optString("h1");
            String h2 = jsonObj.optString("h2");
            String h3 = jsonObj.optString("h3");
            // Only all-digit strings are applied, so a missing, negative or decimal value leaves
            // that setting untouched; an all-digit value too large for int still throws in
            // Integer.valueOf and fails the whole call.
            if (isNumeric(h1)) {
                info.setH1(Integer.valueOf(h1));
            }
            if (isNumeric(h2)) {
                info.setH2(Integer.valueOf(h2));
            }
            if (isNumeric(h3)) {
                info.setH3(Integer.valueOf(h3));
            }

            info.setSecretKey(jsonObj.optString("k"));

            int i = 0;
            int length;
            //发消息服务器列表
            JSONArray array = jsonObj.getJSONArray("message");
            for (i = 0, length = array.length(); i < length; i++) {
                JSONObject objSub = array.getJSONObject(i);
                NetNodeInfo node = new NetNodeInfo();
                node.setIp(objSub.optString("ip"));
                node.setPort(objSub.getInt("port"));
                info.getMessageList().addNode(node);
            }
            //收消息(长连接)服务器列表
            array = jsonObj.getJSONArray("port");
            for (i = 0, length = array.length(); i < length; i++) {
                JSONObject objSub = array.getJSONObject(i);
                NetNodeInfo node = new NetNodeInfo();
                node.setIp(objSub.optString("ip"));
                node.setPort(objSub.getInt("port"));
                info.getPortList().addNode(node);
            }
            //二级长链接服务器列表
            array = jsonObj.getJSONArray("secondary");
            for (i = 0, length = array.length(); i < length; i++) {
                JSONObject objSub = array.getJSONObject(i);
                NetNodeInfo node = new NetNodeInfo();
                node.setIp(objSub.optString("ip"));
                node.setPort(objSub.getInt("port"));
                info.getSecondaryPortList().addNode(node);
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        // The cache is written only here, after a parse that either finished or threw; the early
        // returns above skip this assignment.
        mNetInfo = info;
        return info;
    }

    /**
     * 获取消息列表
     */
    public List<TransportVO> getMessageList(String deviceId, String version) {
        // Returns an empty list when no node is available or on any exception, including a null
        // mNetInfo; a null decrypted reply returns null instead.
        List<TransportVO> list = new ArrayList<TransportVO>();
        try {
            NetNodeInfo nodeInfo = (NetNodeInfo) mNetInfo.getMessageList().getNextNode();
            if (nodeInfo == null) {
                return list;
            }

            String url = new StringBuilder().append("http://").append(nodeInfo.getIp()).append(":").append(nodeInfo.getPort()).append(GET_MESSAGE).toString();
            JSONObject object = new JSONObject();
            object.put("deviceId", deviceId);
            object.put("version", version);
            HttpClient httpClient = new HttpClient();
            Map<String, String> head = new HashMap<String, String>();
            Map<String, String> param = new HashMap<String, String>();
            head.put(HEADER_KEY_VERSION, String.valueOf(CURRENT_VERSION));
            head.put(HEADER_KEY_DEVICEID, deviceId);
            param.put("param", encrypt(object.toString()));
            String ret = httpClient.post(url, head, param);
            ret = decrypt(ret);
            if (ret == null) {
                return null;
            }
            // The decrypted reply must be a JSON array of objects carrying uuid, busType and
            // content.
            JSONArray array = new JSONArray(ret);
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject objSub = array.getJSONObject(i);
                String uuid = objSub.optString("uuid");
                String busType = objSub.optString("busType");
                String content = objSub.optString("content");
                TransportVO vo = new TransportVO();
                vo.setUuid(uuid);
                // busType must parse as a byte, such as "3". A non-numeric value or one outside
                // -128..127 throws, and the catch then returns only the messages added before that
                // entry.
                vo.setBusType(Byte.valueOf(busType));
                vo.setContent(content);
                list.add(vo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 上报消息
     */
    public void postMessageSuccess(TransportVO vo, String deviceId) {
        // This lookup sits outside the try block, so a null mNetInfo throws to the caller instead
        // of being ignored.
        NetNodeInfo nodeInfo = (NetNodeInfo) mNetInfo.getMessageList().getNextNode();
        if (nodeInfo == null) {
            return;
        }

        try {
            String url = new StringBuilder().append("http://").append(nodeInfo.getIp()).append(":").append(nodeInfo.getPort()).append(SUBMIT_SUCCESS).toString();
            JSONObject object = new JSONObject();
            object.put("deviceId", deviceId);
            object.put("uuid", vo.getUuid());
            object.put("busType", vo.getBusType());
            HttpClient httpClient = new HttpClient();
            Map<String, String> head = new HashMap<String, String>();
            Map<String, String> param = new HashMap<String, String>();
            head.put(HEADER_KEY_VERSION, String.valueOf(CURRENT_VERSION));
            head.put(HEADER_KEY_DEVICEID, deviceId);
            param.put("param", encrypt(object.toString()));
            // The response is not read, and any failure while building or sending is dropped
            // without a log.
            httpClient.post(url, head, param);

        } catch (Exception e) {
        }
    }

    /**
     * 获取司机的位置信息
     */
    public TransportVO getPosition(String appKey, String driverId, String orderId, String cityId) {
        try {
            NetNodeInfo nodeInfo = (NetNodeInfo) mNetInfo.getMessageList().getNextNode();
            if (nodeInfo == null) {
                return null;
            }
            String url = new StringBuilder().append("http://").append(nodeInfo.getIp()).append(":").append(nodeInfo.getPort()).append(GET_POSITION).toString();
            JSONObject object = new JSONObject();
            object.put("driverId", driverId);
            object.put("cityId", cityId);
            object.put("orderId", orderId);
            HttpClient httpClient = new HttpClient();
            Map<String, String> head = new HashMap<String, String>();
            Map<String, String> param = new HashMap<String, String>();
            head.put(HEADER_KEY_VERSION, String.valueOf(CURRENT_VERSION));
            head.put(HEADER_KEY_DEVICEID, appKey);
            param.put("param", encrypt(object.toString()));
            String ret = httpClient.post(url, head, param);

            // The reply is parsed directly as a JSON object and only its content field is kept;
            // any failure, including no next node, yields null.
            JSONObject objSub = new JSONObject(ret);
            objSub.optString("uuid");
            objSub.optString("busType");
            String content = objSub.optString("content");
            TransportVO vo = new TransportVO();
            // busType and msgType are both fixed at 3 rather than taken from the reply.
            vo.setBusType((byte) 3);
            vo.setContent(content);
            vo.setMsgType((byte) 3);
            return vo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the configuration request body with keys dt, appv, sdkv and sys and returns it
     * encrypted, or returns null if JSON construction fails.
     */
    private String toJson(String appKey, String appVersion, String sdkVersion, String cId) {
        JSONObject object = new JSONObject();
        try {
            object.put("dt", appKey);
            object.put("appv", appVersion);
            object.put("sdkv", sdkVersion);
            object.put("sys", cId);

            return encrypt(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only for a non-empty string of digit characters: "60" passes, while "", "-1" and "1.5"
     * fail.
     */
    private boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    private String encrypt(String content) {
        return aesCryptor.encrypt(content);
    }

    private String decrypt(String content) {
        return aesCryptor.decrypt(content);
    }
}
