/*
 * Routes a bank-card payment. It loads the user's bound cards and opens either a card entry screen
 * or a card list screen, then closes itself once that screen returns or a PayFinishEvent arrives.
 * onCreate registers with EventBus before calling loadBankCards, and onDestroy unregisters, so the
 * subscription lasts as long as the activity. loadBankCards needs a PayFlow instance whose pay
 * params are already set. If either is missing, or the card request fails or returns no content,
 * the activity finishes. Both child screens receive payParams with bankcardInfo.source set to 3
 * and use request code 10001, which onActivityResult matches to reset the PayFlow and finish.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.BankcardInfoEntry;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.bankcardlist.BindedCardListRequest;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankCardListActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargeInputActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayFinishEvent;
import unnamed.PayFlow;
import unnamed.R2;

public class BankPayActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6997, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R2.Layout.pay_bankpay_activity);
        showLoading(true);
        // Registered before any child screen opens, so a PayFinishEvent posted while the child is
        // on top still closes this activity.
        EventBus.getDefault().register(this);
        loadBankCards();
    }

    private void loadBankCards(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null flow ends the activity without dispatching any pay result.
        final PayFlow payFlow = PayFlow.getInstance(null);
        if(payFlow == null){
            finish();
            return;
        }
        // The cast requires the flow's params to be UcarPayParams; any other type throws
        // ClassCastException here.
        final UcarPayParams payParams = (UcarPayParams) payFlow.getPayParams2();
        if(payParams == null){
            finish();
            return;
        }

        BindedCardListRequest request = new BindedCardListRequest();
        request.setType(2);
        MapiClient.execute(BankPayActivity.this, request, new MapiCallback<HttpMapiResponse<ArrayList<BankcardInfoEntry>>>() {
            @Override
            public boolean onTaskFinish( HttpMapiResponse<ArrayList<BankcardInfoEntry>> mapiResponse ) {
                // Inside this anonymous callback, changeQuickRedirect resolves to the outer
                // class's static field, with the callback object as the patch target.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 7002, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // A null response or null content finishes the screen without opening either child
                // screen.
                if (mapiResponse == null || mapiResponse.getContent() == null) {
                    finish();
                    return false;
                }
                ArrayList<BankcardInfoEntry> bankcardInfoEntries = mapiResponse.getContent();

                // An empty list opens the card entry screen; a non-empty list goes to the card
                // list screen along with the list itself.
                if (bankcardInfoEntries.size() == 0) {
                    // 未绑定银行卡 跳转到绑卡页面
                    Intent intent = new Intent();
                    intent.setClass(context, BankRechargeInputActivity.class);
                    // Set before putExtra so the launched screen receives source 3 in its copy of
                    // payParams.
                    payParams.bankcardInfo.source = 3;
                    intent.putExtra("payParams", payParams);
                    startActivityForResult(intent, 10001);
                } else {
                    // 跳转到银行卡列表
                    Intent intent = new Intent(context, BankCardListActivity.class);
                    intent.putExtra("list", bankcardInfoEntries);
                    payParams.bankcardInfo.source = 3;
                    intent.putExtra("payParams", payParams);
                    startActivityForResult(intent, 10001);
                }
                return false;
            }

            @Override
            public boolean onTaskFailed( boolean haveCache, Object exception ) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(haveCache ? (byte) 1 : (byte) 0), exception}, this, changeQuickRedirect, false, 7003, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                finish();
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6999, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // resultCode and data are ignored, so any return from the child with code 10001, including
        // a back press, resets the flow and closes this screen.
        if (requestCode == 10001) {
            if(PayFlow.getInstance(null) != null) PayFlow.getInstance(null).reset();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * onEventMainThread 本方法命名固定, 无需混淆
     */
    public void onEventMainThread( PayFinishEvent event ) {
        // EventBus calls this on the main thread; any PayFinishEvent closes the screen, whatever
        // it contains.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7001, new Class[]{PayFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }
}
