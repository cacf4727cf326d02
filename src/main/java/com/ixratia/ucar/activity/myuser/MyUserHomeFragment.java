/*
 * Shows the user's profile panel in the host's drawer: a name, level icon, avatar and a menu list
 * whose rows open wallet, trips, invoices, coupons, invitation, messages and more screens.
 * onCreateView binds the views and an adapter, requestUserInfo runs a user detail request with a
 * loading spinner, and updateView later fills the header and swaps in the menu from userInfo. The
 * public static accessors let outside classes such as UserInfoCallback, LoadingStateRunnable and
 * RefreshCallback read and write this fragment's private state. Header and row clicks share the
 * host MainMapActivity's drawerEnabled flag as a gate that each handled click closes.
 */
package com.ixratia.ucar.activity.myuser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.activity.invoice.InvoiceEnterActivity;
import com.ixratia.ucar.activity.pilot.MainMapActivity;
import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.activity.trip.CompanyTripListActivity;
import com.ixratia.ucar.activity.trip.TripListActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.membersystem.MemberInfoActivity;
import com.ixratia.ucar.pilot.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppConfig3;
import unnamed.Analytics;
import unnamed.CityInfo;
import unnamed.ConfigReader;
import unnamed.CryptoUtils;
import org.aspectj.runtime.reflect.Factory;
import unnamed.FuncListAdapter;
import unnamed.ImageLoader;
import org.aspectj.lang.JoinPoint;
import unnamed.LoadingStateRunnable;
import unnamed.MenuItem;
import unnamed.NetworkUtils;
import unnamed.PhoneFormatUtils;
import unnamed.PromoInfo;
import unnamed.PromotionManager;
import unnamed.PromotionResponse;
import unnamed.RefreshCallback;
import unnamed.StartupManager;
import unnamed.TraceAspect;
import unnamed.UserDetailEntry;
import unnamed.UserDetailRequest;
import unnamed.UserInfoCallback;

/**
 * The host must be a MainMapActivity: both click handlers cast getActivity() to it without a
 * check, so any other host throws ClassCastException on the first click.
 */
@SuppressLint("ValidFragment")
public class MyUserHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private TextView usernameView;
    private ImageView userImage;
    private ListView funcListView;
    private FuncListAdapter funcAdapter;
    /**
     * Null until set through setUserInfo and again after clearUserInfo; requestUserInfo shows the
     * spinner only while it is null.
     */
    public UserDetailEntry userInfo;
    /**
     * Read only by refreshMessageBadge, where it picks the badge state of the message row.
     */
    public boolean loggedIn;
    /**
     * Created in onCreateView on the main thread, so its posts run on the main looper.
     */
    public ActivityHandler handler;
    private String sexManText = "";
    private String sexWomanText = "";
    private ImageView bannerImage;
    /**
     * Becomes true through setDataLoaded and is never reset in this class.
     */
    private boolean dataLoaded = false;
    private ImageView loadingView = null;
    /**
     * Looping animation on loadingView's background, created by startLoadingAnimation and stopped
     * in onDestroy.
     */
    public AnimationDrawable _animaition = null;
    private View titleLayout;
    private ImageView userLevelImage;

    // 供外部回调类访问的方法
    public static UserDetailEntry setUserInfo(MyUserHomeFragment fragment, UserDetailEntry info) {
        // Returns the stored value so a caller can assign and use it in one expression.
        fragment.userInfo = info;
        return info;
    }

    public static BaseActivity getHostActivity(MyUserHomeFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static ImageView getLoadingView(MyUserHomeFragment fragment) {
        return fragment.loadingView;
    }

    public static void startLoadingAnimation(MyUserHomeFragment fragment) {
        // Setting the animation resource as the background makes getBackground return it as an
        // AnimationDrawable; setOneShot(false) keeps it looping until stopped.
        fragment.loadingView.setBackgroundResource(R.anim.animation_loading);
        fragment._animaition = (AnimationDrawable) fragment.loadingView.getBackground();
        fragment._animaition.setOneShot(false);
        fragment._animaition.start();
    }

    public static UserDetailEntry getUserInfo(MyUserHomeFragment fragment) {
        return fragment.userInfo;
    }

    public static View getTitleLayout(MyUserHomeFragment fragment) {
        return fragment.titleLayout;
    }

    public static PilotApp getApp() {
        return PilotApp.getInstance();
    }

    /**
     * Returns the same singleton as getApp.
     */
    public static PilotApp getAppInstance() {
        return PilotApp.getInstance();
    }

    public static boolean isDataLoaded(MyUserHomeFragment fragment) {
        return fragment.dataLoaded;
    }

    public static ImageView getBannerImage(MyUserHomeFragment fragment) {
        return fragment.bannerImage;
    }

    /**
     * Always returns true.
     */
    public static boolean setDataLoaded(MyUserHomeFragment fragment) {
        fragment.dataLoaded = true;
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_* attributes from the XML are not applied.
        rootView = inflater.inflate(R.layout.myuser_home_layout, null);
        // Built from the host activity, which the handler holds only weakly.
        handler = new ActivityHandler(getBaseActivity());
        sexManText = getString(R.string.myuserhome_sex_man);
        sexWomanText = getString(R.string.myuserhome_sex_woman);

        titleLayout = rootView.findViewById(R.id.user_title_layout);
        usernameView = (TextView) rootView.findViewById(R.id.username);
        userLevelImage = (ImageView) rootView.findViewById(R.id.user_level);
        funcListView = (ListView) rootView.findViewById(R.id.user_func_list);
        userImage = (ImageView) rootView.findViewById(R.id.user_image);
        bannerImage = (ImageView) rootView.findViewById(R.id.banner);
        funcAdapter = new FuncListAdapter(getActivity());
        loadingView = (ImageView) rootView.findViewById(R.id.base_loading_jubu);

        titleLayout.setOnClickListener(this);
        funcListView.setOnItemClickListener(this);
        funcListView.setAdapter(funcAdapter);

        // Runs after funcAdapter exists, because refreshMessageBadge returns at once while it is
        // null.
        refreshMessageBadge();
        registerRefreshListener();
        return rootView;
    }

    /**
     * Posts the change instead of applying it directly so it runs on the main queue; before
     * onCreateView has found loadingView nothing is posted.
     */
    public final void postLoadingState(boolean loading) {
        if (loadingView != null) {
            handler.post(new LoadingStateRunnable(this, loading));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running animation is stopped and released; a stopped one keeps its reference.
        if (_animaition != null && _animaition.isRunning()) {
            _animaition.stop();
            _animaition = null;
        }
    }

    /**
     * Disables the header so it cannot be tapped while the request is in flight. The spinner is
     * asked for only on a first load: with userInfo null loading is true, while a refresh over
     * cached info shows the old data without a spinner.
     */
    public final void requestUserInfo() {
        if (titleLayout != null) {
            titleLayout.setEnabled(false);
        }
        boolean loading = userInfo == null;
        UserDetailRequest request = new UserDetailRequest(getActivity(), true);
        postLoadingState(loading);
        request.execute(new UserInfoCallback(this, request));
    }

    /**
     * Static so it holds no implicit reference to the fragment, and it keeps the activity only
     * through a weak reference so queued messages don't keep it alive.
     */
    public static final class ActivityHandler extends Handler {

        private WeakReference<Activity> activityRef = null;

        public ActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Drops messages once the activity is finishing and does nothing else with them;
            // Runnables posted through post() are run by Handler itself and never reach this
            // method.
            if (activityRef.get() != null && activityRef.get().isFinishing()) {
                return;
            }
        }
    }

    public final void clearUserInfo() {
        userInfo = null;
        clearUserName();
    }

    private void clearUserName() {
        usernameView.setText("");
    }

    /**
     * Only the entry at index 4, the fifth menu item, gets its tip text, taken from the cached
     * INVITATION value with an empty default. With four or fewer entries nothing changes; a null
     * info or menu list is ignored.
     */
    public static void applyInvitation(UserDetailEntry userInfo) {
        if (userInfo == null || userInfo.menuList == null) {
            return;
        }
        final int menuCount = userInfo.menuList.size();
        MenuItem[] menus = userInfo.menuList.toArray(new MenuItem[0]);

        for (int i = 0; i < menuCount; i++) {
            switch (i) {
                case 4: {
                    menus[i].tipText = ConfigReader.getString("INVITATION", "");
                }
                break;
            }
            if (i < menuCount) {
                userInfo.menuList.get(i).tipText = menus[i].tipText;
            }
        }
    }

    /**
     * Caches the url of the first promotion of the given type under key. It is written only when
     * the promotion is valid and that url is non-empty; a missing promotion, an empty list, a null
     * first entry or an empty url all write an empty string instead, replacing any earlier url.
     */
    public static void saveCachedValue(int type, String key) {
        PromotionResponse response = StartupManager.getInstance().getPromotion(type);
        String url = "";
        if (response != null) {
            List<PromoInfo> promotionInfoList = response.promoList;
            if (promotionInfoList != null && promotionInfoList.size() > 0) {
                PromoInfo promotionInfo = (PromoInfo) promotionInfoList.toArray()[0];
                if (promotionInfo != null) {
                    url = promotionInfo.url;
                }
            }
        }
        if (response != null && response.isValid() && !TextUtils.isEmpty(url)) {
            ConfigReader.putString(key, url);
        } else {
            ConfigReader.putString(key, "");// 更新缓存值为空
        }
    }

    public void onClick(View v) {
        // The join point is built before any work and reported in finally, so the trace aspect
        // sees every execution, early returns included.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // drawerEnabled works as a click gate: it is cleared before handling so a second tap
            // is ignored, and in this method only the offline branch sets it back.
            if (!((MainMapActivity) getActivity()).drawerEnabled) {
                return;
            }
            ((MainMapActivity) getActivity()).drawerEnabled = false;
            switch (v.getId()) {
                case R.id.user_title_layout:
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        // Offline, the tip's % placeholder is replaced with the configured service
                        // phone, or this default when none is stored, and the gate is reopened
                        // because no screen is opened.
                        String phone = ConfigReader.getString("key_server_phone",
                                "4000000000");
                        String tip = getActivity()
                                .getString(R.string.error_network_tip).replace(
                                        "%", phone);
                        ((MainMapActivity) getActivity()).drawerEnabled = true;
                        getBaseActivity().showToast(tip);
                        return;
                    }
                    Analytics.onEvent(this.getActivity(),
                            "WD_grzl");
                    Intent intent = new Intent(getActivity(),
                            MemberInfoActivity.class);
                    // Passes userInfo as it stands, which is null if no request has completed.
                    intent.putExtra("info", userInfo);
                    // Started from the host activity, so the host's onActivityResult gets request
                    // code 10012, the same code most rows in onItemClick use.
                    getActivity().startActivityForResult(intent, 10012);
                    break;
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.onMethodExecuted(joinPoint);
        }
    }

    /**
     * Describes onClick for the trace aspect; built once at class load and shared by every call.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("MyUserHomeFragment.java", MyUserHomeFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.MyUserHomeFragment", "android.view.View", "v", "", "void"), 425);
    }

    /**
     * Looks up the first row with funcType 6, the message row opened in onItemClick. The adapter
     * is notified only when the badge changes: logged in with badgeState other than 1 sets it to
     * 1; logged out with badgeState other than 0 clears the badge text. An empty adapter or a list
     * with no message row leaves everything as it is.
     */
    public final void refreshMessageBadge() {
        if (funcAdapter == null) {
            return;
        }
        List<MenuItem> eventList = funcAdapter.getItems();
        if (eventList == null || eventList.size() == 0) {
            return;
        }
        // 处理消息
        MenuItem menuItem = null;
        for (int i = 0; i < eventList.size(); i++) {
            if (eventList.get(i).funcType == 6) {
                menuItem = eventList.get(i);
                break;
            }
        }
        if (menuItem == null) {
            return;
        }
        // 刷新列表
        if (loggedIn && menuItem.badgeState != 1) {
            menuItem.badgeState = 1;
            funcAdapter.notifyDataSetChanged();
        } else if (!loggedIn && menuItem.badgeState != 0) {
            menuItem.setBadgeText("");
            funcAdapter.notifyDataSetChanged();
        }
    }

    private void registerRefreshListener() {
        // Loads promotion type 5 with a callback bound to this fragment; called at view creation
        // and again on each updateView.
        PromotionManager.getInstance().load(5, new RefreshCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same drawerEnabled gate as onClick and closes it before dispatching on the
        // row's funcType.
        if (!((MainMapActivity) getActivity()).drawerEnabled) {
            return;
        }
        ((MainMapActivity) getActivity()).drawerEnabled = false;
        // Rows are looked up by position in the adapter's current items, so they follow the menu
        // list last set by updateView.
        MenuItem item = (MenuItem) funcAdapter.getItem(position);
        switch (item.funcType) {
            case 0:// 我的钱包
                Intent walletIntent = new Intent(getActivity(), MyUserWallet.class);
                getActivity().startActivityForResult(walletIntent, 10012);
                break;
            case 1:// 行程
                Analytics.onEvent(this.getActivity(),
                        "WD_xc");
                // Company users get the company trip list; a null userInfo falls back to the
                // personal list.
                if (userInfo != null && userInfo.companyUser) {
                    Intent intent = new Intent(getActivity(),
                            CompanyTripListActivity.class);
                    getActivity().startActivityForResult(intent, 10012);
                } else {
                    Intent intent = new Intent(getActivity(), TripListActivity.class);
                    getActivity().startActivityForResult(intent, 10012);
                }
                break;
            case 2:// 发票
                Analytics.onEvent(this.getActivity(),
                        "WD_fp");
                Intent invoiceIntent = new Intent(getActivity(), InvoiceEnterActivity.class);
                getActivity().startActivityForResult(invoiceIntent, 10012);
                break;
            case 3:// 优惠兑换
                Analytics.onEvent(this.getActivity(),
                        "WD_yhdh");
                Intent couponIntent = new Intent(getActivity(),
                        RedeemCouponActivity.class);
                // Started without a request code, unlike the other rows, so the host gets no
                // result for it.
                getActivity().startActivity(couponIntent);
                break;
            case 4:// 邀请
                Analytics.onEvent(this.getActivity(),
                        "WD_yq");
                Intent intent = new Intent(getActivity(), MyuserShareActivity.class);
                // With a stored, non-blank account phone, the url gets key, the phone encrypted
                // with the app key, plus datetime in milliseconds; the ? check picks the
                // separator, and since this fixed path has none the result reads
                // .../index.do?key=...&datetime=.... Otherwise the bare url is sent.
                String url = PilotApp.getWebDomain()
                        + "/app/share/180/index.do";
                if (PilotApp.loadAccount() != null
                        && PilotApp.loadAccount().phone != null
                        && !PilotApp.loadAccount().phone.trim().equals("")) {
                    String key = CryptoUtils.encrypt(PilotApp.loadAccount().phone,
                            AppConfig3.ENCRYPT_KEY);
                    if (url.indexOf("?") != -1) {
                        url = url + "&key=" + key + "&datetime="
                                + System.currentTimeMillis();
                    } else {
                        url = url + "?key=" + key + "&datetime="
                                + System.currentTimeMillis();
                    }
                }
                intent.putExtra("title", this.getActivity().getString(R.string.myuser_invite));
                intent.putExtra("forwardurl", url);
                getActivity().startActivityForResult(intent,
                        10012);
                break;
            case 6:// 消息
                Analytics.onEvent(this.getActivity(),
                        "WD_xxzx");
                Intent msgIntent = new Intent(getActivity(), PushMessageActivity.class);
                getActivity().startActivityForResult(msgIntent, 10012);
                // The app-wide unread flag and the host's badge are cleared as soon as the message
                // screen is launched, not when it is closed.
                PilotApp.setHaveMsg(false);
                ((MainMapActivity) getActivity()).updateMsgBadge(false);
                break;
            case 7:// 更多
                Analytics.onEvent(getActivity(), "WD_gd");
                Intent moreIntent = new Intent(getActivity(), MyUserMoreActivity.class);
                CityInfo currentCity = ((MainMapActivity) getActivity()).selectedCity;
                // City extras are added only when the host has a selected city with a non-empty
                // code; otherwise the screen opens with no extras.
                if (currentCity != null && !TextUtils.isEmpty(currentCity.cityCode)) {
                    moreIntent.putExtra("title", "选择上车地点");
                    moreIntent.putExtra("cityInfo", currentCity);
                    moreIntent.putExtra("city", currentCity.cityName);
                    moreIntent.putExtra("lat", currentCity.lat);
                    moreIntent.putExtra("lng", currentCity.lng);
                    moreIntent.putExtra("address", currentCity.address);
                }
                getActivity().startActivityForResult(moreIntent,
                        10012);
                break;
        }
    }

  /**
   * Rebuilds the header and menu from userInfo; with null userInfo it only clears the name. The
   * name comes from the detail name, else the formatted detail phone, else the formatted stored
   * account phone, and only a named user is saved through saveNameAndTel. An exception is printed
   * and stops the update, leaving what was already set.
   */
  public static void updateView(MyUserHomeFragment fragment) {
        try {
            int manIcon = R.drawable.icon_passenger_man;
            int womanIcon = R.drawable.icon_passenger_woman;

            fragment.clearUserName();
            if(fragment.userInfo != null) {
                if (!TextUtils.isEmpty(fragment.userInfo.name)) {
                    PilotApp.saveNameAndTel(fragment.userInfo.name, fragment.userInfo.phone);
                    if (!TextUtils.isEmpty(fragment.userInfo.countryCode)) {
                        PilotApp.setAccountCountryCode(fragment.userInfo.countryCode);
                    }
                    fragment.usernameView.setText(fragment.userInfo.name);
                } else if (!TextUtils.isEmpty(fragment.userInfo.phone)) {
                    fragment.usernameView.setText(PhoneFormatUtils.formatPhone(fragment.userInfo.phone));
                } else if (PilotApp.loadAccount() != null) {
                    fragment.usernameView.setText(PhoneFormatUtils.formatPhone(PilotApp.loadAccount().phone));
                }
                //设置用户等级图标
                switch (fragment.userInfo.grade) {
                    case(-1):
                        fragment.userLevelImage.setImageResource(R.drawable.my_user_level_1);
                        break;
                    case(1):
                        fragment.userLevelImage.setImageResource(R.drawable.my_user_level_1);
                        break;
                    case(2):
                        fragment.userLevelImage.setImageResource(R.drawable.my_user_level_2);
                        break;
                    case(3):
                        fragment.userLevelImage.setImageResource(R.drawable.my_user_level_3);
                        break;
                    case(4):
                        fragment.userLevelImage.setImageResource(R.drawable.my_user_level_4);
                        break;
                }

                String photoUrl = fragment.userInfo.photoUrl;
                ImageView headView = fragment.userImage;
                int sex = fragment.userInfo.sex;
                if (headView != null) {
                    // The text "null" counts as no photo. The placeholder is set only while the
                    // tag is null, on the first load, so a later refresh keeps the old picture
                    // while ImageLoader fetches the new one. Sex 1 gets the male icon and every
                    // other value the female icon.
                    if (!TextUtils.isEmpty(photoUrl) && !photoUrl.equals("null")) {
                        if (headView.getTag() == null) {
                            // 尚未设置过头像时先显示默认头像
                            headView.setImageResource(sex == 1 ? manIcon : womanIcon);
                            headView.setTag("done");
                        }
                        ImageLoader.getInstance().displayImage(photoUrl, headView);
                    } else {
                        headView.setImageResource(sex == 1 ? manIcon : womanIcon);
                        headView.setTag("done");
                    }
                }

                // Items are swapped before refreshMessageBadge because it searches the adapter's
                // current items for the message row.
                fragment.funcAdapter.setItems(fragment.userInfo.menuList);
                fragment.refreshMessageBadge();
                fragment.funcAdapter.notifyDataSetChanged();
                fragment.registerRefreshListener();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
  }
}
