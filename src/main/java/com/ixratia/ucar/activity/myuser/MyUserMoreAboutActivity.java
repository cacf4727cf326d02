/*
 * Shows the installed version name and, when the launching intent carries a VersionInfo with
 * hasUpdate set, a label naming the new version. Clicks that ClickGuard lets through close the
 * screen, open the upgrade dialog or a no-update toast, open the official site in
 * MyuserShareActivity, or show a dialog asking to call the service line. Each onClick execution is
 * reported to the trace aspect in finally.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.CallPhoneClickListener;
import unnamed.ClickGuard;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.StringUtils;
import unnamed.TraceAspect;
import unnamed.UpgradeClickListener;
import unnamed.UpgradeDismissListener;
import unnamed.VersionHelper;
import unnamed.VersionInfo;

/**
 * 关于我们
 */
public class MyUserMoreAboutActivity extends BaseActivity implements
        View.OnClickListener {

    VersionHelper versionHelper;
    /**
     * Latest call-service dialog, replaced by a new one on each tap of the service row.
     */
    public AlertDialog myDialog;
    public VersionInfo updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_more_about_layout);

        versionHelper = new VersionHelper(context);
        initTitle(R.string.guan_yu_wo_men);
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        TextView version = (TextView) findViewById(R.id.morehelp_version);
        // Shows the version name that VersionHelper reads for this install.
        version.setText(versionHelper.getVersionName());

        findViewById(R.id.version_update).setOnClickListener(this);

        // Taken only from the launching intent's extra; without it the update label stays hidden
        // and the version row only shows a toast.
        updateInfo = (VersionInfo) getIntent().getSerializableExtra("updateInfo");
        if (updateInfo != null && updateInfo.hasUpdate) {
            TextView hasNew = (TextView) findViewById(R.id.update_new);
            hasNew.setVisibility(View.VISIBLE);
            hasNew.setText(String.format(getString(R.string.update_title_param), StringUtils.formatVersion(updateInfo.newVersion)));
        }
    }

    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // Fast repeated taps are dropped entirely, while the trace in finally still runs for
            // them.
            if (!ClickGuard.isFastDoubleClick()) {
                switch (view.getId()) {
                case R.id.back_title:
                    finish();
                    break;
                case R.id.version_update:
                    if (updateInfo != null&&updateInfo.hasUpdate) {
                        // A forced update labels the negative button quit instead of later, and
                        // the dialog is cancelable only when the update is not forced.
                        DialogParams params = DialogParams.createWithTitle(getString(R.string.upgrade_title), updateInfo.msg, getString(updateInfo.forceUpdate ? R.string.update_quit : R.string.action_late)
                        , getString(R.string.action_upgrade));
                        params.cancelable = !updateInfo.forceUpdate;
                        UpgradeClickListener listener = new UpgradeClickListener(this);
                        AlertDialog dialog = new DialogBuilder().show(context, params, listener);
                        // The dismiss listener is attached after showing and takes this activity,
                        // so it can act on this screen when the dialog closes.
                        dialog.setOnDismissListener(new UpgradeDismissListener(this));
                    } else {
                        showToast(getString(R.string.update_tip));
                    }
                    break;
                case R.id.about_web:
                    Intent intent = new Intent(this, MyuserShareActivity.class);
                    intent.putExtra("forwardurl", "http://www.carservice.example");
                    intent.putExtra("title", context.getString(R.string.guan_fang_web));
                    startActivity(intent);
                    break;
                case R.id.about_service:
                    CallPhoneClickListener callback = new CallPhoneClickListener(this);
                    DialogParams param = DialogParams.create(getString(R.string.about_call_phone), getString(R.string.action_fangqi), getString(R.string.action_sure));
                    myDialog = new DialogBuilder().show(context,param, callback);
                    break;
                }
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.onMethodExecuted(joinPoint);
        }
    }
    private static final JoinPoint.StaticPart onClickJoinPoint;
    static {
        Factory factory = new Factory("MyUserMoreAboutActivity.java", MyUserMoreAboutActivity.class);
        // Describes onClick for the trace aspect; created once at class load and shared by every
        // click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.MyUserMoreAboutActivity", "android.view.View", "v", "", "void"), 63);
    }

}
