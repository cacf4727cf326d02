/*
 * Test screen that sends a push message through a push proxy HTTP endpoint and can redirect the
 * push client and the monitor to a typed host and port. The spinner lists the message type labels
 * from typeMap. sendPush turns the selected label into busType, builds the push JSON and picks the
 * proxy host from EnvConfig.developLevel. It then runs the request through HttpRequester while a
 * loading indicator is shown. The two change buttons pass their IP and port on only when both
 * fields are non-empty.
 */
package com.ixratia.debug.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.UCARDeviceSDK.push.CPushClient;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.kittmapi.CommonExternalHttpRequest;
import com.lorvalix.sdk.Sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import unnamed.DeviceInfo;
import unnamed.HttpRequester;
import unnamed.MonitorManager;
import unnamed.ResponseDecryptHandler;

public class PushTestActivity extends BaseActivity implements View.OnClickListener {
    EditText contentEdit;
    TextView sendView;
    EditText pushIpEdit;
    EditText pushPortEdit;
    TextView changePushView;
    EditText monitorIpEdit;
    EditText monitorPortEdit;
    TextView changeMonitorView;
    Spinner typeSpinner;
    int selectedType = -1;
    /**
     * Maps spinner label to busType code; initTypeMap fills it before initSpinner reads it, so
     * onCreate must keep that order.
     */
    HashMap<String, Integer> typeMap = new HashMap<>();
    private String url = "http://pushproxy-test.example/pushproxy/push.do?";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_test);
        initTitle("Push测试");
        initTypeMap();
        contentEdit = (EditText) findViewById(R.id.content_et);
        sendView = (TextView) findViewById(R.id.send_tv);
        sendView.setOnClickListener(this);

        typeSpinner = (Spinner) findViewById(R.id.type_spinner);

        pushIpEdit = (EditText) findViewById(R.id.push_ip_et);
        pushPortEdit = (EditText) findViewById(R.id.push_prot_et);
        monitorIpEdit = (EditText) findViewById(R.id.monitor_ip_et);
        monitorPortEdit = (EditText) findViewById(R.id.monitor_prot_et);

        changePushView = (TextView) findViewById(R.id.change_push);
        changePushView.setOnClickListener(this);
        changeMonitorView = (TextView) findViewById(R.id.change_monitor);
        changeMonitorView.setOnClickListener(this);

        initSpinner();
    }

    private void initSpinner() {
        ArrayList<String> data = new ArrayList<>();
        // HashMap iteration order decides the spinner order, so items need not appear in the order
        // initTypeMap adds them.
        for (Map.Entry<String, Integer> entry : typeMap.entrySet()) {
            data.add(entry.getKey().toString());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                sendPush();
                break;
            case R.id.change_push:
                String pushIp = pushIpEdit.getText().toString();
                String pushPort = pushPortEdit.getText().toString();
                if (!TextUtils.isEmpty(pushIp) && !TextUtils.isEmpty(pushPort)) {
                    Logger.d("更改Push连接：" + pushIp + ":" + pushPort);
                    // Only emptiness is checked. A port that does not parse as a decimal int shows a
                    // toast instead.
                    try {
                        CPushClient.changeTarget(MonitorManager.getInstance().getSdkVersion(), PilotApp.getInstance().getTopActivityClassName(), pushIp, Integer.parseInt(pushPort));
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的IP和端口号");
                    }
                } else {
                    showToast("请输入正确的IP和端口号");
                }
                break;
            case R.id.change_monitor:
                String monitor = monitorIpEdit.getText().toString();
                String port = monitorPortEdit.getText().toString();
                // Unlike the push target, the monitor port is passed on as text without parsing,
                // so any non-empty value is accepted here.
                if (!TextUtils.isEmpty(monitor) && !TextUtils.isEmpty(port)) {
                    Logger.d("更改monitor连接：" + monitor + ":" + port);
                    MonitorManager.getInstance().setUserInfo(monitor, port);
                } else {
                    showToast("请输入正确的IP和端口号");
                }
                break;
        }
    }

    /**
     * A JSONException stops filling at the failing key, and the partly built object is still
     * returned. Each call stamps a fresh pushTime and uuid.
     */
    private JSONObject buildPushJson() {
        JSONObject pushJson = new JSONObject();
        try {
            pushJson.put("attributes", "");
            pushJson.put("badge", -1);
            pushJson.put("busType", getSelectedType());
            pushJson.put("cityId", -1);
            pushJson.put("content", contentEdit.getText().toString());
            pushJson.put("id", DeviceInfo.getStoredDeviceId());
            pushJson.put("ip", "192.168.2.1");
            pushJson.put("makeSuccess", false);
            pushJson.put("msgClientType", "ANDROID");
            pushJson.put("orderId", -1);
            pushJson.put("playVoiceForIOS", false);
            // Milliseconds since the epoch at the moment the JSON is built.
            pushJson.put("pushTime", System.currentTimeMillis());
            pushJson.put("retryCount", 0);
            pushJson.put("retryExpiry", 100000);
            pushJson.put("senderId", -1);
            pushJson.put("silenceForIOS", false);
            pushJson.put("soundTypeForIOS", "default");
            pushJson.put("topicCode", "DEFAULT");
            pushJson.put("uuid", generateUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pushJson;
    }

    private String generateUuid() {
        // UUID.toString gives 36 characters with four dashes; removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String getURL() {
        String baseUrl = "http://pushproxy-test.example";

        // 0 gives the test host, 1 the pre host and 2 the production host; any other level keeps
        // the test host set above.
        switch (EnvConfig.developLevel) {
            case 0:
                baseUrl = "http://pushproxy-test.example";
                break;
            case 1:
                baseUrl = "http://pushproxy-pre.example";
                break;
            case 2:
                baseUrl = "http://pushproxy.example";
                break;
            default:
                break;
        }
        return baseUrl;
    }

    public void sendPush() {
        // Loading is shown here and hidden in both onSuccess and onError; onComplete does nothing.
        showLoading(true);
        // This string is only logged. It calls buildPushJson separately, so its pushTime and uuid
        // differ from those in the parameters sent below, and the JSON in it is not URL-encoded.
        String url = getURL() + "/pushproxy/push.do?pushVOJson=" + buildPushJson().toString() + "&sysName=sampleapp";
        Logger.d("PushTest  请求参数：" + url);

        CommonExternalHttpRequest httpRequest = new CommonExternalHttpRequest(Sdk.getApplication());
        httpRequest.setBaseUrl(getURL());
        httpRequest.setApiPath("/pushproxy/push.do");
        // TreeMap keeps the parameters sorted by key, so pushVOJson comes before sysName.
        SortedMap<String, String> urlMap = new TreeMap<String, String>();
        urlMap.put("pushVOJson", buildPushJson().toString());
        urlMap.put("sysName", "sampleapp");
        httpRequest.setUrlParam(urlMap);
        // wrap the raw response as {"result": ...}
        httpRequest.setResponseDecryptHandler(new ResponseDecryptHandler() {

            @Override
            public String decrypt(String responseBody) throws IOException {
                // Example: a body of ok becomes {"result":"ok"}; a null body leaves result out,
                // because JSONObject.put with a null value removes the key.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("result", responseBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }
        });

        HttpRequester.execute(httpRequest, new CommonExternalHttpRequest.RequestCallback2() {
            @Override
            public void onSuccess(String response) {
                // An empty response shows no toast but still hides the loading indicator.
                if (!TextUtils.isEmpty(response)) {
                    showToast(response);
                    Logger.d("pushTest:" + response);
                }
                showLoading(false);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.d("pushTest error:" + throwable);
                showToast("请求失败");
                showLoading(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initTypeMap() {
        typeMap.put("无效信息", -1);
        typeMap.put("普通消息", 0);
        typeMap.put("订单状态变化", 2);
        typeMap.put("司机位置变化", 3);
        typeMap.put("充值", 4);
        typeMap.put("文本", 6);
        typeMap.put("PUSH_MARKET", 15);
    }

    private int getSelectedType() {
        String item = typeSpinner.getSelectedItem().toString();
        // The selected item is always a typeMap key because the spinner was filled from those
        // keys, so the unboxing get finds a value; the PUSH_MARKET entry, for example, yields 15.
        return typeMap.get(item);
    }
}
