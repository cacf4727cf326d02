/*
 * A company version of the credit card screen. loadUserDetail asks for the company's membership
 * info, using the companyId from the intent. If the reply marks a card as bound, the card is shown
 * in the card widget; otherwise the user is sent to CompanyCreditCardInputActivity and this screen
 * closes. The stored reply and companyId are used later to build the unbind request, and the
 * depiction and bank list pages are replaced with their enterprise variants.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.EnterpriseCreditCardDepictActivity;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.CompanyMemInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mode.CompanyMemInfo;

import unnamed.BaseDataConfig;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

public class CompanyCreditCardBindedActivity extends CreditcardActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in onResponse, so it stays null until a non-empty reply has arrived.
     */
    private CompanyMemInfo memInfo;
    // isBindCard value of a company that already has a bound card
    private final String bindFlag = "1";
    /**
     * Read from the intent on each load and reused by setUnbindParams.
     */
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15722, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initTitle(R.string.company_binded_creditcard_title);
    }

    @Override
    public void loadUserDetail() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15723, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        companyId = getIntent().getStringExtra("companyId");
        CompanyMemInfoRequest request = new CompanyMemInfoRequest();
        request.setCompanyId(companyId);
        // The request runs asynchronously; the callback writes memInfo back on this activity.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CompanyMemInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<CompanyMemInfo> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        15728, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A missing response or content leaves memInfo and the card widget unchanged.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                memInfo = response.getContent();
                // Comparing from the constant side means a null isBindCard counts as not bound and
                // leads to the input page.
                if (bindFlag.equals(memInfo.isBindCard)) {
                    String imgUrl = BaseDataConfig.getInstance().getBankImgSrc(memInfo.getCreditCard().getBankAbbr());
                    // The colour array is read at indexes 0, 1 and 2, so the bank's entry needs at
                    // least three colours.
                    String[] colors = BaseDataConfig.getInstance().getBankColors(memInfo.getCreditCard().getBankAbbr());
                    // The title is the bank name followed by the localised credit card label; the
                    // colour order passed is index 1, then 2, then 0.
                    bankCardWidget.setCardInfo(imgUrl, memInfo.getCreditCard().getBankName() + context.getString(R.string.pay_creditcard),
                            memInfo.getCreditCard().getCardNo(), colors[1], colors[2], colors[0], false);
                } else {
                    // no bound card yet: go to card input
                    openInputPage();
                }
                // Both branches and the early exit above return false.
                return false;
            }

            @Override
            public boolean onError(boolean fromNetwork, Object tag) {
                // Errors are not handled here; the method returns false.
                return false;
            }

            @Override
            public boolean showProgress() {
                // Returning true asks the client to show progress while the request runs.
                return true;
            }
        });
    }

    @Override
    public void loadBankAd() {

    }

    @Override
    public void openInputPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15724, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(context, CompanyCreditCardInputActivity.class));
        // Finishing this screen means going back from the input page skips the empty bound-card
        // view.
        finish();
    }

    @Override
    public void openDepictPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15725, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(context, EnterpriseCreditCardDepictActivity.class));
    }

    @Override
    public void openBankListPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15726, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The bank list fragment gets list type 4 and source type 2, the same values the company
        // input screen uses.
        Bundle args = new Bundle();
        args.putInt("support_list_type", 4);
        args.putInt("source_type", 2);
        showFragment(R.id.base_extra_layout, ChooseBankFragment.class, args, null, 0);
    }

    @Override
    public void setUnbindParams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15727, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the bind id of the card from the last reply together with the companyId read from
        // the intent.
        unbindRequest.setParams(memInfo.getCreditCard().getBindId(), 1, 1, 3, companyId, 3);
    }
}
