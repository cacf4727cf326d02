/*
 * Shows one store's detail screen. onCreate binds the views and wires clicks, then init reads the
 * StoreInfo passed in the intent and sends two independent requests keyed by its id. The detail
 * reply fills the name, address, rating, photos and first comment through bindDetail and is kept
 * in deptDetail for map navigation. The share reply becomes a list of ShareEntity objects that
 * decides whether the share icon shows. Clicks go through onClick to the call dialogs, the share
 * channel fragment or the map selector. Most methods first let PatchProxy supply their behavior
 * through changeQuickRedirect and return early when it does.
 */
package com.ixratia.store.detail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixratia.store.fragment.MapSelectorFragment;
import com.ixratia.home.mapi.focuspic.ShareEntry;
import com.ixratia.store.request.DeptDetailRequest;
import com.ixratia.store.request.DeptShareRequest;
import com.ixratia.store.response.DeptDetailResponse;
import com.ixratia.store.response.DeptShareResponse;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.share.ShareChanelFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * description: 门店详情
 */
public class ActivityStoreDetail extends BaseActivity implements View.OnClickListener
{

    /**
     * Read from the intent in init and used for the department id in both requests. bindDetail
     * writes the server phone into its phone field, and the store-phone click reads getPhone()
     * from it.
     */
    public StoreInfo storeInfo;

    private TextView storeNameText;

    private TextView regionText;

    private TextView addressText;

    private TextView phoneText;

    private TextView workTimeText;

    private TextView welcomeDescText;

    //评分
    private RatingBar ratingBar;

    //评分文字
    private TextView ratingValueText;

    //电话
    private LinearLayout telephoneLayout;

    //客服电话
    private LinearLayout customServiceLayout;

    //店门照片
    private LinearLayout photosLayout;

    //分享
    private ImageView shareImage;

    // 全部评价
    private View allEvalsView;

    private TextView phoneNumberText;

    private ImageView cardTypeImage;

    private TextView timeText;

    private RatingBar evaluateRatingBar;

    private TextView evaluateText;

    private LinearLayout evaluateLayout;

    /**
     * Null until the detail request succeeds; openMap passes whatever it holds at tap time as the
     * navigation location.
     */
    public DeptDetailResponse deptDetail;

    /**
     * Starts as an empty list so showShareChannels always has a list to pass; the share reply
     * replaces it wholesale.
     */
    private ArrayList<ShareEntity> shareEntities = new ArrayList<>();

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the latest call dialog so its button callbacks can dismiss it; each showCallDialog
     * call replaces it.
     */
    private AlertDialog myDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including
        // super.onCreate and view binding.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1859, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        initTitle(R.string.store_detail_title);
        storeNameText = (TextView) findViewById(R.id.store_name);
        regionText = (TextView) findViewById(R.id.store_region);
        phoneText = (TextView) findViewById(R.id.store_phone);
        workTimeText = (TextView) findViewById(R.id.work_time);
        welcomeDescText = (TextView) findViewById(R.id.deptWelcomeDesc);
        ratingBar = (RatingBar) findViewById(R.id.store_detail_rating);
        ratingValueText = (TextView) findViewById(R.id.rating_value);
        addressText = (TextView) findViewById(R.id.address);
        telephoneLayout = (LinearLayout) findViewById(R.id.store_telephone);
        customServiceLayout = (LinearLayout) findViewById(R.id.custom_service);
        photosLayout = (LinearLayout) findViewById(R.id.photos);
        shareImage = (ImageView) findViewById(R.id.share_title);
        // The share icon's visibility is decided later by the share reply, not here.
        shareImage.setImageResource(R.drawable.share_title);
        allEvalsView = findViewById(R.id.check_allevals);

        //导航地址
        findViewById(R.id.store_detail_address_layout).setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);
        allEvalsView.setOnClickListener(this);
        customServiceLayout.setOnClickListener(this);
        telephoneLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        // These first-comment views must be found before init, because the detail callback fills
        // them or hides evaluateLayout.
        evaluateLayout = (LinearLayout) findViewById(R.id.ll_store_evaluate);
        phoneNumberText = (TextView) findViewById(R.id.phone_number);
        cardTypeImage = (ImageView) findViewById(R.id.card_type_img);
        timeText = (TextView) findViewById(R.id.time);
        evaluateRatingBar = (RatingBar) findViewById(R.id.list_item_rating);
        evaluateText = (TextView) findViewById(R.id.evaluate);

        // Runs last so every view field is set before any request callback can write into it.
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Precondition: the launching intent must carry a StoreInfo under "store_info", because
        // both loaders call getId() on it right away.
        storeInfo = (StoreInfo) getIntent().getSerializableExtra("store_info");
        loadDetail();
        // The two requests are sent back to back and may complete in either order; they update
        // separate views and fields.
        loadShareInfo();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * 获取分享信息
     */
    private void loadShareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeptShareRequest request = new DeptShareRequest();
        // The numeric store id is sent as its decimal string, e.g. 42 becomes "42".
        request.setDeptId(String.valueOf(storeInfo.getId()));

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DeptShareResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<DeptShareResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1873, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content leaves the icon at whatever visibility it
                // already had.
                if (response != null && response.getContent() != null) {
                    shareEntities = buildShareList(response.getContent());
                    // Any single channel in the reply is enough to show the icon; a reply with no
                    // channels hides it.
                    if (shareEntities != null && shareEntities.size() > 0) {
                        shareImage.setVisibility(View.VISIBLE);
                    } else {
                        shareImage.setVisibility(View.GONE);
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * load门店详情
     */
    private void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeptDetailRequest request = new DeptDetailRequest();
        request.setDeptId(String.valueOf(storeInfo.getId()));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DeptDetailResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<DeptDetailResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1874, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Null content leaves every view at its layout default and deptDetail unset.
                if (response.getContent() != null) {
                    bindDetail(response.getContent());
                }
                return false;
            }

            @Override
            public boolean onError(boolean b, Object o) {
                return false;
            }
        });
    }

    /**
     * Copies the detail reply into the views and into deptDetail and storeInfo.phone, so later
     * taps on the address and phone use server data.
     */
    private void bindDetail(DeptDetailResponse response) {
        // A null response returns here too, leaving deptDetail and all views unchanged.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1864, new Class[]{DeptDetailResponse.class}, Void.TYPE).isSupported || response == null) {
            return;
        }
        deptDetail = response;
        storeInfo.phone = response.getPhone();
        phoneText.setText(response.getPhone());
        storeNameText.setText(response.getDeptName());
        // The district is wrapped in parentheses, so a district name X is shown as "(X)".
        regionText.setText("(" + response.getDistrictName() + ")");
        workTimeText.setText(response.getWorkTime());
        welcomeDescText.setText(response.getDeptWelcomeDesc());
        ratingBar.setRating(response.getDeptCommentScores());
        ratingValueText.setText(response.getDeptCommentScoresDesc());
        // The number of photos shown is capped by the children already in photosLayout. For
        // example, with 3 children and 2 images, children 0 and 1 are shown and loaded, and child
        // 2 keeps its layout visibility.
        for (int i = 0; i < photosLayout.getChildCount(); i++) {
            if (!response.getAllDeptImgs().isEmpty() && i < response.getAllDeptImgs().size() && response.getAllDeptImgs().get(i) != null) {
                // Every child of photosLayout must be an ImageView or this cast fails.
                ImageView shopImage = (ImageView) photosLayout.getChildAt(i);
                shopImage.setVisibility(View.VISIBLE);
                loadImage(shopImage, response.getAllDeptImgs().get(i).getSmallPicUrl());
            }
        }
        // With an airport address, the result is the formatted store address, a newline, and the
        // formatted airport line.
        StringBuffer addressBuffer = new StringBuffer(getString(R.string.store_list_addr, response.getDeptAddress()));
        if (!TextUtils.isEmpty(response.getFlightAddress())) {
            addressBuffer.append("\n" + getString(R.string.store_detail_airport_addr, response.getFlightAddress()));
        } else {
            // Without an airport address, the formatted text is discarded and only the raw store
            // address is shown.
            addressBuffer.setLength(0);
            addressBuffer.append(response.getDeptAddress());
        }
        addressText.setText(addressBuffer.toString());

        if (response.getFirstcComment() != null) {
            phoneNumberText.setText(response.getFirstcComment().getMobile());
            // Member level picks the card badge: 1 basic, 2 silver, 3 gold, 5 platinum, 6 diamond.
            // Level 4 and any other value fall back to the basic card.
            switch (response.getFirstcComment().getMemberLevel()) {
                case 1:
                    cardTypeImage.setImageResource(R.drawable.myself_card);
                    break;
                case 2:
                    cardTypeImage.setImageResource(R.drawable.myself_silvercard);
                    break;
                case 3:
                    cardTypeImage.setImageResource(R.drawable.myself_goldcard);
                    break;
                case 5:
                    cardTypeImage.setImageResource(R.drawable.myself_platinumcard);
                    break;
                case 6:
                    cardTypeImage.setImageResource(R.drawable.myself_diamodcard);
                    break;
                default:
                    cardTypeImage.setImageResource(R.drawable.myself_card);
                    break;
            }
            timeText.setText(response.getFirstcComment().getCommentTime());
            evaluateRatingBar.setRating(response.getFirstcComment().getScores());
            evaluateText.setText(response.getFirstcComment().getRemark());
        } else {
            // With no first comment, the whole evaluation block is hidden rather than left empty.
            evaluateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * load门店图片
     */
    private void loadImage(ImageView imageView, String path){
        if(PatchProxy.proxy(new Object[]{imageView, path}, this, changeQuickRedirect, false, 1865, new Class[]{ImageView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same default drawable is passed for both fallback image slots.
        Sdk.getLocationService().loadImage(path, R.drawable.evaluatelist_default_load_img, R.drawable.evaluatelist_default_load_img, imageView);
    }

    private void openMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only storeInfo is checked here. deptDetail may still be null if the detail reply has not
        // arrived.
        if (storeInfo == null) {
            Toast.makeText(context, R.string.get_store_info_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // When no map app is installed, nothing happens and no message is shown.
        if (MapSelectorFragment.isMapAppInstalled()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("navi_location_key", deptDetail);
            showFragment(R.id.base_extra_layout, MapSelectorFragment.class, bundle, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that DeviceUtils.isFastClick rejects are dropped before any branch runs.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1867, new Class[]{View.class}, Void.TYPE).isSupported || DeviceUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Each branch records its counter tag through addCount before acting.
        if (id == R.id.store_telephone) {
            if (storeInfo != null) {

                addCount(this, "MD_dianhua");

                // Before bindDetail runs, this is the phone carried in the intent; after it, it is
                // the server value.
                showCallDialog(getString(
                        R.string.store_detail_store_phone_content, storeInfo.getPhone()), storeInfo.getPhone());
            }
        } else if (id == R.id.custom_service) {


            addCount(this, "MD_400");
            // The service line uses fixed string resources and does not depend on any loaded data.
            showCallDialog(getString(R.string.store_detail_phone_content), getString(R.string.store_detail_phone));
        } else if (id == R.id.share_title) {


            addCount(this, "MD_fenxiang");
            showShareChannels();
        } else if (id == R.id.store_detail_address_layout) {


            addCount(this, "MD_dizhi");
            openMap();

        } else if (id == R.id.back_title) {
            finish();
        }
    }

    /**
     * 显示分享的渠道
     */

    private void showShareChannels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Passes the current list under "shareList"; this is still the initial empty list if the
        // share reply has not arrived.
        bundle.putParcelableArrayList("shareList", shareEntities);
        ShareChanelFragment fragment = ShareChanelFragment.newInstance(bundle);
        showFragment(R.id.base_extra_layout, fragment);
    }


    /**
     * 显示门店拨打电话的dialog
     */
    public void showCallDialog(String content, String phone) {
        if (PatchProxy.proxy(new Object[]{content, phone}, this, changeQuickRedirect, false, 1869, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancel is the left button and confirm is the right one, matching the two callbacks
        // below.
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(getString(R.string.detail_store_phone_dialog_title),
                content, getString(R.string.cancel), getString(R.string.sure));
        // The callbacks read myDialog when clicked, so they dismiss whatever dialog the field
        // holds at that moment.
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{new Integer(dialogId)}, this, changeQuickRedirect, false, 1876, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int dialogId) {
                if (PatchProxy.proxy(new Object[]{new Integer(dialogId)}, this, changeQuickRedirect, false, 1875, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Dials before dismissing; context must be a BaseActivity for this cast to hold.
                DeviceUtils.dialPhone((BaseActivity) context, phone);
                myDialog.dismiss();
            }
        });
    }

    /**
     * Builds the channel list in a fixed order (Wx, WxFriend, Twitter, qZone) and skips any
     * channel the reply leaves null, so the list holds 0 to 4 entries.
     */
    private ArrayList<ShareEntity> buildShareList(DeptShareResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1870, new Class[]{DeptShareResponse.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<ShareEntity> list = new ArrayList<>();
        if (response.getWxShareInfo() != null) {
            list.add(toShareEntity(response.getWxShareInfo()));
        }
        if (response.getWxFriendShareInfo() != null) {
            list.add(toShareEntity(response.getWxFriendShareInfo()));
        }
        if (response.getTwitterShareInfo() != null) {
            list.add(toShareEntity(response.getTwitterShareInfo()));
        }
        if (response.getqZoneShareInfo() != null) {
            list.add(toShareEntity(response.getqZoneShareInfo()));
        }

        return list;
    }

    private ShareEntity toShareEntity(ShareEntry shareInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 1871, new Class[]{ShareEntry.class}, ShareEntity.class);
        if (result.isSupported) {
            return (ShareEntity) result.result;
        }
        ShareEntity shareEntity = new ShareEntity();
        if (shareInfo != null) {
            // Type 2 gets the link appended straight to the text with no separator, e.g. content
            // "Visit " and URL "u" give "Visit u". All other types keep the content alone.
            if (shareInfo.getType() == 2){
                shareEntity.setContent(shareInfo.getContent() + shareInfo.getContentUrl());
            }else {
                shareEntity.setContent(shareInfo.getContent());
            }
            shareEntity.setTitle(shareInfo.getTitle());
            shareEntity.setUrl(shareInfo.getContentUrl());
            shareEntity.setImgUrl(shareInfo.getLogoUrl());
            // A null shareInfo skips every setter and returns an empty entity, but buildShareList
            // only passes non-null entries.
            shareEntity.setShareType(shareInfo.getType());
        }
        return shareEntity;
    }

}
