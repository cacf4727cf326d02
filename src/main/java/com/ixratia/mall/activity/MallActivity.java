/*
 * Shows the promotion passed in the launching intent, either as a swipeable banner pager with page
 * dots or as a list, and opens the tapped item's web page. onCreate reads the manual flag, builds
 * the click reporter and binds the views, then reads the promotion and lets showPromotion pick a
 * mode. The mode builders share list, itemCount and imgVersions with the adapters and listeners
 * they create. On back, the activity returns a comma-joined string of hashed image URLs with their
 * version stamps, plus the same promotion object, as its result.
 */
package com.ixratia.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixratia.mall.mode.IndexFocusImg;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.view.WidgetPilotLamp;
import com.lorvalix.base.view.ZCChildViewPager;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindResultListener;
import unnamed.LoginFlow;
import unnamed.Md5Utils2;
import unnamed.MonitorManager;
import unnamed.PromotionStatistics;
import unnamed.RoundedCornerDrawable;
import unnamed.SimpleImageLoadingListener;

public class MallActivity extends BaseActivity implements View.OnClickListener {

    private ZCChildViewPager mainPager;
    private WidgetPilotLamp pilotLamp;
    private ListView mainListView;
    private Button moreButton;

    /**
     * Row or page count read by whichever adapter is active; it is set from list.size() when that
     * adapter is built and is not updated afterwards.
     */
    private int itemCount = 0;
    private PagerAdapter pagerAdapter;
    private BaseAdapter listAdapter;
    /**
     * Cleared in onStop and set in onResume; showPromotion shows the empty state when it is false.
     * It starts true, so the call made from onCreate can show content.
     */
    private boolean isShow = true;
    private PromotionStatistics promotionHelper;

    /**
     * Replaced by the promotion's item list in showPromotion, so it may become null; each mode
     * builder checks it before use.
     */
    private List<PromotionContentDto> list = new ArrayList<PromotionContentDto>();
    private PromotionDto promotionDto = null;
    /**
     * Image URL mapped to a version stamp, with -1 meaning the page was never shown. Duplicate
     * URLs collapse into one entry. Only pager mode fills it, so in list mode the returned string
     * is empty.
     */
    private Map<String, Long> imgVersions = new HashMap<String, Long>();
    /**
     * When true, touching the first banner is not reported through promotionHelper.
     */
    private boolean manualRaised = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_fragment);
        // readPromotionIntent must run after initViews, because showPromotion uses the view
        // fields, which would still be null before.
        readManualRaisedExtra();
        promotionHelper = new PromotionStatistics(this);
        initViews();
        readPromotionIntent();
    }

    private void readManualRaisedExtra() {
        if (getIntent() != null) {
            // Defaults to false when the extra is absent.
            manualRaised = getIntent().getBooleanExtra("is_manual_raised", false);
        }
    }

    private void initViews() {
        mainPager = (ZCChildViewPager) findViewById(R.id.main_pager);
        pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);
        mainListView = (ListView) findViewById(R.id.main_list);
        moreButton = (Button) findViewById(R.id.more);

        // Both the dimmed background and the close area go through onClick to onBackPressed, so
        // each way out returns the same result.
        findViewById(R.id.bg_click_zone).setOnClickListener(this);
        findViewById(R.id.mall_close_layout).setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        findViewById(R.id.bg_click_zone).startAnimation(animation);
    }

    private void readPromotionIntent() {
        if (getIntent() != null) {
            // If the extra is absent this is null, and showPromotion falls back to the empty
            // state.
            promotionDto = (PromotionDto) getIntent().getSerializableExtra("promotion_dto");
            showPromotion(promotionDto);
        }
    }

    private void showPromotion(PromotionDto promotionDto) {
        if (promotionDto != null && isShow) {
            list = promotionDto.getItemReList();
            // Show type 1 selects the pager; any other value, including 0, selects the list.
            if (promotionDto.getShowType() == 1) {
                initViewPager();
            } else {
                showListMode();
            }
        } else {
            mainPager.setVisibility(View.GONE);
            pilotLamp.setVisibility(View.GONE);
            mainListView.setVisibility(View.GONE);
            findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
        }

    }

    private void initViewPager() {
        findViewById(R.id.main_list_).setVisibility(View.GONE);
        findViewById(R.id.main_pager_).setVisibility(View.VISIBLE);

        if (list != null && !list.isEmpty()) {
            // Every URL is seeded with -1 so that pages never swiped to still appear in the string
            // returned on back.
            for (PromotionContentDto dto : list) {
                imgVersions.put(dto.getImgUrl(), -1l);
            }
            // 有数据
            mainPager.setVisibility(View.VISIBLE);
            pilotLamp.setVisibility(View.VISIBLE);
            findViewById(R.id.empty_content).setVisibility(View.GONE);
            findViewById(R.id.main_loading).setVisibility(View.GONE);

            itemCount = list.size();
            pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);
            pilotLamp.init(itemCount);
            pilotLamp.setDotResources(R.drawable.mall_point_selected, R.drawable.mall_point_unselected);
            // ViewPager does not call onPageSelected for the initial page, and the listener is
            // attached later anyway. So page 0 is selected, logged and stamped by hand here. With
            // 3 items, H_banner1 is logged now and swiping to index 2 logs H_banner3.
            pilotLamp.setSelectedDot(0);
            MonitorManager.getInstance().recordSimpleEvent(context, "H_banner1");
            imgVersions.put(list.get(0).getImgUrl(), list.get(0).getVersionTs());
            pagerAdapter = new PagerAdapter() {

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    View view = View.inflate(context, R.layout.content_index_img_layout, null);
                    final ImageView imageView = (ImageView) view.findViewById(R.id.img);
                    final View markLayout = view.findViewById(R.id.mark_layout);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    final IndexFocusImg indexFocusImg = new IndexFocusImg(list.get(position));
                    // An empty path or the literal text "null" skips loading, leaving the layout's
                    // default image and mark.
                    if (indexFocusImg != null && !TextUtils.isEmpty(indexFocusImg.picPath) && !indexFocusImg.picPath.equals("null")) {
                        Sdk.getLocationService()
                            .loadImageAsync(indexFocusImg.picPath,
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        if (loadedImage != null) {
                                            imageView.setImageDrawable(new RoundedCornerDrawable(loadedImage, 9, 15));
                                            // The mark is hidden only on a successful load and
                                            // shown on failure. A null bitmap on completion
                                            // changes nothing.
                                            markLayout.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, ImageException failReason) {
                                        markLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                    // The page view is added to the container and returned as the key object;
                    // isViewFromObject matches a view to that key by equality, and destroyItem
                    // removes it.
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0.equals(arg1);
                }

                @Override
                public int getCount() {
                    // Fixed when the pager is built; later changes to list are not seen unless the
                    // adapter is rebuilt.
                    return itemCount;
                }
            };

            mainPager.setAdapter(pagerAdapter);

            mainPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    PromotionContentDto promotionContentDto = list.get(position);
                    pilotLamp.setSelectedDot(position);
                    MonitorManager.getInstance().recordSimpleEvent(context, "H_banner" + (position + 1));
                    // Overwrites the -1 seed with this page's version stamp, marking it as viewed
                    // for the result string.
                    imgVersions.put(promotionContentDto.getImgUrl(), promotionContentDto.getVersionTs());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            mainPager.setPageTouchListener(new ZCChildViewPager.PageTouchListener() {
                @Override
                public void onPageTouched(int currentItem, PointF point) {
                    // Only a touch on index 0 is reported, and only when the activity was not
                    // manually raised.
                    if (currentItem == 0) {
                        if (promotionDto != null && !manualRaised) {
                            promotionHelper.reportClick(promotionDto);
                        }
                    }
                    MonitorManager.getInstance().recordSimpleEvent(context, "GG_xq");
                    final PromotionContentDto indexFocusImgBean = list.get(currentItem);
                    if (indexFocusImgBean != null) {
                        final IndexFocusImg indexFocusImg = new IndexFocusImg(indexFocusImgBean);
                        if (indexFocusImg != null) {
                            String picUrl = indexFocusImg.picPointUrl;
                            // A skip item (flag 1) needs a skip link, and any other item needs a
                            // target URL; otherwise the touch does nothing after GG_xq has been
                            // logged. For example, flag 0 with an empty target returns here.
                            if ((indexFocusImgBean.getSkipFlag() == 1 && TextUtils.isEmpty(indexFocusImgBean.getSkipLinkUrl())) || (indexFocusImgBean.getSkipFlag() != 1 && TextUtils.isEmpty(picUrl))) {
                                return;
                            }

                            if (indexFocusImgBean.getSkipFlag() == 1) {
                                String skipLinkUrl = indexFocusImgBean.getSkipLinkUrl();
                                // The skip link becomes the data of an implicit intent with action
                                // "adjumpinner", so whichever activity handles that action opens
                                // it.
                                Intent intent = new Intent("adjumpinner", Uri.parse(skipLinkUrl));
                                startActivity(intent);
                            } else if (!TextUtils.isEmpty(indexFocusImg.picPointUrl) && indexFocusImg.picPointUrl.contains("check=needLogin")) {
                                // 需要登录
                                if (!PilotApp.getInstance().isLogin()) {
                                    // For a target URL containing "check=needLogin" when the user
                                    // is not logged in, success of the login flow opens the page,
                                    // while cancelling leaves the mall through onBackPressed and
                                    // still sets the result.
                                    LoginFlow.startVerify(MallActivity.this, new BindResultListener() {

                                        @Override
                                        public void onResult(Intent data) {
                                            openPromotionPage(indexFocusImgBean, indexFocusImg);
                                        }

                                        @Override
                                        public void onCancel() {
                                            MallActivity.this.onBackPressed();
                                        }
                                    });
                                } else {
                                    openPromotionPage(indexFocusImgBean, indexFocusImg);
                                }
                            } else {
                                openPromotionPage(indexFocusImgBean, indexFocusImg);
                            }
                        }
                    }
                }
            });
            // With a single page the dots are hidden, though the touch handling is unchanged.
            if (itemCount == 1) {
                pilotLamp.setVisibility(View.GONE);
            }
        } else {
            // 没数据
            mainPager.setVisibility(View.GONE);
            pilotLamp.setVisibility(View.GONE);
            findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the item in the web activity that can go back, passing its share list, target URL,
     * title and share flag.
     */
    private void openPromotionPage(PromotionContentDto indexFocusImgBean, IndexFocusImg indexFocusImg) {
        Intent intent = new Intent(context, CommonCanGoBackWebActivity.class);
        intent.putParcelableArrayListExtra("shareList", indexFocusImgBean.getShareList());
        intent.putExtra("forwardurl", indexFocusImg.picPointUrl);
        intent.putExtra("title", indexFocusImg.title);
        intent.putExtra("isShowShare", indexFocusImgBean.getIsShowShare());
        // A target URL containing "titleBar=none" hides the web page's title bar; otherwise the
        // extra is not set at all.
        if (!TextUtils.isEmpty(indexFocusImg.picPointUrl) && indexFocusImg.picPointUrl.contains("titleBar=none")) {
            intent.putExtra("showTitleBar", false);
        }
        startActivity(intent);
    }

    /**
     * Switches the containers to list mode. Here taps do not report the first item, check login,
     * use the skip link or update imgVersions.
     */
    private void showListMode() {
        findViewById(R.id.main_list_).setVisibility(View.VISIBLE);
        findViewById(R.id.main_pager_).setVisibility(View.GONE);

        if (list != null && !list.isEmpty()) {
            // The more button opens MallMoreActivity and is only wired and shown when there is
            // data.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MallMoreActivity.class);
                    startActivity(intent);
                }
            });
            // 有数据
            mainListView.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.empty_content).setVisibility(View.GONE);
            findViewById(R.id.main_loading).setVisibility(View.GONE);

            itemCount = list.size();

            listAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return itemCount;
                }

                @Override
                public Object getItem(int position) {
                    // getItem and getItemId return placeholders; the click listener reads list by
                    // position directly instead.
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = View.inflate(context, R.layout.content_index_img_layout1, null);
                    }
                    final ImageView picture = (ImageView) convertView.findViewById(R.id.img);
                    // The placeholder is set before each load so that a recycled row does not keep
                    // the previous item's image when this item has no usable path.
                    picture.setImageResource(R.drawable.mall_img_def_small);
                    picture.setScaleType(ImageView.ScaleType.FIT_XY);

                    IndexFocusImg indexFocusImg = new IndexFocusImg(list.get(position));
                    if (indexFocusImg != null && !TextUtils.isEmpty(indexFocusImg.picPath) && !indexFocusImg.picPath.equals("null")) {
                        Sdk.getLocationService()
                            .loadImage(indexFocusImg.picPath, picture);
                    }
                    return convertView;
                }
            };
            mainListView.setAdapter(listAdapter);
            mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    MonitorManager.getInstance().recordSimpleEvent(context, "GG_xq");
                    final PromotionContentDto indexFocusImgBean = list.get(position);
                    if (indexFocusImgBean != null) {
                        final IndexFocusImg indexFocusImg = new IndexFocusImg(indexFocusImgBean);
                        // Opens the plain web activity only when the item has a target URL; other
                        // taps are logged and ignored.
                        if (indexFocusImg != null && !TextUtils.isEmpty(indexFocusImg.picPointUrl)) {
                            Intent intent = new Intent(context, CommonWebActivity.class);
                            intent.putExtra("forwardurl", indexFocusImg.picPointUrl);
                            intent.putExtra("title", indexFocusImg.title);
                            intent.putParcelableArrayListExtra("shareList", indexFocusImgBean.getShareList());
                            intent.putExtra("isShowShare", indexFocusImgBean.getIsShowShare());
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // The more button is hidden along with the list, so an empty promotion offers no way
            // to MallMoreActivity.
            mainListView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_click_zone:
            case R.id.mall_close_layout:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until onResume, showPromotion would show the empty state.
        isShow = false;
    }

	@Override
	public void onResume() {
		super.onResume();
		isShow = true;
	}

    @Override
    public void onBackPressed() {
        // Builds "hash:version" pairs from imgVersions, ordered as the HashMap iterates. The
        // counter adds a comma between pairs but none at the end. Two entries with -1 and 1500
        // give "h1:-1,h2:1500", and an empty map gives "".
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        for (Map.Entry<String, Long> imgVersion : imgVersions.entrySet()) {
            String key = imgVersion.getKey();
            Long value = imgVersion.getValue();
            i++;
            // Keys are passed through Md5Utils2.md5 before joining; the raw URLs are not returned.
            buffer.append(Md5Utils2.md5(key));
            buffer.append(":");
            buffer.append(value);
            if (i < imgVersions.size()) {
                buffer.append(",");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("compare_str", buffer.toString());
        // The promotion is handed back unchanged, which may be null if none was received.
        intent.putExtra("promotion_dto", promotionDto);
        setResult(RESULT_OK, intent);
        finish();
        // Replaces the closing animation with no enter effect and a fade out, to match the fade in
        // started in initViews.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
