/*
 * An Android screen that shows the app's version label, an optional new-version tip and links to a
 * web page and a phone dialog. onCreate sets the layout, registers with EventBus, wires the click
 * listeners, then reads an UpdateInfo extra that decides both the tip and what the version_update
 * row does. Clicks go through onClick, which drops rapid repeats and always reports the click to
 * ClickEventTracker. An UpgradeEvent marked installed closes the screen, and onDestroy unregisters
 * from EventBus. Every method first calls PatchProxy with its own id and, when the result is
 * supported, returns early and skips its own body.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.UpgradeEvent;
import unnamed.UpgradeManager;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import de.greenrobot.event.EventBus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 更多关于
 */
public class MyUserMoreAboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by the PatchProxy checks of this class's methods; the anonymous dialog callback
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Filled from the "updateInfo" intent extra and left null when that extra is absent, so every
	 * reader checks for null before the upgrade flag.
	 */
	UpdateInfo updateInfo;
	/**
	 * Set by showCallDialog; both dialog callbacks dismiss it, which works because it is assigned
	 * before any button can be pressed.
	 */
	AlertDialog myDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17850, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
		super.onCreate(savedInstanceState);
		// Must come before init and showNewVersionTip, since their findViewById calls would
		// otherwise return null.
		setContentView(R.layout.myuser_more_about_layout);

		// 注册注册upgradeEvent事件
        EventBus.getDefault().register(this);
		initTitle(R.string.guan_yu_wo_men);

		init();
		// Read after init but before showNewVersionTip, which depends on this value.
		updateInfo = (UpdateInfo) getIntent().getSerializableExtra("updateInfo");
		showNewVersionTip();
	}

	/**
	 *
	 *
	 * @Title: init
	 * @Description: 初始化视图
	 */
	private void init() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		ImageView back = (ImageView) findViewById(R.id.back_title);
		back.setVisibility(View.VISIBLE);
		// Only back_title, version_update and rl_icpno get this listener here.
		back.setOnClickListener(this);
		TextView version = (TextView) findViewById(R.id.morehelp_version);
		// Despite the variable name, this is the display string built by getVersionName, not the
		// package name.
		String packageName = getVersionName();
		version.setText(packageName);
		 findViewById(R.id.version_update).setOnClickListener(this);
		 findViewById(R.id.rl_icpno).setOnClickListener(this);
	}

	/**
	 * 多次点击 判断
	 * */
	@Override
	public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17852, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
		// Built before the try so that the finally block can hand it to the tracker on every path,
		// including ignored fast clicks and exceptions.
		JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // When DeviceUtils reports a fast click, no branch runs, but the click is still
            // tracked.
            if (!DeviceUtils.isFastClick()) {
                int viewId = v.getId();
                if (viewId == R.id.back_title) {
                    finish();
                } else if (viewId == R.id.about_service) {
                    showCallDialog(new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onRightButtonClick(int index) {
                            if(PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17861, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Records the confirm event before dialing, then closes the dialog
                            // held in myDialog.
                            MonitorManager.getInstance().recordSimpleEvent(MyUserMoreAboutActivity.this.context, "GY_qd");
                            DeviceUtils.dialPhone(MyUserMoreAboutActivity.this, "4000000000");
                            MyUserMoreAboutActivity.this.myDialog.dismiss();
                        }

                        @Override
                        public void onLeftButtonClick(int index) {
                            if(PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 17862, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Records the cancel event and only closes the dialog.
                            MonitorManager.getInstance().recordSimpleEvent(MyUserMoreAboutActivity.this.context, "GY_fq");
                            MyUserMoreAboutActivity.this.myDialog.dismiss();
                        }
                    });
                } else if (viewId == R.id.about_web) {
                    Intent intent = new Intent(MyUserMoreAboutActivity.this, CommonWebActivity.class);
                    intent.putExtra("forwardurl", "http://www.official-site.example");
                    intent.putExtra("title", context.getString(R.string.guan_fang_web));
                    startActivity(intent);
                } else if (viewId == R.id.version_update) {
                    // Upgrades only when an UpdateInfo arrived and its upgrade flag is set;
                    // otherwise a toast says no update is needed.
                    if (updateInfo != null && updateInfo.upgrade) {
                        startUpgrade();
                    } else {
                        showToast(getString(R.string.update_tip));
                    }
                } else if (viewId == R.id.rl_icpno) {
                    // Opens the filing-record site in the shared web activity, passing the URL and
                    // page title as extras.
                    Intent icpNoIntent = new Intent(context, CommonWebActivity.class);
                    icpNoIntent.putExtra("forwardurl", "https://beian.miit.gov.cn/");
                    icpNoIntent.putExtra("title", "ICP/IP地址/域名信息备案管理系统");
                    context.startActivity(icpNoIntent);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(jp);
        }
	}

	private void startUpgrade() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// Hands the stored updateInfo to UpgradeManager with null as the third argument.
		UpgradeManager.getInstance().showUpgradeDialog(MyUserMoreAboutActivity.this, updateInfo, null);
	}

	private void showCallDialog(DialogCallback dialogCallback) {
        if(PatchProxy.proxy(new Object[]{dialogCallback}, this, changeQuickRedirect, false, 17854, new Class[]{DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
		// Builds a dialog with one title and two buttons; the two later strings label the buttons
		// whose presses reach onLeftButtonClick and onRightButtonClick.
		DialogParams dialogParams = DialogParams
				.oneTitleTwoBtn(getString(R.string.about_call_phone),
						getString(R.string.action_fangqi),
						getString(R.string.action_sure));

		// Keeps the shown dialog so the callbacks can dismiss it later.
		myDialog = new CommonAlertDialog().show(context, dialogParams, dialogCallback);
	}

	/**
	 * 新版本提示
	 */
	private void showNewVersionTip() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// Shows the badge and text only for a pending upgrade; otherwise both keep their layout
		// visibility.
		if(updateInfo != null && updateInfo.upgrade) {
			findViewById(R.id.update_new).setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.update_new_text);
			textView.setVisibility(View.VISIBLE);
			// Fills the format resource with updateInfo.newVersion.
			textView.setText(String.format(getString(R.string.update_title_param), updateInfo.newVersion));
		}
	}

	/**
	 * Stays null until the static initializer below runs initJoinPoints.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;

	private static void initJoinPoints() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		Factory factory = new Factory("MyUserMoreAboutActivity.java", MyUserMoreAboutActivity.class);
		// Describes the public onClick(View v) method so that each click's JoinPoint can carry its
		// signature to the tracker.
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.activity.MyUserMoreAboutActivity", "android.view.View", "v", "", "void"), 68);
	}
	static {
        // Runs once at class load, so onClickJoinPoint is ready before any click arrives.
        initJoinPoints();
	}

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // 注销upgradeEvent事件
        EventBus.getDefault().unregister(this);
    }

    public String getVersionName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17857, new Class[0], String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        // Starts from the prefix resource; if the package lookup fails, packInfo stays null and
        // only this prefix is returned.
        String version = context.getString(R.string.ban_ben_hao_v);
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo != null) {
            // For example, versionName "3.2.0" and versionCode 45 yield prefix + "3.2.0_45_126".
            version += packInfo.versionName + "_" + packInfo.versionCode + "_126";
            if (EnvConfig.IS_DEBUG) {
                // In debug builds the whole string is replaced, so the resource prefix is swapped
                // for a fixed test label with the same suffix.
                version = "测试版本 V" + packInfo.versionName + "_" + packInfo.versionCode + "_126";
            }
        }
        return version;
    }

    /**
     * 主线程接收升级事件
     *
     * @param upgradeEvent
     */
    public void onEventMainThread(UpgradeEvent upgradeEvent) {
        if(PatchProxy.proxy(new Object[]{upgradeEvent}, this, changeQuickRedirect, false, 17858, new Class[]{UpgradeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes this screen once an install is reported; null events or events that are not
        // installed are ignored.
        if(upgradeEvent != null && upgradeEvent.installed) {
            finish();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17859, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 20000 closes the upgrade manager's dialog; other results go to the
		// superclass alone.
		if(requestCode == 20000) {
			UpgradeManager.getInstance().dismissDialog();
		}
	}
}
