/*
 * Lets a tester choose which backend environment the app talks to, either one of five preset
 * levels from a radio group or a custom host URL. onCreate builds a ServerConfig, restores the
 * saved level and custom URL into the views and makes this activity the click listener for both
 * commit buttons. On the preset commit, onClick pushes envLevel into EnvConfig, copies the rebuilt
 * AppConfig3 endpoints into PilotApp, clears cached state, stores the level under "envflag" and
 * restarts the map SDK around a ServerConfig reload. setEnvLevel lets code outside the instance
 * change envLevel, which the commit reads, and each click is reported to TraceAspect when it ends.
 */
package com.ixratia.ucar.testdebug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.envconfig.EnvConfig;
import com.ixratia.ucar.envconfig.ZCAnnotation;
import com.ixratia.ucar.pilot.R;

import unnamed.AppConfig;
import unnamed.AppConfig3;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CreditConfig;
import unnamed.EnvRadioListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.Logger2;
import unnamed.MapSdkManager;
import unnamed.ConfigReader;
import unnamed.ServerConfig;
import unnamed.TimeStampConfig;
import unnamed.TraceAspect;

public class ChooseServiceActivity extends BaseActivity implements View.OnClickListener {

	private Button commitButton;
	/**
	 * Selected environment level; 0 to 4 match radio0 to radio4 and the five toast texts, while
	 * any other value checks radio0, shows no toast and is still applied and stored on commit.
	 */
	private int envLevel = 0;
	private RadioGroup envRadioGroup;
	/**
	 * Created and initialised in onCreate; onClick reads its app, context and customHostUrl and
	 * calls reload on it.
	 */
	ServerConfig serverConfig;
	private EditText customUrlEdit;
	private Button customCommitButton;
	private TextView currentServerUrlView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serverConfig = new ServerConfig(this);
        this.serverConfig.init();
        setContentView(R.layout.activity_choose_service);
        commitButton = (Button) findViewById(R.id.commit);
        envRadioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

        customUrlEdit = (EditText) findViewById(R.id.custom_host_url_editview);
        this.serverConfig.customHostUrl = ConfigReader.getString("customhosturl", "http://");
        customUrlEdit.setText(this.serverConfig.customHostUrl);
        customCommitButton = (Button) findViewById(R.id.custom_commit);
        currentServerUrlView = (TextView) findViewById(R.id.current_server_url);

        commitButton.setOnClickListener(this);
        customCommitButton.setOnClickListener(this);

        // Shows the domain in effect when the screen opens, not the one a pending selection would
        // apply.
        currentServerUrlView.setText(PilotApp.getDomain());
        // The saved level picks the radio id; 1 to 4 map directly and every other value, 0
        // included, leaves radio0, so a saved 3 checks radio3.
        envLevel = ServerConfig.getSavedEnvLevel();
        int id = R.id.radio0;
        if (envLevel == 1) {
            id = R.id.radio1;
        } else if (envLevel == 2) {
            id = R.id.radio2;
        } else if (envLevel == 3) {
            id = R.id.radio3;
        } else if (envLevel == 4) {
            id = R.id.radio4;
        }
        // The saved choice is checked before the listener is attached, so restoring it does not
        // fire the listener and change envLevel.
        envRadioGroup.check(id);
        envRadioGroup.setOnCheckedChangeListener(new EnvRadioListener(this));
    }

    // Join point describing onClick, passed to the tracing aspect
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        // Builds the join point description once per class, so each click only has to wrap it with
        // this instance and the view.
        Factory joinPointFactory = new Factory("ChooseServiceActivity.java", ChooseServiceActivity.class);
        ON_CLICK_STATIC_PART = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.testdebug.ChooseServiceActivity", "android.view.View", "v", "", "void"), 105);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Made before the switch so the finally block can hand it to the aspect even when a case
        // throws.
        JoinPoint makeJP = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.commit:
                    if (this.envLevel == 0) {
                        showToast("测试环境");
                    } else if (this.envLevel == 1) {
                        showToast("预生产环境");
                    } else if (this.envLevel == 2) {
                        showToast("生产环境");
                    } else if (this.envLevel == 3) {
                        showToast("第二套测试环境");
                    } else if (this.envLevel == 4) {
                        showToast("第三套测试环境");
                    }
                    ServerConfig serverConfig2 = this.serverConfig;
                    // The level is copied once so EnvConfig and the stored "envflag" value get the
                    // same number.
                    int i = this.envLevel;
                    AppState.getInstance().serverChanged = true;
                    // developLevel is set before initEnvConfig, and the AppConfig3 endpoint values
                    // are read only after that call on the new level.
                    EnvConfig.developLevel = i;
                    ZCAnnotation.initEnvConfig();
                    // Copies all six endpoint values (DNS IP, base, push, monitor, web and LBS
                    // URLs) into PilotApp; the log block below reads them back from PilotApp to
                    // show what took effect.
                    PilotApp.setDnsDefaultIp(AppConfig3.DNS_BASE_IP);
                    PilotApp.setDomain(AppConfig3.BASE_URL);
                    PilotApp.setPushDomain(AppConfig3.PUSH_URL);
                    PilotApp.setMonitorUrl(AppConfig3.MONITOR_URL);
                    PilotApp.setWebDomain(AppConfig3.WEB_URL);
                    PilotApp.setLbsUrl(AppConfig3.LBS_URL);
                    Logger2.info("================= change env ====================");
                    Logger2.info(PilotApp.getDnsDefaultIp());
                    Logger2.info(PilotApp.getDomain());
                    Logger2.info(PilotApp.getPushDomain());
                    Logger2.info(PilotApp.getMonitorUrl());
                    Logger2.info(PilotApp.getWebDomain());
                    Logger2.info(PilotApp.getLbsUrl());
                    Logger2.info("=============== end change env ==================");
                    // Drops city info held for the previous server, together with the analytics
                    // state, the two timestamps and the nine AppConfig caches below.
                    serverConfig2.app.cityInfo = null;
                    Analytics.reset();
                    TimeStampConfig.Holder.getInstance().timeStamp = "";
                    CreditConfig.Holder.getInstance().timeStamp = "";
                    // AppConfig.Holder returns one shared instance, so clearing its caches here
                    // also affects every other reader of them.
                    AppConfig appConfig = AppConfig.Holder.getInstance();
                    appConfig.firstCache.clear();
                    appConfig.secondCache.clear();
                    appConfig.seventhCache.clear();
                    appConfig.sixthCache.clear();
                    appConfig.thirdCache.clear();
                    appConfig.fourthCache.clear();
                    appConfig.fifthCache.clear();
                    appConfig.eighthCache.clear();
                    appConfig.ninthCache.clear();
                    // The map SDK is released before the level is stored and the config reloaded,
                    // then initialised and refreshed afterwards, so it restarts after the reload
                    // has run.
                    MapSdkManager.getInstance();
                    MapSdkManager.release();
                    ConfigReader.putInt("envflag", i);
                    serverConfig2.reload();
                    MapSdkManager.getInstance();
                    MapSdkManager.init();
                    MapSdkManager.refresh();
                    break;
                case R.id.custom_commit:
                    ServerConfig serverConfig3 = this.serverConfig;
                    String customUrl = customUrlEdit.getText().toString();
                    if (customUrl.equals("http://") || !customUrl.startsWith("http://")) {
                        serverConfig3.showMessage(1, serverConfig3.context.getString(R.string.custom_url_error));
                        break;
                    } else {
                        // Unlike the preset commit, only the main domain changes here; DNS, push,
                        // monitor, web and LBS endpoints, the caches and the map SDK are left as
                        // they were.
                        AppState.getInstance().serverChanged = true;
                        serverConfig3.customHostUrl = customUrl;
                        Logger2.debug("customhosturl: " + customUrl);
                        // The accepted URL is stored under the same key onCreate reads, so it
                        // reappears in the field next time.
                        ConfigReader.putString("customhosturl", customUrl);
                        PilotApp.setDomain(serverConfig3.customHostUrl);
                        serverConfig3.app.cityInfo = null;
                        serverConfig3.reload();
                        break;
                    }
            }
        } finally {
            // Runs on every exit from the switch, including the early break after an invalid URL
            // and any exception.
            TraceAspect.aspectOf();
            TraceAspect.afterExecution(makeJP);
        }
    }

    /**
     * Only sets the field and returns the value passed in; the environment is applied on the next
     * commit click.
     */
    public static int setEnvLevel(ChooseServiceActivity chooseServiceActivity, int i) {
		chooseServiceActivity.envLevel = i;
		return i;
	}
}
