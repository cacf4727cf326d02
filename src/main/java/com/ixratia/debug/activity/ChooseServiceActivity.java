/*
 * Debug screen for choosing which server environment the app uses, or for entering a custom host
 * URL. onCreate builds a DebugManager, shows the current domain and the saved custom host, and
 * checks the radio button that matches the app's develop level; the radio listener then keeps
 * envIndex in step with the selection. Commit shows the environment's name and passes envIndex to
 * DebugManager.changeEnv, while the custom commit button saves the edited URL. Each onClick builds
 * a join point that ClickEventTracker receives when the handler ends.
 */
package com.ixratia.debug.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;

import unnamed.ClickEventTracker;
import unnamed.DebugManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * pilot环境选择的activity
 *
 */
public class ChooseServiceActivity extends BaseActivity  implements View.OnClickListener {

    DebugManager debugHelper;

    private Button commitButton;

    private RadioGroup envRadioGroup;

    private EditText customHostUrlEdit;

    private Button customCommitButton;

    private TextView currentServerUrlView;

    /**
     * 环境索引
     * 0,1,2,3,4,5 分别对应
     * 测试，预生产，生产，测试二套，测试三套，仿冒服务器
     */
    private int envIndex = 0;

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy accepts the call, it is handled there and returns early, skipping
        // super.onCreate and all view setup.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 822, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 822, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Created before the views are set up because the custom host field below is filled from
        // it; creating it later would leave it null at that point.
        debugHelper = new DebugManager(this);
        debugHelper.init();

        setContentView(R.layout.activity_choose_service);
        commitButton = (Button)findViewById(R.id.commit);
        envRadioGroup = (RadioGroup)findViewById(R.id.radioGroup1);
        customHostUrlEdit = (EditText)findViewById(R.id.custom_host_url_editview);
        customHostUrlEdit.setText(debugHelper.getCustomHostUrl());
        customCommitButton = (Button)findViewById(R.id.custom_commit);
        currentServerUrlView = (TextView)findViewById(R.id.current_server_url);
        //setListeners
        commitButton.setOnClickListener(this);
        customCommitButton.setOnClickListener(this);
        currentServerUrlView.setText(PilotApp.getInstance().getDomain());

        // Develop levels 1 to 5 select radio1 to radio5, and 0 or any other level falls back to
        // radio0; for example, level 3 checks radio3, and envIndex keeps the level read here.
        envIndex = PilotApp.getInstance().getDevelopLevel();
        int pickupId = R.id.radio0;
        if(envIndex == 1){
            pickupId = R.id.radio1;
        }else if(envIndex == 2){
            pickupId = R.id.radio2;
        }else if(envIndex == 3){
            pickupId = R.id.radio3;
        }else if(envIndex == 4){
            pickupId = R.id.radio4;
        }else if(envIndex == 5){
            pickupId = R.id.radio5;
        }
        // check runs before the listener is attached, so this initial selection does not go
        // through onCheckedChanged and envIndex keeps the value from getDevelopLevel.
        envRadioGroup.check(pickupId);
        envRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.isSupport(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 825, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 825, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Maps each radio id back to 0 to 5, the reverse of onCreate; any other id leaves
                // envIndex unchanged.
                switch (checkedId) {
                    case R.id.radio0:
                        envIndex = 0;
                        break;
                    case R.id.radio1:
                        envIndex = 1;
                        break;
                    case R.id.radio2:
                        envIndex = 2;
                        break;
                    case R.id.radio3:
                        envIndex = 3;
                        break;
                    case R.id.radio4:
                        envIndex = 4;
                        break;
                    case R.id.radio5:
                        envIndex = 5;
                        break;
                }
            }
        });
    }


    /**
     * Built once by the static initializer and reused on every click to create the join point in
     * onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    /**
     * Runs from the static block at class load, so onClickStaticPart is set before the first
     * onClick. The PatchProxy check passes null as the instance and true for a static call.
     */
    private static void initStaticParts() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 824, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("ChooseServiceActivity.java", ChooseServiceActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.debug.activity.ChooseServiceActivity", "android.view.View", "v", "", "void"), 105);
    }
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 823, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 823, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Built before the switch and reported in finally, so ClickEventTracker receives each
        // click even if changeEnv or setCustomHostUrl throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.commit:
                    // The toast only names the environment; changeEnv below is called with
                    // envIndex whatever its value.
                    if (envIndex == 0) {
                        showToast("测试环境");
                    } else if (envIndex == 1) {
                        showToast("预生产环境");
                    } else if (envIndex == 2) {
                        showToast("生产环境");
                    } else if (envIndex == 3) {
                        showToast("第二套测试环境");
                    } else if (envIndex == 4) {
                        showToast("第三套测试环境");
                    } else if (envIndex == 5) {
                        showToast("仿冒服务器环境");
                    }
                    debugHelper.changeEnv(envIndex);//切换环境
                    break;
                case R.id.custom_commit:
                    // Saves the field's current text as typed; this button does not call
                    // changeEnv.
                    debugHelper.setCustomHostUrl(customHostUrlEdit.getText().toString());
                    break;
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }
}
