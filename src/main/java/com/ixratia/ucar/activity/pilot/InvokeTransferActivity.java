/*
 * Entry point for launches from the URL scheme or a push notification. It takes a JSON string from
 * the URI or the pushJump extra, reads the protocol, parameters, version and client id from it,
 * logs them, and reports an analytics event named after the launch source. It then resets
 * configuration, location, map SDK and startup state, and opens MainMapActivity with the values in
 * a bundle under transferJump before finishing itself. onNewIntent replaces the intent and runs
 * the same path, so a reused instance handles each new launch.
 */
package com.ixratia.ucar.activity.pilot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.AppConfig2;
import unnamed.AppStateReset;
import unnamed.Analytics;
import unnamed.LocationManager;
import unnamed.Logger2;
import unnamed.MapSdkManager;
import unnamed.StartupManager;

/**
 * Url Scheme唤起后的中转Activity
 */
public class InvokeTransferActivity extends Activity {
  /**
   * Static, so the last launch source stays readable by other code after this activity finishes.
   * handleIntent sets it before each dispatch.
   */
  public static String launchSource = "";

  /**
   * These fields keep their previous values when a later JSON string fails to parse.
   */
  private String protocol = "";
  private String version = "";
  private String clientId = "";
  private String parameters = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleIntent();

  }

  @Override
  protected void onNewIntent(Intent newIntent) {
    super.onNewIntent(newIntent);
    setIntent(newIntent);
    handleIntent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  // 处理intent
  private void handleIntent() {
    if (getIntent() != null) {
      Uri uri = getIntent().getData();
      if (uri != null
          && !TextUtils.isEmpty(uri.toString())
          && uri.toString().contains("ucar2015://host/?")) {
        launchSource = "URL_scheme";
        dispatchTransfer(URLDecoder.decode(uri.toString().substring(17)));
      } else if (!TextUtils.isEmpty(getIntent().getStringExtra("pushJump"))) {
        launchSource = "URL_apns";
        dispatchTransfer(getIntent().getStringExtra("pushJump"));
      }
    }

  }

  // 分发跳转
  private void dispatchTransfer(String param) {
    try {
      JSONObject jsonObject = new JSONObject(param);
      // optString returns an empty string for a missing key, so absent fields become "" rather
      // than null.
      protocol = jsonObject.optString("p");
      parameters = jsonObject.optString("pa");
      version = jsonObject.optString("v");
      clientId = jsonObject.optString("c");
    } catch (Exception e) {
      Logger2.error("InvokeTransferActivity", e.toString());
    }
    Logger2.debug("InvokeTransferActivity", "p= " + protocol + " pa= " + parameters + " v= "
        + version + " c= " + clientId);

    // 上传scheme 的具体参数
    if (!TextUtils.isEmpty(launchSource)) {
      // Only p, v and c are reported; the pa parameters are left out of the analytics map.
      Map map2 = new HashMap();
      map2.put("p", protocol);// 协议号
      map2.put("v", version);// 版本号
      map2.put("c", clientId);// 客户号

      Analytics.onEvent(this, launchSource, "attributes", map2);
    }

    Bundle bundle = new Bundle();
    bundle.putString("protocol", protocol);
    bundle.putString("version", version);
    bundle.putString("clientid", clientId);
    bundle.putString("parameters", parameters);

    // Global state is reset and the map SDK is cleared, initialised and loaded again, all before
    // MainMapActivity starts, so the jump runs on freshly prepared state.
    AppConfig2.getInstance().reset();
    LocationManager.getInstance().reset();
    ActivityHelper.prepare(this);
    MapSdkManager.clear();
    MapSdkManager.init();
    MapSdkManager.load();
    // Startup failures are printed and ignored, so the jump to the main map still happens.
    try {
      StartupManager.setup();
      StartupManager.getInstance().start();
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppStateReset.reset();
    Intent intent = new Intent(InvokeTransferActivity.this, MainMapActivity.class);
    intent.putExtra("transferJump", bundle);
    // With SINGLE_TOP, a MainMapActivity already on top receives the bundle through onNewIntent
    // instead of a new instance being created.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    this.finish();
  }


}
