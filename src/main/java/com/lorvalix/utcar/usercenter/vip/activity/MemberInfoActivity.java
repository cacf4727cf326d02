/*
 * Shows the signed-in user's membership card: a card styled by grade, the avatar, the name,
 * mileage and grade texts, a grid of privileges, and two rule pages in the title bar's more menu.
 * onCreate binds the views, sets up the title bar and sends a single MemberInfoRequest. The
 * callback stores the response in memberInfo and fills the card through showContent only when the
 * response carries privilege info; it then lays the privileges out three per row. Taps on lit
 * privileges and on the mileage total open further screens for result. Every method first offers
 * the call to PatchProxy and skips its own body when the proxy reports the call as handled.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.vip.mapi.memberinfo.MemberInfoRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.memberinfo.MemberInfoResponse;
import com.lorvalix.utcar.usercenter.vip.mode.AuthorityDto;
import com.lorvalix.utcar.usercenter.vip.mode.GrandeDto;

import java.util.List;

import com.orhanobut.logger.Logger;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R;
import unnamed.RouteUrls;
import unnamed.StringUtils2;

/**
 * Acts as the click listener for the mileage total and for every lit privilege slot; onClick tells
 * them apart by view id.
 */
public class MemberInfoActivity extends com.lorvalix.base.activity.BaseActivity implements View.OnClickListener {
    /**
     * Passed to each PatchProxy.proxy call together with a per-method number; it is static, so all
     * instances of this screen share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;



    /**
     * Content of the latest successful response. It is null until the request returns, which is
     * why the display helpers check it first.
     */
    private MemberInfoResponse memberInfo;

    /**
     * Read once in onCreate and used only as the name fallback when the response has no member
     * name.
     */
    private Account account;

    /**
     * Made visible only in updateGradeView, once data has arrived.
     */
    private LinearLayout topContainer;

    private RelativeLayout gradeLayout;

    private CircleImageView avatarImage;

    private TextView nameText;

    private TextView totalInfoText;

    private LinearLayout totalInfoLayout;

    private TextView cardTitleText;

    private TextView cardInfoText;

    /**
     * Receives one inflated row for every three privileges in addAuthorityItems.
     */
    private LinearLayout rightList;

    /**
     * Hidden in initViews and shown only when the response marks the level as permanent.
     */
    private ImageView foreverIcon;

    private ImageView rightArrow;

    private TextView validityText;

    /**
     * Extra names under which the page URL and the page title are put on every intent to
     * MemberSystemWebActivity.
     */
    private final String forwardUrlKey = "forwardUrl";

    private final String titleKey = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports this call as handled, the normal body is skipped; the same guard
        // opens every method below.
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,false,18041,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_member_info);
        // The account and the views must be in place before the request is sent, because the
        // response callback reads both.
        account = PilotApp.getInstance().getAccount();
        // 初始化界面
        initViews();
        initTitleBar();
        // 加载数据
        loadMemberInfo();
    }

    @Override
    public void onResume() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18042,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18043,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18044,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // Reports RESULT_OK to a caller that started this screen for result; the title bar back
        // arrow also ends up here.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 功能：初始化界面
     */
    public void initViews() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18045,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        topContainer = (LinearLayout) findViewById(com.ixratia.ucar.pilot.R.id.membertopcontainer);
        rightList = (LinearLayout) findViewById(com.ixratia.ucar.pilot.R.id.memberinforightlist);

        gradeLayout = (RelativeLayout) findViewById(com.ixratia.ucar.pilot.R.id.gradeinfo);
        avatarImage = (CircleImageView) findViewById(R.ViewIds.userimage);
        nameText = (TextView) findViewById(R.ViewIds.username);
        totalInfoText = (TextView) findViewById(R.ViewIds.totalinfotxt);
        totalInfoLayout = (LinearLayout) findViewById(R.ViewIds.totalinfo);
        // The mileage total is the only view here wired to this activity's onClick; privilege
        // slots are wired later, one entry at a time.
        totalInfoLayout.setOnClickListener(this);
        cardTitleText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.cardtitle);
        cardInfoText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.cardinfo);
        rightArrow = (ImageView) findViewById(R.ViewIds.rightbutton);
        validityText = (TextView) findViewById(R.ViewIds.validityinfo);
        foreverIcon = (ImageView) findViewById(com.ixratia.ucar.pilot.R.id.iv_forever);
        // Starts hidden, and only updateGradeView can make it visible; initTitleMore then sets up
        // the more menu, whose entries are added only after data arrives.
        foreverIcon.setVisibility(View.GONE);

        // 添加右上角更多
        initTitleMore();
    }

    /**
     * 功能：自定义title bar
     */
    public void initTitleBar() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18046,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // The back arrow is made visible and routed through onBackPressed, so both ways out return
        // RESULT_OK.
        initTitle(getString(com.ixratia.ucar.pilot.R.string.my_user_center));
        ImageView backView = (ImageView) findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,false,18055,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                onBackPressed();
            }
        });
    }

    /**
     * 功能：加载数据
     */
    private void loadMemberInfo() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18047,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // The request is sent once per onCreate; onError does no other work than return false, so
        // a failure leaves the card hidden.
        MapiClient.send(this, new MemberInfoRequest(), new MapiCallback<HttpMapiResponse<MemberInfoResponse>>() {
            @Override
            public boolean onError(boolean isCache, Object object) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<MemberInfoResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,false,18057,new Class[]{HttpMapiResponse.class},Boolean.TYPE);
                if(result.isSupported){
                    return (Boolean) result.result;
                }
                // Nothing is shown unless the response, its content and its authority info are all
                // present. A response that has content but no authority info still replaces
                // memberInfo, yet leaves the card hidden.
                if (response != null && response.getContent() != null) {
                    memberInfo = response.getContent();
                    if (memberInfo != null && memberInfo.getAuthorityInfo() != null) {
                        Logger.i("in memberInfoDto");
                        showContent();
                        addAuthorityItems(memberInfo.getAuthorityInfo());
                    }
                }
                return false;
            }
        });
    }


    /*
         * 显示获取的内容
         */
    private void showContent() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18048,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // Reveals the view with id title, then fills the card, the avatar and the more menu, in
        // that order.
        findViewById(R.ViewIds.title).setVisibility(View.VISIBLE);
        updateGradeView();
        loadHeadImage();

        initTitleMoreItems();
    }

    /**
     * 功能：显示更多
     */
    private void initTitleMoreItems() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18049,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // Adds two entries. Each opens MemberSystemWebActivity for result with code 10091, passing
        // a URL built on app.getHttpWebDomain() and the same title the entry shows.
        addTitleMoreItem(com.ixratia.ucar.pilot.R.drawable.member_vip, "会员规则", new MoreWidget.Callback() {
            @Override
            public void callback() {
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18058,new Class[]{},Void.TYPE).isSupported){
                    return;
                }
                Intent intent = new Intent(MemberInfoActivity.this, MemberSystemWebActivity.class);
                // The appVersion parameter is joined with '&', as in the mileage rule URL below,
                // where it follows the path's own query.
                String url = app.getHttpWebDomain() + RouteUrls.memberRulePath + "&appVersion=600727";
                intent.putExtra(forwardUrlKey, url);
                intent.putExtra(titleKey, "会员规则");
                startActivityForResult(intent, 10091);
            }
        });
        addTitleMoreItem(com.ixratia.ucar.pilot.R.drawable.member_mileage, "里程规则", new MoreWidget.Callback() {
            @Override
            public void callback() {
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18059,new Class[]{},Void.TYPE).isSupported){
                    return;
                }
                Intent intent = new Intent(MemberInfoActivity.this, MemberSystemWebActivity.class);
                // Unlike the rule entry above, the path and query here are fixed in the string
                // rather than taken from RouteUrls.
                String url = app.getHttpWebDomain() + "/app/kilometerRule?from=app&appVersion=600727";
                intent.putExtra(forwardUrlKey, url);
                intent.putExtra(titleKey, "里程规则");
                startActivityForResult(intent, 10091);
            }
        });
    }

    /**
     * 功能：加载头像
     */
    private void loadHeadImage() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18050,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // Without data nothing changes. Sex 1 picks the boy head and sex 2 the girl head as
        // background; any other value keeps the current background.
        if (memberInfo == null) return;
        if (avatarImage != null) {
            if (memberInfo.getMemberSex() == 1) {
                avatarImage.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.usercenter_head_boy);
            } else if (memberInfo.getMemberSex() == 2) {
                avatarImage.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.usercenter_head_girl);
            }

            // The remote picture is loaded only for a non-empty URL, sized to dd_dimen_65px on
            // both sides, over the background chosen above.
            if (!TextUtils.isEmpty(memberInfo.getMemberPicUrl())) {
                Sdk.getLocationService().loadImageSized(memberInfo.getMemberPicUrl(), avatarImage, getResources().getDimensionPixelSize(R.Dimen.dd_dimen_65px), getResources().getDimensionPixelSize(R.Dimen.dd_dimen_65px));
            }
        }

    }


    /**
     * 功能：更新顶部信息
     */
    private void updateGradeView() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18051,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        // Grades 1 to 4 each set a card background, one text colour for the name, mileage and card
        // texts, a separate colour for the validity line, and an arrow image. Any other grade
        // keeps the layout's own styling.
        if (memberInfo == null) return;
        topContainer.setVisibility(View.VISIBLE);

        if (memberInfo.getGrade() == 1) {
            gradeLayout.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.silvercard);
            nameText.setTextColor(getResources().getColor(R.Color2.white));
            totalInfoText.setTextColor(getResources().getColor(R.Color2.white));
            cardTitleText.setTextColor(getResources().getColor(R.Color2.white));
            cardInfoText.setTextColor(getResources().getColor(R.Color2.white));
            validityText.setTextColor(getResources().getColor(R.Color2.color_e7e8ea));
            rightArrow.setImageResource(com.ixratia.ucar.pilot.R.drawable.vip_silver_rightarrow);

        } else if (memberInfo.getGrade() == 2) {
            gradeLayout.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.goldcard);
            nameText.setTextColor(getResources().getColor(R.Color2.color_fbf3ea));
            totalInfoText.setTextColor(getResources().getColor(R.Color2.color_fbf3ea));
            cardTitleText.setTextColor(getResources().getColor(R.Color2.color_fbf3ea));
            cardInfoText.setTextColor(getResources().getColor(R.Color2.color_fbf3ea));
            validityText.setTextColor(getResources().getColor(R.Color2.color_f3dec0));
            rightArrow.setImageResource(com.ixratia.ucar.pilot.R.drawable.vip_glod_rightarrow);

        } else if (memberInfo.getGrade() == 3) {
            gradeLayout.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.whitegoldcard);
            nameText.setTextColor(getResources().getColor(R.Color2.color_acb3c3));
            totalInfoText.setTextColor(getResources().getColor(R.Color2.color_acb3c3));
            cardTitleText.setTextColor(getResources().getColor(R.Color2.color_acb3c3));
            cardInfoText.setTextColor(getResources().getColor(R.Color2.color_acb3c3));
            validityText.setTextColor(getResources().getColor(R.Color2.color_d0d3db));
            rightArrow.setImageResource(com.ixratia.ucar.pilot.R.drawable.vip_whiteglod_rightarrow);

        } else if (memberInfo.getGrade() == 4) {
            gradeLayout.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.blackgoldcard);
            nameText.setTextColor(getResources().getColor(R.Color2.color_f2d185));
            totalInfoText.setTextColor(getResources().getColor(R.Color2.color_f2d185));
            cardTitleText.setTextColor(getResources().getColor(R.Color2.color_f2d185));
            cardInfoText.setTextColor(getResources().getColor(R.Color2.color_f2d185));
            validityText.setTextColor(getResources().getColor(R.Color2.color_f2d185));
            rightArrow.setImageResource(com.ixratia.ucar.pilot.R.drawable.vip_normal_rightarrow);

        }

        // The name falls back to the account phone. With country code "86" only the formatted
        // number is shown; any other code is prefixed, so code "1" gives "+1 " followed by the
        // formatted number. With no account, the name text is left as it is.
        if (!TextUtils.isEmpty(memberInfo.getMemberName())) {
            nameText.setText(memberInfo.getMemberName());
        } else {
            String mobile = account != null ? StringUtils2.formatPhone(account.tel) : null;
            if (account != null && "86".equals(account.countryCode)) {
                nameText.setText(mobile);
            } else if (account != null && !"86".equals(account.countryCode)) {
                nameText.setText("+" + account.countryCode + " " + mobile);
            }
        }

        // These three texts are set straight from the response, with no empty check.
        totalInfoText.setText(memberInfo.getCurrentMileage());
        cardTitleText.setText(memberInfo.getGradeDesc());
        cardInfoText.setText(memberInfo.getUpStateDesc());
        // The validity line is set only when a deadline is given, prefixed with 有效期至 (valid
        // until).
        if (!TextUtils.isEmpty(memberInfo.getUpDowngradeDeadline())) {
            validityText.setText("有效期至" + memberInfo.getUpDowngradeDeadline());
        }
        // The permanent-level icon is only ever turned on here, never back off.
        if (memberInfo.getIfPermanentLevel() == true) {
            foreverIcon.setVisibility(View.VISIBLE);
        }


    }


    /**
     * 功能：添加特权
     */
    private void addAuthorityItems(GrandeDto authority) {
        if(PatchProxy.proxy(new Object[]{authority}, this, changeQuickRedirect,false,18052,new Class[]{GrandeDto.class},Void.TYPE).isSupported){
            return;
        }
        // Entries go three to a row: i steps 0, 3, 6 and so on, and the row's slots take entries
        // i, i+1 and i+2. With 7 entries there are three rows, and the last row fills only its
        // first slot.
        List<AuthorityDto> authoritylist = authority.getAuthorityList();
        for (int i = 0; i < authoritylist.size(); i = i + 3) {
            // Each row is inflated fresh from member_info_additem with no parent, then appended to
            // rightList at the end of the loop body.
            View view = LayoutInflater.from(getBaseContext()).inflate(R.Layout.member_info_additem, null);
            // The i < size test always holds inside the loop; a null entry leaves its slot as
            // inflated.
            if (i < authoritylist.size() && authoritylist.get(i) != null) {
                View layout1 = view.findViewById(com.ixratia.ucar.pilot.R.id.item1);
                AuthorityDto authorityDto = authoritylist.get(i);
                ImageView imageView1 = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemimage1);
                ImageView hotimage1 = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemimage1hot);
                TextView text1 = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemtext1);
                layout1.setVisibility(View.VISIBLE);

                // 如果是亮 才添加点击事件
                if (authorityDto.isAuthorityPicLighten()) {
                    layout1.setOnClickListener(this);
                }
                Sdk.getLocationService().loadImageSized(authorityDto.getAuthorityPicUrl(), imageView1, getResources().getDimensionPixelSize(R.Dimen.dd_dimen_72px), getResources().getDimensionPixelSize(R.Dimen.dd_dimen_72px));
                text1.setText(authorityDto.getAuthorityName());

                // The hot badge shows only when the mark is exactly "1"; INVISIBLE rather than
                // GONE keeps its space in the slot.
                if (!TextUtils.isEmpty(authorityDto.getAuthoritySpmark()) && "1".equals(authorityDto.getAuthoritySpmark())) {
                    hotimage1.setVisibility(View.VISIBLE);
                } else {
                    hotimage1.setVisibility(View.INVISIBLE);
                }

                // onClick reads the entry back from this tag, because every row reuses the same
                // slot ids.
                layout1.setTag(authorityDto);

            }
            // The second and third slots repeat the first, but also force their image and text
            // visible.
            if (i + 1 < authoritylist.size() && authoritylist.get(i + 1) != null) {
                View layout2 = view.findViewById(com.ixratia.ucar.pilot.R.id.item2);
                AuthorityDto authorityDto = authoritylist.get(i + 1);

                ImageView imageView2 = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemimage2);
                ImageView hotimage2 = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemimage2hot);
                TextView text2 = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemtext2);

                layout2.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);

                // 如果是亮 才添加点击事件
                if (authorityDto.isAuthorityPicLighten()) {
                    layout2.setOnClickListener(this);
                }

                Sdk.getLocationService().loadImageSized(authorityDto.getAuthorityPicUrl(), imageView2, getResources().getDimensionPixelSize(R.Dimen.dd_dimen_72px), getResources().getDimensionPixelSize(R.Dimen.dd_dimen_72px));
                text2.setText(authorityDto.getAuthorityName());

                if (!TextUtils.isEmpty(authorityDto.getAuthoritySpmark()) && "1".equals(authorityDto.getAuthoritySpmark())) {
                    hotimage2.setVisibility(View.VISIBLE);
                } else {
                    hotimage2.setVisibility(View.INVISIBLE);
                }

                layout2.setTag(authorityDto);

            }

            // Third slot, filled only when a non-null entry exists at i+2.
            if (i + 2 < authoritylist.size() && authoritylist.get(i + 2) != null) {
                View layout3 = view.findViewById(com.ixratia.ucar.pilot.R.id.item3);
                AuthorityDto authorityDto = authoritylist.get(i + 2);

                ImageView imageView3 = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemimage3);
                ImageView hotimage3 = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemimage3hot);
                TextView text3 = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.itemtext3);

                layout3.setVisibility(View.VISIBLE);
                imageView3.setVisibility(View.VISIBLE);
                text3.setVisibility(View.VISIBLE);

                // 如果是亮 才添加点击事件
                if (authorityDto.isAuthorityPicLighten()) {
                    layout3.setOnClickListener(this);
                }

                Sdk.getLocationService().loadImageSized(authorityDto.getAuthorityPicUrl(), imageView3, getResources().getDimensionPixelSize(R.Dimen.dd_dimen_72px), getResources().getDimensionPixelSize(R.Dimen.dd_dimen_72px));
                text3.setText(authorityDto.getAuthorityName());

                if (!TextUtils.isEmpty(authorityDto.getAuthoritySpmark()) && "1".equals(authorityDto.getAuthoritySpmark())) {
                    hotimage3.setVisibility(View.VISIBLE);
                } else {
                    hotimage3.setVisibility(View.INVISIBLE);
                }

                layout3.setTag(authorityDto);
            }

            // The row is appended even when some of its slots were skipped.
            rightList.addView(view);
        }
    }


    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,18053,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        // Privilege slots share the ids item1 to item3 across all rows, so the id only tells that
        // a privilege was tapped and the tag tells which one.
        int id = v.getId();
        if (id == com.ixratia.ucar.pilot.R.id.item1 || id == com.ixratia.ucar.pilot.R.id.item2 || id == com.ixratia.ucar.pilot.R.id.item3) {
            AuthorityDto authorityDto = (AuthorityDto) v.getTag();
            Intent intent = new Intent(MemberInfoActivity.this, MemberSystemWebActivity.class);
            // The description URL gets the appVersion parameter appended as is, and the entry's
            // name becomes the page title.
            String url = authorityDto.getAuthorityDescUrl() + "&appVersion=600727";
            intent.putExtra(forwardUrlKey, url);
            intent.putExtra(titleKey, authorityDto.getAuthorityName());
            startActivityForResult(intent, 10091);
        } else if (id == R.ViewIds.totalinfo) {
            // 里程列表
            Intent intent2 = new Intent(this, MileageListActivity.class);
            // The mileage total opens MileageListActivity for result with its own request code,
            // 10092.
            startActivityForResult(intent2, 10092);
        }
    }

}
