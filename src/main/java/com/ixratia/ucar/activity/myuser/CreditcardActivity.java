/*
 * Shows a credit card page with an ad slideshow, either the user's bound card or an entry to bind
 * one, a first description line and a link to the supported banks. onCreate takes a
 * UserDetailEntry from the intent and calls updateView at once, or shows loading and asks
 * UserDetailRequest for it through UserDetailCallback. The public static helpers give callback
 * classes access to the type, the user detail, the dialog and the bind request. The activity also
 * listens on EventBus and closes itself on any ActivityFinishEvent.
 */
package com.ixratia.ucar.activity.myuser;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.ChooesBankFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SlideShowView;
import com.ixratia.ucar.widget.SwipeLayout;

import java.util.ArrayList;

import unnamed.ActivityFinishEvent;
import unnamed.AdEntry;
import unnamed.AdManager;
import unnamed.BindCardCallback;
import unnamed.BindedCardAdapter;
import unnamed.CardBindRequest;
import unnamed.CreditConfig;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener;
import unnamed.DialogParams;
import unnamed.Logger2;
import unnamed.UserDetailCallback;
import unnamed.UserDetailEntry;
import unnamed.UserDetailRequest;

/**
 * 信用卡激活、信用卡信息页面
 */
public class CreditcardActivity extends BaseActivity implements View.OnClickListener {
    private TextView supportBankText;
    private TextView docText;
    private ImageView shareButton;
    private int type;
    private SlideShowView slideShowView;
    private RelativeLayout bindCardLayout;
    private SwipeLayout bindedLayout;
    private TextView bindCardText;
    private BindedCardAdapter bindedAdapter;
    private UserDetailEntry userDetail;
    /**
     * Holds the last dialog opened by showFialedDialog so getDialog can reach it.
     */
    public AlertDialog myDialog = null;

    public static int getType(CreditcardActivity activity) {
        return activity.type;
    }

    /**
     * Stores the user detail and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static UserDetailEntry setUserDetail(CreditcardActivity activity, UserDetailEntry userDetail) {
        activity.userDetail = userDetail;
        return userDetail;
    }

    public static AlertDialog getDialog(CreditcardActivity activity) {
        return activity.myDialog;
    }

    /**
     * userDetail must be set first, since its cardId is sent; the request object is also handed to
     * BindCardCallback.
     */
    public static void submitCardRequest(CreditcardActivity activity) {
        CardBindRequest cardBindRequest = new CardBindRequest(activity.context);
        cardBindRequest.setParams(activity.userDetail.cardId, 1, 1, 1);
        cardBindRequest.sendRequest(new BindCardCallback(activity, cardBindRequest));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_creditcard_layout);
        initTitle(R.string.myuser_createcred_title);
        shareButton = (ImageView) findViewById(R.id.share_title);
        shareButton.setImageResource(R.drawable.note_white);
        shareButton.setOnClickListener(this);
        shareButton.setVisibility(View.VISIBLE);
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
        bindCardLayout = (RelativeLayout) findViewById(R.id.bind_card_layout);
        bindCardLayout.setOnClickListener(this);
        bindedLayout = (SwipeLayout) findViewById(R.id.binded_layout);
        bindCardText = (TextView) findViewById(R.id.bind_card_tx);
        docText = (TextView) findViewById(R.id.doc);
        supportBankText = (TextView) findViewById(R.id.support_bank_list);
        supportBankText.setOnClickListener(this);

        supportBankText.setText(Html.fromHtml("<u>" + getString(R.string.myuser_createcred_check_support_banks) + "</u>"));
        // type falls back to -1 when the extra is missing.
        type = getIntent().getIntExtra("type", -1);
        userDetail = (UserDetailEntry) getIntent().getSerializableExtra("UserDetailEntry");
        // Without user detail in the intent, updateView waits for the network result; with it, the
        // page is drawn at once.
        if (userDetail == null) {
            showLoading(true);
            UserDetailRequest userDetailRequest = new UserDetailRequest(this);
            userDetailRequest.sendRequest(new UserDetailCallback(this, userDetailRequest));

        } else {
            updateView();
        }
        // Registered after setup and unregistered in onDestroy before super, so finish events
        // reach only a live page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * userDetail must be non-null here, since bindStatus is read on every path.
     */
    public final void updateView() {
        AdManager adManager = new AdManager();
        // The slideshow is hidden when ad group 25 is missing or holds no ads.
        if (adManager.adConfig.getAdGroup(25) == null
                ? true : !adManager.adConfig.getAdGroup(25).hasAds()) {
            slideShowView.setVisibility(View.GONE);
        } else {
            slideShowView.setVisibility(View.VISIBLE);
            SlideShowView adView = slideShowView;
            ArrayList<AdEntry> adEntryList;
            if (adManager.adConfig.getAdGroup(25) == null) {
                adEntryList = null;
            } else {
                adEntryList = new ArrayList<>();
                // The group's entries are copied into a new list that the slideshow is given.
                for (AdEntry adEntry : adManager.adConfig.getAdGroup(25).adEntries) {
                    adEntryList.add(adEntry);
                }
            }
            Logger2.print("setAdEntryList size:" + adEntryList.size());
            adView.adEntryList = adEntryList;
            slideShowView.slideType = 3;
            SlideShowView showView = slideShowView;
            // Image lists are reset before loading so no earlier images are kept; the load task
            // then runs and playback starts.
            showView.imageUrls = new ArrayList<>();
            showView.imageViews = new ArrayList<>();
            showView.new ImageLoadTask().execute(new String[]{""});
            showView.startPlay();
        }
        // bindStatus 1 shows the bound card list; any other value shows the bind entry instead.
        if (1 == userDetail.bindStatus) {
            bindedLayout.setVisibility(View.VISIBLE);
            bindedAdapter = new BindedCardAdapter(this, userDetail);
            bindedLayout.setAdapter(bindedAdapter);
        } else {
            bindCardLayout.setVisibility(View.VISIBLE);
            CreditConfig creditConfig = CreditConfig.Holder.getInstance();
            // If the bind tip is empty, the config is initialised and loaded before the tip is
            // read; the tip is shown even if it is still empty.
            if (TextUtils.isEmpty(creditConfig.bindCardTip)) {
                creditConfig.init();
                creditConfig.load();
            }
            bindCardText.setText(creditConfig.bindCardTip);
        }
        // Only the first description is shown here, prefixed with a bullet; the full numbered list
        // is on CreditCardDepictActivity.
        if (CreditConfig.Holder.getInstance().getDescriptions() != null && CreditConfig.Holder.getInstance().getDescriptions().length > 0) {
            docText.setText("\u2022 " + CreditConfig.Holder.getInstance().getDescriptions()[0]);
            docText.setVisibility(View.VISIBLE);
        } else {
            docText.setVisibility(View.GONE);
        }
        supportBankText.setVisibility(View.VISIBLE);
    }

    /**
     * Called by EventBus on the main thread; any non-null finish event closes this page.
     */
    public void onEventMainThread(ActivityFinishEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.support_bank_list:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSupportBankList", true);
                bundle.putInt("support_list_type", 1);
                // The supported-bank list opens as a fragment in the base extra layout with list
                // type 1.
                showFragment(R.id.base_extra_layout, ChooesBankFragment.class, bundle, null, 0);
                break;
            case R.id.bind_card_layout:
                Intent intent = new Intent(this, CreditcardInputCardNumber.class);
                // The card number screen is started without a result, so nothing here reacts when
                // it returns.
                intent.putExtra("bindSource", 1);
                startActivity(intent);
                break;
            case R.id.back_title:
                onBackPressed();
                break;
            case R.id.share_title:
                // The note icon in the title bar opens the full description page.
                startActivity(new Intent(context, CreditCardDepictActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The cancelled result is set before the base handling finishes the activity, so the
        // caller sees RESULT_CANCELED on back.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Shows a dialog only when the title is non-empty; otherwise nothing appears and myDialog
     * keeps its previous value.
     */
    public final void showFialedDialog(String title, String msg) {
        DialogParams params = DialogParams.create(title, msg);
        if (title.length() > 0) {
            DialogClickListener listener = new DialogClickListener(this);
            myDialog = new DialogBuilder().show(context, params, listener);
        }
    }
}
