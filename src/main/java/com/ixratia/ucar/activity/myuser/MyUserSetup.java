/*
 * Builds the settings screen: voice and message checkboxes, a do-not-disturb switch with start and
 * end times, and a company list. onCreate sends two SetupRequests, one for the company list with a
 * CompanyCallback and one for the config with a ConfigCallback; loadCompany later reuses the
 * company request for a single company's details. The time rows open a SetDateFragment whose start
 * or end listener is built around this activity. The public static getters give those listeners
 * and callbacks the views, and saveNoDisturbSettings writes the switch and times to ConfigReader.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.SetDateFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.PlayVoiceCheckedListener;
import unnamed.ReceiveMsgCheckedListener;
import unnamed.NoDisturbCheckedListener;
import unnamed.CompanyCallback;
import unnamed.ConfigCallback;
import unnamed.CompanyDetailCallback;
import unnamed.StartTimeListener;
import unnamed.EndTimeListener;
import unnamed.CompanyAdapter;
import unnamed.SetupRequest;
import unnamed.TraceAspect;
import unnamed.DateSelectListener;
import unnamed.RequestConstants;
import unnamed.ConfigReader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyUserSetup extends BaseActivity implements View.OnClickListener {

    private CheckBox playVoiceBox, receiveMsgBox;

    private CheckBox noDisturbBox;

    private TextView startTime, endTime;

    private ListView companyList;

    private CompanyAdapter companyAdapter;

    /**
     * Kept apart from companyRequest, so the config call and the company calls each carry their
     * own action, params and result.
     */
    public SetupRequest configRequest;

    public SetupRequest companyRequest;

    private LinearLayout companyLayout, noDisturbTimeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_more_setup_layout);
        configRequest = new SetupRequest(context);
        companyRequest = new SetupRequest(context);
        initTitle(R.string.more_setup);

        playVoiceBox = (CheckBox) findViewById(R.id.play_voice);
        receiveMsgBox = (CheckBox) findViewById(R.id.receive_msg);
        startTime = (TextView) findViewById(R.id.start_time);
        endTime = (TextView) findViewById(R.id.end_time);
        noDisturbBox = (CheckBox) findViewById(R.id.no_distrub);
        companyList = (ListView) findViewById(R.id.company_list);
        companyLayout = (LinearLayout) findViewById(R.id.iscompany);
        noDisturbTimeLayout = (LinearLayout) findViewById(R.id.no_disturb_time);

        ImageView backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setVisibility(View.VISIBLE);
        backTitle.setOnClickListener(this);
        findViewById(R.id.time_start).setOnClickListener(this);
        findViewById(R.id.time_end).setOnClickListener(this);

        companyList.setFocusable(false);
        companyList.setFocusableInTouchMode(false);


        companyAdapter = new CompanyAdapter(context);
        companyList.setAdapter(companyAdapter);


        playVoiceBox.setOnCheckedChangeListener(new PlayVoiceCheckedListener(this));

        receiveMsgBox.setOnCheckedChangeListener(new ReceiveMsgCheckedListener(this));
        // Stored times are shown, falling back to "00:00" and "08:00" when nothing has been saved.
        startTime.setText(ConfigReader.getString("key_set_no_disturb_start",
                "00:00"));
        endTime.setText(ConfigReader.getString("key_set_no_disturb_end",
                "08:00"));

        noDisturbBox.setOnCheckedChangeListener(new NoDisturbCheckedListener(this));

        CompanyCallback companyCallback = new CompanyCallback(this);
        // Before sending, each request gets its action, an emptied params map and a result slot
        // taken from its own companyResult or configResult.
        companyRequest.action = RequestConstants.Action.COMPANY_LIST;
        companyRequest.params.clear();
        companyRequest.result = companyRequest.companyResult;
        companyRequest.request(companyCallback);
        ConfigCallback configCallback = new ConfigCallback(this);
        configRequest.action = RequestConstants.Action.CONFIG;
        configRequest.params.clear();
        configRequest.result = configRequest.configResult;
        configRequest.request(configCallback);
    }

    /**
     * Reuses companyRequest: the action becomes COMPANY_DETAIL, the params hold only companyId and
     * result is set to null. Any later list request on this object must set all three again.
     */
    public final void loadCompany(String id) {
        CompanyDetailCallback callback = new CompanyDetailCallback(this);
        companyRequest.params.clear();
        companyRequest.params.put("companyId", id);
        companyRequest.action = RequestConstants.Action.COMPANY_DETAIL;
        companyRequest.result = null;
        companyRequest.request(callback);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.back_title:
                    finish();
                    break;
                case R.id.time_start:
                    // Both time rows use the tag "time", and each gets its own listener, for the
                    // start or the end time.
                    showFragment2("time", createFragment2("time", new StartTimeListener(this)));
                    break;
                case R.id.time_end:
                    showFragment2("time", createFragment2("time", new EndTimeListener(this)));
                    break;
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }

    /**
     * Does nothing if the activity is finishing, the fragment is null or the tag is empty. An
     * existing fragment with the same tag is removed before the new one replaces the content of
     * base_extra_layout. Adding the transaction to the back stack lets back dismiss the picker.
     * Exceptions are swallowed.
     */
    private void showFragment2(String TAG, Fragment fragment) {
        try {
            if (isFinishing()) {
                return;
            }
            if (fragment != null && !TextUtils.isEmpty(TAG)) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out);
                Fragment old = manager.findFragmentByTag(TAG);
                if (old != null) {
                    ft.remove(old);
                }
                ft.addToBackStack(null);
                ft.replace(R.id.base_extra_layout, fragment, TAG).commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the tag "time" yields a fragment, a SetDateFragment given the listener; any other tag
     * returns null, which showFragment2 ignores.
     */
    private Fragment createFragment2(String TAG, DateSelectListener dateSelectListener) {
        Fragment fragment = null;
        if (TAG.equals("time")) {
            fragment = new SetDateFragment(context, TAG);
            ((SetDateFragment) fragment).dateSelectListener = dateSelectListener;
        }
        return fragment;
    }

    /**
     * Built once in the static initialiser and used by every onClick call as the static part of
     * its join point.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        final Factory joinPointFactory = new Factory("MyUserSetup.java", MyUserSetup.class);
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.MyUserSetup", "android.view.View", "v", "", "void"), 336);
    }

    public static CompanyAdapter getCompanyAdapter(MyUserSetup a) {
        return a.companyAdapter;
    }

    public static CheckBox getPlayVoiceBox(MyUserSetup a) {
        return a.playVoiceBox;
    }

    public static CheckBox getReceiveMsgBox(MyUserSetup a) {
        return a.receiveMsgBox;
    }

    public static CheckBox getNoDisturbBox(MyUserSetup a) {
        return a.noDisturbBox;
    }

    public static TextView getStartTimeView(MyUserSetup a) {
        return a.startTime;
    }

    public static TextView getEndTimeView(MyUserSetup a) {
        return a.endTime;
    }

    public static LinearLayout getNoDisturbTimeLayout(MyUserSetup a) {
        return a.noDisturbTimeLayout;
    }

    /**
     * Saves nothing, not even the switch state, unless both time texts are non-empty. For example,
     * "22:00" and "07:00" are stored together with whether the no-disturb box is checked.
     */
    public static void saveNoDisturbSettings(MyUserSetup a) {
        if (!TextUtils.isEmpty(a.startTime.getText()
                .toString()) && !TextUtils.isEmpty(a.endTime
                .getText().toString())) {
            ConfigReader.putBoolean("key_set_no_disturb", a.noDisturbBox.isChecked());
            ConfigReader.putString("key_set_no_disturb_start",
                    a.startTime.getText().toString());
            ConfigReader.putString("key_set_no_disturb_end",
                    a.endTime.getText().toString());
        }
    }

    public static LinearLayout getCompanyLayout(MyUserSetup a) {
        return a.companyLayout;
    }

}
