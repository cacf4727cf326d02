/*
 * A web page activity that adds a "join company" item to its title bar's more-menu; tapping the
 * item shows JoinCompanyFragment on top of the page.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.company.fragment.JoinCompanyFragment;

import com.ixratia.ucar.pilot.R;

public class ApplyCompayAccountOnline extends CommonWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initTitleBar() {
        // When the proxy reports the call as supported, the method returns at once and none of its
        // own body runs; every guarded method in these files follows this pattern.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15717, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The base title bar is set up first, so the more button exists before it is made visible
        // and the menu is initialised.
        super.initTitleBar();
        moreButton.setVisibility(View.VISIBLE);
        // The menu must be initialised before items are added to it.
        initTitleMore();
        // "Join company" entry in the title bar menu
        addTitleMoreItem(R.drawable.join_company, getString(R.string.company_join), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15718, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                // The fragment is created with this activity as context and null for both
                // remaining arguments.
                showFragment(0,
                        JoinCompanyFragment.create2(ApplyCompayAccountOnline.this, JoinCompanyFragment.class, null, null));
            }
        });
    }
}
