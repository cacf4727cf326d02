/*
 * A company version of the credit card input screen. It sets the company title, loads no bank ads,
 * opens the enterprise depiction page instead of the default one, and shows the bank list with
 * fixed list and source types. Before the base class builds its payment parameters, it sets pay
 * mode 3 and the company id taken from the intent.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.EnterpriseCreditCardDepictActivity;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;

import com.ixratia.ucar.pilot.R;

public class CompanyCreditCardInputActivity extends CreditcardInputActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15729, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initTitle(R.string.company_binded_creditcard_title);
    }

    @Override
    public void loadBankAds() {

    }

    @Override
    public void openDepictPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15730, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(context, EnterpriseCreditCardDepictActivity.class));
    }


    @Override
    public void showBankListFragment() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15731, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Same list type 4 and source type 2 as the bound-card screen, so both company screens
        // show the same bank list.
        Bundle args = new Bundle();
        args.putInt("support_list_type", 4);
        args.putInt("source_type", 2);
        showFragment(R.id.base_extra_layout, ChooseBankFragment.class, args, null, 0);
    }

    @Override
    public void initPayParams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15732, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The company values are set before the base call so that whatever the base class builds
        // from payParams already sees them; the company id is null when the intent carries no
        // "companyId" extra.
        payParams.payMode = 3;
        payParams.companyId = getIntent().getStringExtra("companyId");
        super.initPayParams();
    }
}
