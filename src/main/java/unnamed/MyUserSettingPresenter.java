/*
 * Drives the user settings screen. init reads the city from the launching intent, builds share
 * entries from the first item of one promotion, and creates the request objects that
 * loadSoundSettings and saveSettings reuse, so it must run before either of them. onClick routes
 * each tapped view id to a screen, a logout confirmation, a secret-setting flow or an account-list
 * request. The MapiClient calls push their results into the attached view. checkUpgrade stores
 * updateInfo, which hasUpgrade and the about-us click then read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionShareDto;
import com.lorvalix.businesscomponent.share.ShareChanelFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.businesscomponent.upgrade.UpdateInfo;
import com.lorvalix.utcar.usercenter.defaultpay.activity.DefaultPayAccountActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListResponse;
import com.lorvalix.utcar.usercenter.more.activity.MyUserFeedback;
import com.lorvalix.utcar.usercenter.setting.activity.AddCommonAddress;
import com.lorvalix.utcar.usercenter.setting.activity.CloseContactActivity;
import com.lorvalix.utcar.usercenter.setting.activity.CommonSettingActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserDrivers;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserMoreAboutActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserSettingActivity;
import com.lorvalix.utcar.usercenter.setting.activity.UserPreferenceActivity;
import com.lorvalix.utcar.usercenter.setting.mapi.logout.LogoutHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.update.UpdateHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.userset.UsergetSettingHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.userset.UsergetSettingHttpResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userset.UsersetSettingHttpRequest;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * V must be a MyUserSettingView, so getView() offers the switch setters and findViewById2 used by
 * the network callbacks.
 */
public class MyUserSettingPresenter<V extends MyUserSettingView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw list taken from the promotion's first item. buildShareEntities casts each element to
     * PromotionShareDto.
     */
    private List shareList = new ArrayList();
    /**
     * Filled only by buildShareEntities. showShareChannel opens the share fragment only when this
     * holds at least one entry.
     */
    private ArrayList<ShareEntity> shareEntities = new ArrayList<>();
    /**
     * Null until checkUpgrade gets a response with content, so hasUpgrade is false and the
     * about-us screen gets no "updateInfo" extra before then.
     */
    private UpdateInfo updateInfo;
    private BaseActivity activity;
    private UpdateHttpRequest updateRequest;
    private UsergetSettingHttpRequest userSettingRequest;
    private UsergetSettingHttpResponse userSettingResponse;
    /**
     * Starts true and turns false once the first settings load answers, whether it succeeds or
     * fails. setFirst can set it back.
     */
    private boolean isFirst = true;
    private Context context;
    private UsersetSettingHttpRequest settingRequest;
    private BaseCityInfo cityInfo;

    /**
     * The same activity is kept as BaseActivity (for sending requests, startActivityForResult and
     * showFragment) and as Context (for intents). onClick and logout cast context to
     * MyUserSettingActivity, so the presenter must be built with that activity.
     */
    public MyUserSettingPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
    }

    public void init(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17939, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null intent leaves cityInfo null, so the common-address screen is opened without a
        // city.
        if (intent != null) {
            cityInfo = (BaseCityInfo) intent.getSerializableExtra("cityInfo");
        }
        // Runs before the request objects exist; it needs only the promotion manager.
        loadPromotionShares();
        updateRequest = new UpdateHttpRequest();
        settingRequest = new UsersetSettingHttpRequest();
        // loadSoundSettings sends this object and saveSettings sends settingRequest. Both rely on
        // them being created here.
        userSettingRequest = new UsergetSettingHttpRequest();
        // Only a placeholder: the first successful settings response replaces it.
        userSettingResponse = new UsergetSettingHttpResponse();
    }

    private void loadPromotionShares() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When no promotion is held for position 35, or its item list is null or empty, shareList
        // stays the empty list and no share entries are built.
        PromotionDto promotionDto = PromotionManager.getInstance().getPromotionByPosition(35);
        if (promotionDto != null) {
            if (promotionDto.getItemReList() != null && promotionDto.getItemReList().size() > 0) {
                // Only the first item's share list is used; any later items are ignored.
                shareList = ((PromotionContentDto) promotionDto.getItemReList().get(0)).getShareList();
                buildShareEntities();
            }
        }
    }

    static {
        // Fills onClickStaticPart before any instance can call onClick.
        initStaticParts();
    }

    /**
     * Built once when the class loads. onClick passes the static part to Factory.makeJP, so the
     * signature strings describe that method.
     */
    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17950, new Class[0], Void.TYPE).isSupported)
            return;

        Factory joinPointFactory = new Factory("MyUserSettingPresenter.java",
                MyUserSettingPresenter.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory
                .makeMethodSig("1", "onClick",
                        "com.lorvalix.utcar.usercenter.setting.presenter.MyUserSettingPresenter", "android.view.View",
                        "view", "", "void"), 122);
    }

    /**
     * Declared without an initializer, so the value the static block already assigned is not reset
     * when class initialization reaches this line.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17941, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before any early return so that the finally block always has a join point to hand
        // to trackClick.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // A fast repeat click returns here, yet the finally still runs, so the click is still
            // tracked.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int id = view.getId();
            if (R.id.morehelp_aboutus == id) {
                Intent intent = new Intent(context, MyUserMoreAboutActivity.class);
                // The update info is forwarded only after checkUpgrade has stored it.
                if (updateInfo != null) {
                    intent.putExtra("updateInfo", updateInfo);
                }
                context.startActivity(intent);

            } else if (R.id.back_title == id) {
                ((MyUserSettingActivity) context).setResult(Activity.RESULT_OK);
                ((MyUserSettingActivity) context).finish();

            } else if (id == R.id.common_address) {
                Intent intent = new Intent(context, AddCommonAddress.class);
                // The city is forwarded only when it carries a non-empty cityId. Otherwise the
                // address screen opens without the extra.
                if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityId)) {
                    intent.putExtra("cityInfo", cityInfo);
                }
                context.startActivity(intent);

            } else if (id == R.id.common_driver) {
                context.startActivity(new Intent(context, MyUserDrivers.class));

            } else if (id == R.id.common_prefrence) {
                context.startActivity(new Intent(context, UserPreferenceActivity.class));
            } else if (R.id.exitloginlayout == id) {
                logout();
            } else if (id == R.id.user_pwd_setting) {
                // When the secret-setting flow reports a result, the settings screen is opened
                // again. A cancel does nothing.
                LoginFlow.startSecretSetting(context, new BindResultListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(Intent data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17951, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        Intent intentsetting = new Intent(context, MyUserSettingActivity.class);
                        // Takes the app's current end city, not the cityInfo field, and adds it
                        // only when its cityId is non-empty.
                        BaseCityInfo cityInfos = PilotApp.getInstance().getEndCity();
                        if (cityInfos != null && !TextUtils.isEmpty(cityInfos.cityId)) {
                            intentsetting.putExtra("cityInfo", cityInfos);
                        }
                        context.startActivity(intentsetting);
                    }
                });

            } else if (id == R.id.close_contact) {
                context.startActivity(new Intent(context, CloseContactActivity.class));

            } else if (id == R.id.myuser_feedback) {
                Intent intent = new Intent(context, MyUserFeedback.class);
                context.startActivity(intent);

            } else if (id == R.id.myuser_intimacy) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("forwardurl",
                        PilotApp.getInstance().getHttpWebDomain() + "/app/privacyPolicy?from=app");
                intent.putExtra("title", context.getString(R.string.myuser_customer_intimacy));
                context.startActivity(intent);

            } else if (id == R.id.myuser_commonsetting) {
                Intent intent = new Intent(context, CommonSettingActivity.class);
                context.startActivity(intent);
            } else if (id == R.id.pay_method_layout) {
                if (DeviceUtils.isFastClick())
                    return;
                AccountListRequest accountListRequest = new AccountListRequest();
                // Fetches the user's accounts, then opens a screen that depends on how many came
                // back.
                MapiClient.send(activity, accountListRequest, new MapiCallback<HttpMapiResponse<AccountListResponse>>() {

                    @Override
                    public boolean onSuccess(HttpMapiResponse<AccountListResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17952, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }

                        if (null != response && null != response.getContent() &&
                                null != response.getContent().getAccountList()) {
                            // With two or more accounts the list goes to
                            // DefaultPayAccountActivity. With one or none, PayMethodActivity opens
                            // with isMultAccount false. With a null response, content or list,
                            // nothing opens. Both branches use request code 10012, so the
                            // activity's result handler cannot tell them apart by code.
                            if (response.getContent().getAccountList().size() > 1) {
                                Intent intent = new Intent(context, DefaultPayAccountActivity.class);
                                intent.putExtra("accountList", response.getContent().getAccountList());
                                activity.startActivityForResult(intent, 10012);
                            } else {
                                Intent intent = new Intent(context, PayMethodActivity.class);
                                intent.putExtra("isMultAccount", false);
                                activity.startActivityForResult(intent, 10012);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean isAbort, Object data) {
                        return false;
                    }
                });
            } else if (id == R.id.rl_flg_layout) {
                WxMiniProgramLauncher.getInstance().launchPromotionPage(activity);
            }
        } finally {
            // Runs on every path out of the try, including the fast-click return and any
            // exception, so each click reaches the tracker once.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17942, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The dialog has one title and two buttons. The left-button callback is empty, so only the
        // right button acts.
        final DialogParams dialogParams = DialogParams.oneTitleTwoBtn(
                context.getString(R.string.logout_text),
                context.getString(R.string.action_fangqi),
                context.getString(R.string.action_sure));

        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int id) {
            }

            @Override
            public void onRightButtonClick(int id) {
                if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 17953, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // These steps run in order: the verification pre-login cache is cleared, a
                // "logOutReInitLBS" broadcast is sent, an event is recorded, the logout request is
                // sent, and only then does PilotApp.logout run and the promotions and their caches
                // get cleared.
                JVerificationInterface.clearPreLoginCache();
                context.sendBroadcast(new Intent("logOutReInitLBS"));
                MonitorManager.getInstance().recordSimpleEvent(context, "GR_tc");
                requestLogout();
                PilotApp.getInstance().logout();
                PromotionManager.getInstance().clearPromotions();
                PromotionManager.getInstance().clearPromotionCaches();
                // Stores a flag under the key "flighthistory" as part of logging out.
                StringUtils2.saveFlag(context, "flighthistory");

                // 退出登录
                ((MyUserSettingActivity) context).setResult(Activity.RESULT_OK);
                ((MyUserSettingActivity) context).finish();
            }
        });
    }

    /**
     * 版本升级
     */
    public void checkUpgrade() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17943, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only a NullPointerException thrown while the request is built or handed to MapiClient is
        // caught here; it is printed and the upgrade check is dropped.
        try {
            // A fresh request is made on each call, replacing the one made in init.
            updateRequest = new UpdateHttpRequest();
            MapiClient.send(this, updateRequest, new MapiCallback<HttpMapiResponse<UpdateInfo>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<UpdateInfo> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17954, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }

                    if (null != response && null != response.getContent()) {
                        // Stored even when the view is detached, so hasUpgrade and the about-us
                        // click still see it later.
                        updateInfo = response.getContent();
                        // The update_new badge is shown only when the response marks an upgrade
                        // and a view is attached to receive it.
                        if (hasUpgrade() && isViewAttached()) {
                            // 有最新版本，显示更新提示
                            getView().findViewById2(R.id.update_new).setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean isAbort, Object data) {
                    return false;
                }

                @Override
                public boolean shouldShowLoading() {
                    return true;
                }

                @Override
                public boolean shouldShowError() {
                    return true;
                }
            });
        } catch (NullPointerException e) {
            // The stack trace is printed and nothing else happens: the badge stays as it was and
            // updateInfo keeps its earlier value.
            e.printStackTrace();
        }
    }

    private void requestLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17944, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Both callbacks return false and change no state, so this request's outcome does not
        // affect the presenter.
        MapiClient.send(this, new LogoutHttpRequest(), new MapiCallback<HttpMapiResponse<Object>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                return false;
            }

            @Override
            public boolean onFailure(boolean isAbort, Object data) {
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            @Override
            public boolean shouldShowError() {
                return true;
            }
        });
    }

    public boolean hasUpgrade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17945, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // False until a checkUpgrade response has content whose upgrade flag is true.
        return null != updateInfo && updateInfo.upgrade;
    }

    /**
     * 拉取用户设置并更新各开关状态
     */
    public void loadSoundSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17946, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Sends the request object created in init, so calling this before init passes a null
        // request.
        MapiClient.send(this, userSettingRequest, new MapiCallback<HttpMapiResponse<UsergetSettingHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<UsergetSettingHttpResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17955, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (null != response && null != response.getContent()) {
                    // Stored before the view checks, so the latest settings are kept even if the
                    // view has gone.
                    userSettingResponse = response.getContent();
                    // Each block checks again that the view is attached. The two PrefsStore writes
                    // sit inside these checks, so a response that arrives after detach updates no
                    // stored preference.
                    if (isViewAttached()) {
                        getView().setSoundChecked(userSettingResponse.isSoundSwitch());
                        PrefsStore.putBoolean("key_set_sound_play", userSettingResponse.isSoundSwitch());
                    }
                    if (isViewAttached()) {
                        getView().setCooperationChecked(userSettingResponse.isAcceptCooperation());
                        PrefsStore.putBoolean("key_set_accept_cooperation", userSettingResponse.isAcceptCooperation());
                    }
                    if (isViewAttached()) {
                        // The close-contact switch and the monitor state only go to the view;
                        // neither is written to PrefsStore.
                        getView().setCloseContactChecked(userSettingResponse.isCloseContactPersonSwitch());

                        getView().showMonitorState(userSettingResponse.isMonitorEnable(), userSettingResponse.isMonitorAuth(),
                                userSettingResponse.getMonitorAuthUrl());
                    }

                    // Marks that a load has answered. The failure path does the same, so isFirst()
                    // turns false after the first response of either kind.
                    if (isFirst) {
                        isFirst = false;
                    }
                    // True once content was handled. A null response or content gives false and
                    // leaves isFirst untouched.
                    return true;
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isAbort, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAbort ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 17956, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (isFirst) {
                    isFirst = false;
                }
                // Failures also return true after clearing isFirst.
                return true;
            }

            @Override
            public boolean shouldShowError() {
                return true;
            }
        });
    }

    /**
     * Copies the two switch values onto the settingRequest made in init, then sends it. Success
     * calls callback.onConfirm and failure calls callback.onCancel, so callback must not be null.
     * The request object is reused, so these values stay on it until the next call.
     */
    public void saveSettings(final ConfirmCancelCallback callback, boolean soundOn, boolean cooperationOn) {
        if (PatchProxy.proxy(new Object[]{callback, new Byte(soundOn ? (byte)1 : (byte)0), new Byte(cooperationOn ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 17947, new Class[]{ConfirmCancelCallback.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        settingRequest.setSoundSwitch(soundOn);
        settingRequest.setAcceptCooperation(cooperationOn);

        MapiClient.send(this, settingRequest, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17957, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                callback.onConfirm();
                return false;
            }

            @Override
            public boolean onFailure(boolean isAbort, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAbort ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 17958, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                callback.onCancel();
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }

            @Override
            public boolean shouldShowError() {
                return true;
            }
        });
    }

    /**
     * Reports whether no settings load has answered yet.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void showShareChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17948, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The event is recorded on every call, even when there are no share entries and nothing is
        // shown.
        MonitorManager.getInstance().recordSimpleEvent(context, "GD_ewm");
        if (null != shareEntities && shareEntities.size() > 0) {
            Bundle bundle = new Bundle();
            // The entries go under "shareList" in the fragment's arguments, and the fragment is
            // placed in the activity's base_extra_layout container.
            bundle.putParcelableArrayList("shareList", shareEntities);
            ShareChanelFragment fragment = ShareChanelFragment.newInstance(bundle);
            activity.showFragment(R.id.base_extra_layout, fragment);
        }
    }

    /**
     * Returns the list held by the presenter, not a copy, so callers see the list taken from the
     * promotion.
     */
    public List getShareList2() {
        return shareList;
    }

    private void buildShareEntities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17949, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing is built when the promotion gave a null or empty list.
        if (null != shareList && shareList.size() > 0) {
            for (int i = 0; i < shareList.size(); i++) {
                PromotionShareDto shareDto = (PromotionShareDto) shareList.get(i);
                // Null entries are skipped, so the entity count can be lower than the list size.
                if (null == shareDto) {
                    continue;
                }

                String summary = null;
                // The summary source depends on the share type. For example, type 4 takes
                // getShareSummary and type 2 takes getContent; any type outside 0 to 5 keeps a
                // null summary.
                if (shareDto.getShareType() == 0 || shareDto.getShareType() == 4 || shareDto.getShareType() == 5) {
                    summary = shareDto.getShareSummary();
                } else if (shareDto.getShareType() == 1 || shareDto.getShareType() == 2 || shareDto.getShareType() == 3) {
                    summary = shareDto.getContent();
                }

                // Each non-null entry adds one entity, even with a null summary, and entities are
                // appended to whatever the list already holds.
                shareEntities.add(new ShareEntity(
                        shareDto.getShareTitle(),
                        summary,
                        shareDto.getShareUrl(),
                        shareDto.getShareImgUrl(),
                        shareDto.getShareType()));
            }
        }
    }
}
