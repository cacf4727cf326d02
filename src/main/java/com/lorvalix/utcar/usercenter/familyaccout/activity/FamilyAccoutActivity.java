/*
 * Shows the family account screen: it sets the title and back button, then loads the first page of
 * accounts, 15 from offset 0. The loaded FamilyAccount is stored and applyAccountState uses its
 * empty-list flag twice: to set the title actions and to pick the content fragment, an intro when
 * the list is empty and the list otherwise. Public methods hand out the loaded data and open the
 * add-account screen or a web page. When an add or related screen returns RESULT_OK,
 * onActivityResult reloads the accounts, which refreshes both the title and the fragment. Each
 * method first offers its call to PatchProxy.proxy and returns early when the result is supported.
 */
package com.lorvalix.utcar.usercenter.familyaccout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.familyaccout.fragment.FamilyAccoutIntroFragment;
import com.lorvalix.utcar.usercenter.familyaccout.fragment.FamilyAccoutListFragment;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist.FamilyAccount;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist.FamilyAccountListRequest;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

public class FamilyAccoutActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up again by initTitleMore on each title update, and its visibility is set there for
     * both empty and non-empty lists.
     */
    private ImageView moreButton;

    /**
     * Null until the first successful load; openAddAccount, the help menu callback and
     * applyAccountState all check for null before using it.
     */
    private FamilyAccount familyAccount;
    /**
     * Keeps the help item from being added to the more menu again on each reload; it is never
     * reset, so it also stays true after the list becomes empty.
     */
    private boolean introAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16613, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_account_layout);
        this.initViews();
        this.setupBackButton();
        // Runs after the views are set up because the response callback updates the title bar and
        // content area.
        loadFamilyAccounts();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView titleTextView = (TextView) findViewById(R.id.base_title);
        titleTextView.setText(getString(R.string.family_account));
    }

    @Override
    public void initTitleMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // moreWidget is a field from BaseActivity; it is only assigned when the more button exists
        // in the layout.
        this.moreButton = (ImageView) findViewById(R.id.more);
        if (this.moreButton != null) {
            this.moreWidget = (MoreWidget) findViewById(R.id.more_layout);
            this.moreButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16625, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (moreWidget != null) {
                        moreWidget.show();
                    }
                }
            });
        }
    }

    private void updateTitleActions(boolean isEmptyAccountList) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isEmptyAccountList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16616, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        TextView rightTv = (TextView) this.findViewById(R.id.text_btn);
        // Re-fetches moreButton and resets its click listener before the visibility changes below
        // use it.
        this.initTitleMore();
        if (!isEmptyAccountList) {
            // With accounts present, the right text button is hidden and its listener removed, and
            // the more menu takes its place.
            rightTv.setVisibility(View.GONE);
            rightTv.setOnClickListener(null);


            this.moreButton.setVisibility(View.VISIBLE);

            if (!introAdded) {
                this.addTitleMoreItem(R.drawable.default_pay_help, this.getString(R.string.family_account_desc), new MoreWidget.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16627, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // familyAccount is read when the item is clicked, so the intro URL comes
                        // from the latest load rather than the one current when the item was
                        // added.
                        if (familyAccount != null) {
                            openWebPage(getString(R.string.family_account),familyAccount.getFamilyAccountIntroductionUrl());
                        }
                    }
                });

                introAdded = true;

            }
        } else {
            // For an empty list the more button is hidden and its listener cleared; the help item
            // added earlier is left in the menu and is not added again later.
            this.moreButton.setVisibility(View.GONE);
            this.moreButton.setOnClickListener(null);
        }
    }

    private void setupBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16628, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Back always reports RESULT_OK to the starting screen, whether or not anything
                // changed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    public void loadFamilyAccounts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FamilyAccountListRequest request = new FamilyAccountListRequest();
        // Only the first page is requested: offset 0 with at most 15 entries.
        request.setOffset(0);
        request.setLimit(15);
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<FamilyAccount>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<FamilyAccount> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16630, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A missing response or body leaves the previous familyAccount and the current
                // screen unchanged.
                if (response != null && response.getContent() != null) {
                    familyAccount = response.getContent();
                    applyAccountState();
                }

                return false;
            }

            @Override
            public boolean onError(boolean failed, Object error) {
                return false;
            }
        });
    }

    private void applyAccountState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (familyAccount == null) {
            return;
        }
        // The same flag drives both the title actions and the fragment choice, so the two always
        // agree.
        this.updateTitleActions(familyAccount.getIsEmptyAccountList());
        showFragment(familyAccount.getIsEmptyAccountList());
    }

    private void showFragment(boolean isEmptyAccountList) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEmptyAccountList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16620, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Skips the transaction when the activity is closing, since a response can arrive
            // after the user has left.
            if (isFinishing()) {
                return;
            }

            // manager is not declared here and comes from BaseActivity.
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = createFragment(isEmptyAccountList);
            if (fragment == null) {
                return;
            }

            // replace swaps out whatever fragment is showing, so each reload leaves one fragment;
            // commitAllowingStateLoss lets the commit go through even if state has already been
            // saved.
            transaction.replace(R.id.base_content_layout, fragment)
                    .commitAllowingStateLoss();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Fragment createFragment(boolean isEmptyAccountList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isEmptyAccountList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16621, new Class[]{boolean.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // An empty account list gives the intro fragment, any other case the list fragment.
        return isEmptyAccountList ? FamilyAccoutIntroFragment.newInstance() : FamilyAccoutListFragment.newInstance();
    }

    /**
     * Returns null until the first load succeeds.
     */
    public FamilyAccount getFamilyAccount() {
        return familyAccount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16622, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 10102 is the request code openAddAccount uses; a RESULT_OK from either code reloads the
        // list from offset 0.
        if(requestCode == 10102 && resultCode == RESULT_OK) {
            loadFamilyAccounts();
        }else if (requestCode == 10103 && resultCode == RESULT_OK ){
            loadFamilyAccounts();
        }
    }


    public void openAddAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16623, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing before the first load, because the protocol URL passed to the add screen
        // comes from the loaded account data.
        if (familyAccount != null) {
            Intent intent = new Intent(this, FamilyAccountAddActivity.class);
            intent.putExtra("familyAccountProtocolUrl", familyAccount.getFamilyAccountProtocolUrl());
            startActivityForResult(intent, 10102);
        }
    }


    public void openWebPage(String title, String url) {
        if (PatchProxy.proxy(new Object[]{title, url}, this, changeQuickRedirect, false, 16624, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The web screen receives the URL in the "forwardurl" extra and the heading in "title".
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("forwardurl", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
