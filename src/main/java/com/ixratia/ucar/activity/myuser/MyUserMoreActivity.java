/*
 * Builds the "more" page of the user section. Its rows open help, terms, about, feedback, address,
 * driver, setup and custom-management screens, and one row raises a logout confirmation dialog. A
 * long press on the QR code toggles a share panel. onCreate fills that panel's slots from the
 * first group of promotion 35 returned by StartupManager. Tapping a slot copies its ShareItem into
 * shareData and hands the image URL to ImageLoader with a ShareImageCallback. The public static
 * helpers let code outside the class set shareImage, send a user-data request and run startShare,
 * which sends shareData to the platform it names. Each onClick reports to TraceAspect.afterClick
 * in a finally block.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.custom.CustomManageActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareActionListener;
import unnamed.LogoutClickListener;
import unnamed.ShareImageCallback;
import unnamed.UpdateCallback;
import unnamed.TraceAspect;
import unnamed.StartupManager;
import unnamed.PromotionResponse;
import unnamed.ShareItem;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.Analytics;
import unnamed.CityInfo;
import unnamed.ShareData;
import unnamed.UserDataRequest;
import unnamed.UpdateChecker;
import unnamed.ClickGuard;
import unnamed.ConfigReader;
import unnamed.HtmlUtil;
import unnamed.WeixinShare;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.WeiboShareAPI;
import unnamed.WeiboSdkFactory;
import unnamed.ImageLoader;

public class MyUserMoreActivity extends BaseActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Raw list of ShareItem objects; it starts empty and is replaced by the items of group 0 when
     * promotion 35 has groups. It can become null if getItems returns null, so onCreate and
     * onLongClick both check for null as well as size.
     */
    private List shareItems = new ArrayList();
    /**
     * Promotion 35, or null when StartupManager has none; onLongClick also needs isShareEnabled()
     * to be true before it opens the panel.
     */
    private PromotionResponse shareConfig;
    /**
     * Chosen on each weixin share in startShare: TEXT when titleUrl is empty, WEBPAGE otherwise.
     */
    private int shareType;
    private WeiboShareAPI tracker;
    /**
     * One instance reused for every share; each share-slot click overwrites platform, title, text,
     * titleUrl and imageUrl.
     */
    private ShareData shareData = new ShareData();
    /**
     * A ShareActionListener, assigned in onCreate after the share slots are built; startShare
     * attaches it to each ShareSDK platform before sharing.
     */
    private PlatformActionListener shareListener;
    private RelativeLayout shareBg;
    /**
     * Set only through setShareImage. Only the two weixin branches of startShare pass this bitmap;
     * the ShareSDK branches pass shareData.imageUrl instead.
     */
    private Bitmap shareImage;
    /**
     * Created in onCreate, which starts its check last; the about row forwards its getUpdateInfo()
     * result.
     */
    public UpdateChecker updateChecker;
    private AlertDialog myDialog = null;
    /**
     * Read from the "cityInfo" intent extra and may be null; it is forwarded to the address and
     * custom-management screens.
     */
    CityInfo cityInfo;

    /**
     * Reused by the help, terms and custom-management rows; the address case declares a local of
     * the same name that hides this field.
     */
    private Intent intent;

    /**
     * Stores the bitmap in the private field and returns the same bitmap, so a caller can assign
     * and use it in one expression.
     */
    public static Bitmap setShareImage(MyUserMoreActivity activity, Bitmap bitmap) {
        activity.shareImage = bitmap;
        return bitmap;
    }

    /**
     * Sends a UserDataRequest with the loading indicator turned off and null passed as the
     * callback.
     */
    public static void requestUserData(MyUserMoreActivity activity) {
        UserDataRequest request = new UserDataRequest(activity);
        request.needLoading = false;
        request.request(null);
    }

    /**
     * Sends shareData to the platform named by its lowercased platform string. The loading
     * indicator goes on first. Only the weixin branches turn it off here, right after calling
     * WeixinShare.share; the ShareSDK branches leave it on for onResume to clear. A null platform,
     * or "" from an unknown item type, matches no branch and leaves loading on. Example: slot type
     * 1 gives "weixinonline" and a non-empty titleUrl gives WEBPAGE, so WeixinShare.share gets
     * true as its last argument.
     */
    public static void startShare(MyUserMoreActivity activity) {
        activity.showLoading(true);
        if (activity.shareData.platform != null) {
            String platform = activity.shareData.platform.toLowerCase();
            if (platform.equals("weixin")) {
                // without a link only plain text is shared
                if (TextUtils.isEmpty(activity.shareData.titleUrl)) {
                    activity.shareType = WeixinShare.MessageType.TEXT;
                } else {
                    activity.shareType = WeixinShare.MessageType.WEBPAGE;
                }
                new WeixinShare().share(activity, activity.shareData.text, activity.shareData.title,
                        activity.shareData.titleUrl, activity.shareImage, activity.shareType, false);
                activity.showLoading(false);
            } else if (platform.equals("weixinonline")) {
                if (TextUtils.isEmpty(activity.shareData.titleUrl)) {
                    activity.shareType = WeixinShare.MessageType.TEXT;
                } else {
                    activity.shareType = WeixinShare.MessageType.WEBPAGE;
                }
                new WeixinShare().share(activity, activity.shareData.text, activity.shareData.title,
                        activity.shareData.titleUrl, activity.shareImage, activity.shareType, true);
                activity.showLoading(false);
            } else if (platform.equals("sinaweibo")) {
                Platform.ShareParams params = new Platform.ShareParams();
                params.setText(activity.shareData.text);
                params.setImageUrl(activity.shareData.imageUrl);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(activity.shareListener);
                weibo.share(params);
            } else if (platform.equals("sms")) {
                Platform.ShareParams params = new Platform.ShareParams();
                params.setText(activity.shareData.text);
                Platform sms = ShareSDK.getPlatform("ShortMessage");
                sms.setPlatformActionListener(activity.shareListener);
                sms.share(params);
            } else if (platform.equals("qzone")) {
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(activity.shareListener);
                Platform.ShareParams params = new Platform.ShareParams();
                params.setTitle(activity.shareData.title);
                params.setTitleUrl(activity.shareData.titleUrl);
                params.setText(activity.shareData.text);
                params.setImageUrl(activity.shareData.imageUrl);
                params.setSite("");
                params.setSiteUrl("");
                qzone.share(params);
            } else if (platform.equals("qq")) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(activity.shareListener);
                Platform.ShareParams params = new Platform.ShareParams();
                params.setTitle(activity.shareData.title);
                params.setTitleUrl(activity.shareData.titleUrl);
                params.setText(activity.shareData.text);
                params.setImageUrl(activity.shareData.imageUrl);
                qq.share(params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_more_layout);
        updateChecker = new UpdateChecker(context);
        initTitle(R.string.myuser_more);

        // Null when the launching intent carried no "cityInfo" extra; later uses check for this or
        // pass it on as is.
        cityInfo = (CityInfo) this.getIntent().getSerializableExtra("cityInfo");

        ImageView backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setVisibility(View.VISIBLE);
        backTitle.setOnClickListener(this);

        shareBg = (RelativeLayout) findViewById(R.id.showsharebg);
        shareBg.setOnClickListener(this);

        findViewById(R.id.qrcode).setOnLongClickListener(this);

        findViewById(R.id.morehelp_help).setOnClickListener(this);
        findViewById(R.id.morehelp_user_greement).setOnClickListener(this);
        findViewById(R.id.morehelp_feedback).setOnClickListener(this);
        findViewById(R.id.morehelp_aboutus).setOnClickListener(this);
        findViewById(R.id.common_address).setOnClickListener(this);
        findViewById(R.id.common_driver).setOnClickListener(this);
        findViewById(R.id.common_setup).setOnClickListener(this);
        findViewById(R.id.exitloginlayout).setOnClickListener(this);
        findViewById(R.id.common_custom_manage).setOnClickListener(this); // 定制管理

        // The Weibo SDK instance is created and registered, and ShareSDK is initialised, before
        // any share slot can be tapped.
        tracker = WeiboSdkFactory.create(MyUserMoreActivity.this, "YOUR_WEIBO_APP_KEY");
        tracker.registerApp();
        ShareSDK.initSDK(context);

        shareConfig = StartupManager.getInstance().getPromotion(35);
        if (shareConfig != null && shareConfig.groups != null && shareConfig.groups.size() > 0) {
            shareItems = shareConfig.groups.get(0).getItems();
        }
        // With no config, no groups or no items, only the QR caption text is set and every share
        // slot keeps its layout visibility.
        if (shareItems == null || shareItems.size() == 0) {
            ((TextView)findViewById(R.id.qrcodeinfo)).setText("扫二维码，快速下载示例应用");
        } else {
            // Item i (counting from 0) drives the views whose ids are named shareitem{i+1},
            // shareitemimage{i+1} and shareitemtext{i+1}, found by name through
            // HtmlUtil.getResourceId; for example, the third item fills shareitem3. Any exception
            // in the loop is caught below, which ends the loop and leaves later slots untouched.
            try {
                for (int i = 0; i < shareItems.size(); i ++) {
                    ShareItem item = (ShareItem) shareItems.get(i);
                    // A null item is skipped, so its slot is neither shown nor given a tag.
                    if (item == null) {
                        continue;
                    }
                    int layout = HtmlUtil.getResourceId(context, "shareitem" + (i + 1), "id");
                    int iv = HtmlUtil.getResourceId(context, "shareitemimage" + (i + 1), "id");
                    int description = HtmlUtil.getResourceId(context, "shareitemtext" + (i + 1), "id");
                    findViewById(layout).setVisibility(View.VISIBLE);

                    // Types 0 to 5 match the platforms chosen in onClick: 0 weixin, 1
                    // weixinonline, 2 sinaweibo, 3 sms, 4 qq, 5 qzone. Any other type keeps
                    // drawableId at -1.
                    int drawableId = -1;
                    switch (item.type) {
                        case 0:
                            drawableId = R.drawable.waitresult_weixin_icon;
                            break;
                        case 1:
                            drawableId = R.drawable.waitresult_weixinfriends_icon;
                            break;
                        case 2:
                            drawableId = R.drawable.waitresult_sinaweibo_icon;
                            break;
                        case 3:
                            drawableId = R.drawable.waitresult_sms_icon;
                            break;
                        case 4:
                            drawableId = R.drawable.waitresult_qq_icon;
                            break;
                        case 5:
                            drawableId = R.drawable.waitresult_qqzone_icon;
                            break;
                    }
                    ((ImageView) findViewById(iv)).setImageResource(drawableId);

                    // For types outside 0 to 5 the label stays the empty string.
                    String text = "";
                    switch (item.type) {
                        case 0:
                            text = context.getResources().getString(R.string.shareWeixin);
                            break;
                        case 1:
                            text = context.getResources().getString(R.string.shareWeixinFriend);
                            break;
                        case 2:
                            text = context.getResources().getString(R.string.shareWeibo);
                            break;
                        case 3:
                            text = context.getResources().getString(R.string.shareSMS);
                            break;
                        case 4:
                            text = context.getResources().getString(R.string.shareQQFriend);
                            break;
                        case 5:
                            text = context.getResources().getString(R.string.shareQQSpace);
                            break;
                    }
                    ((TextView) findViewById(description)).setText(text);
                    findViewById(layout).setOnClickListener(this);
                    // The tag carries the ShareItem to onClick, which reads it back to fill
                    // shareData.
                    findViewById(layout).setTag(item);
                }
                // With three or more items, shareitem3 is made visible even when the item at index
                // 2 was null and skipped.
                if (shareItems.size() > 2) {
                    findViewById(R.id.shareitem3).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        shareListener = new ShareActionListener(this);

        // A NullPointerException from the update check is printed, not thrown, so the screen still
        // opens.
        try {
            updateChecker.check(new UpdateCallback(this));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns loading off on every resume, which clears the indicator that the ShareSDK branches of
     * startShare leave on. Any exception, including one from super.onResume, is swallowed.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();

            showLoading(false);
        } catch (Exception e) {
        }
    }

    /**
     * Back first closes the share panel and its dim background when they are visible; only
     * otherwise does it return RESULT_OK and leave.
     */
    @Override
    public void onBackPressed() {
        if (shareBg != null && shareBg.getVisibility() == View.VISIBLE) {
            findViewById(R.id.showshare).setVisibility(View.GONE);
            shareBg.setVisibility(View.GONE);
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the click guard, so the finally block reports every
        // click, including blocked ones.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // While ClickGuard reports blocked, the click is ignored.
            if (ClickGuard.isBlocked()) {
                return;
            }
            switch (v.getId()) {
                case R.id.back_title:
                    onBackPressed();
                    break;
                case R.id.morehelp_help:

                    // Help and terms both open MyuserShareActivity, passing a page under
                    // PilotApp.ig() as "forwardurl" and a title string.
                    intent = new Intent(this, MyuserShareActivity.class);
                    intent.putExtra("forwardurl", PilotApp.ig()+"/html5/cd_faq_rule.html");
                    intent.putExtra("title", context.getString(R.string.chang_jian_bang_zhu));
                    startActivity(intent);

                    break;
                case R.id.morehelp_user_greement:
                    intent = new Intent(this, MyuserShareActivity.class);
                    intent.putExtra("forwardurl", PilotApp.ig()+"/html5/cd_member_rule.html");
                    intent.putExtra("title", context.getString(R.string.yong_hu_tiao_kuan));
                    startActivity(intent);

                    break;
                case R.id.morehelp_aboutus:
                    Intent moreAboutIntent = new Intent(this, MyUserMoreAboutActivity.class);
                    if (updateChecker != null) {
                        moreAboutIntent.putExtra("updateInfo", updateChecker.getUpdateInfo());
                    }
                    startActivity(moreAboutIntent);
                    break;
                case R.id.morehelp_feedback:
                    startActivity(new Intent(context, MyUserFeedback.class));
                    break;
                case R.id.common_address: // 我的地址
                    // City extras are added only when cityInfo exists and has a non-empty
                    // cityCode; otherwise the address screen opens with none.
                    Intent intent = new Intent(this,
                            AddCommonAddress.class);
                    if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityCode)) {
                        intent.putExtra("title", "选择上车地点");
                        intent.putExtra("cityInfo", cityInfo);
                        intent.putExtra("city", cityInfo.cityName);
                        intent.putExtra("lat", cityInfo.lat);
                        intent.putExtra("lng", cityInfo.lng);
                        intent.putExtra("address", cityInfo.address);
                    }
                    startActivity(intent);
                    break;
                case R.id.common_driver: // 我的司机
                    Intent driverIntent = new Intent(MyUserMoreActivity.this,
                            MyUserDrivers.class);
                    startActivity(driverIntent);
                    break;
                case R.id.common_setup:
                    Intent setupIntent = new Intent(this, MyUserSetup.class);
                    startActivity(setupIntent);
                    break;
                // A tap on the dim background closes the panel, as back does.
                case R.id.showsharebg:
                    findViewById(R.id.showshare).setVisibility(View.GONE);
                    shareBg.setVisibility(View.GONE);
                    break;
                case R.id.shareitem1:
                case R.id.shareitem2:
                case R.id.shareitem3:
                case R.id.shareitem4:
                case R.id.shareitem5:
                case R.id.shareitem6:
                    // The nested ternary maps type 4 to qq, 5 to qzone, 2 to sinaweibo, 3 to sms,
                    // 0 to weixin and 1 to weixinonline; any other type gives "". The panel closes
                    // at once, while the image load is still running.
                    ShareItem item = (ShareItem) v.getTag();
                    shareData.platform = 4 == item.type ? "qq" : 5 == item.type ? "qzone" : 2 == item.type ? "sinaweibo" : 3 == item.type ? "sms" : item.type == 0 ? "weixin" : 1 == item.type ? "weixinonline" : "";
                    shareData.title = item.title;
                    shareData.text = item.text;
                    shareData.titleUrl = item.titleUrl;
                    shareData.imageUrl = item.imageUrl;

                    ImageLoader.getInstance().load(shareData.imageUrl, new ShareImageCallback(this));
                    findViewById(R.id.showshare).setVisibility(View.GONE);
                    shareBg.setVisibility(View.GONE);
                    break;

                case R.id.common_custom_manage: // 定制管理
                    intent = new Intent(context, CustomManageActivity.class);
                    // firstCityId is added only when the stored value is non-empty; "city_info" is
                    // sent even when cityInfo is null.
                    String firstCityId = ConfigReader.getString("key_home_first_city_info", "");
                    if (!TextUtils.isEmpty(firstCityId)) {
                        intent.putExtra("firstCityId", firstCityId);
                    }
                    intent.putExtra("city_info", cityInfo);
                    startActivity(intent);

                    break;

                case R.id.exitloginlayout:
                    // A confirmation dialog with the logout message and cancel and confirm labels;
                    // LogoutClickListener receives the button clicks.
                    DialogParams params = DialogParams.create(
                            getString(R.string.logout_text),
                            getString(R.string.action_fangqi),
                            getString(R.string.action_sure));
                    myDialog = new DialogBuilder().show(context, params,
                            new LogoutClickListener(this));
                    break;
            }
        } finally {
            // Runs whichever way the switch ends, so afterClick always receives this click's join
            // point.
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }

    /**
     * A long press on the QR code records the "GD_ewm" event, then toggles the panel. It opens
     * only when the panel is hidden and the config is present, has items and has sharing enabled;
     * in every other case both panel and background are hidden. Returning false leaves the long
     * press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.qrcode:
                Analytics.trackEvent(context, "GD_ewm");
                if (findViewById(R.id.showshare).getVisibility() == View.GONE
                        && shareConfig != null && shareItems != null && shareItems.size() > 0 && shareConfig.isShareEnabled()) {
                    findViewById(R.id.showshare).setVisibility(View.VISIBLE);
                    shareBg.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.showshare).setVisibility(View.GONE);
                    shareBg.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Built once in the static initialiser and shared by every onClick call; it describes the
     * public onClick(View) method of this class.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        final Factory joinPointFactory = new Factory("MyUserMoreActivity.java", MyUserMoreActivity.class);
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.MyUserMoreActivity", "android.view.View", "v", "", "void"), 164);
    }

}
