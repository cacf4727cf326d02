/*
 * Shows the banks supported for a card type and fills the list from a network request.
 * onCreateView inflates the layout, wires the title bar, adapter and empty-state view, then reads
 * cardType from the arguments. The request is sent only when the entering transition animation
 * ends, from the listener set in onCreateAnimation. On failure the empty-state layout replaces the
 * list; on success the adapter's items are replaced by the returned banks. The methods share the
 * view fields that initBankView sets, so they rely on onCreateView having run first.
 */
package com.lorvalix.businesscomponent.pay.creditcard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarGetBankListRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankListInfo;

import java.util.ArrayList;

import unnamed.BankListAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;

public class RcarChooseBankFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View view;
    private BankListAdapter bankAdapter;
    private ListView bankListView;
    private RelativeLayout noDataLayout;
    /**
     * Card type sent with the bank-list request. It stays 0 when there are no arguments or the key
     * is missing, since getInt defaults to 0.
     */
    private int cardType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6862, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // initBankView must come after this inflate because it searches the inflated view for its
        // children.
        view = inflater.inflate(R2.Layout.rcar_choose_bank_fragment, null);
        initBankView();
        // Runs after initBankView, which is harmless: cardType is only needed when the request is
        // built, later, at the end of the enter animation.
        readArguments();
        return view;
    }

    private void initBankView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView baseTitle = (TextView) view.findViewById(R2.Id.base_title);
        baseTitle.setText(getString(R2.String.pay_creditcard_choose_bank_title_2));
        ImageView backImg = (ImageView) view.findViewById(R2.Id.back_title);
        // The title's back button shows a close icon and dismisses this fragment through
        // closeSelf.
        backImg.setImageResource(R2.Drawable2.yellow_close);
        backImg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6867, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
            }
        });

        // The adapter starts empty; requestBankList's success callback fills it.
        bankAdapter = new BankListAdapter(getActivity());
        bankListView = (ListView) view.findViewById(R2.Id.support_bank_list);
        bankListView.setAdapter(bankAdapter);

        // Made visible, with the list hidden, when the bank-list request fails.
        noDataLayout = (RelativeLayout) view.findViewById(R2.Id.no_data_layout);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getArguments() != null) {
            cardType = getArguments().getInt("cardType");
        }
    }

    /**
     * 获取银行列表
     */
    private void requestBankList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built from the cardType read in readArguments, so 0 is sent when no card type was
        // passed.
        RcarGetBankListRequest request = new RcarGetBankListRequest();
        request.setCardType(cardType);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<ArrayList<BankListInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean cancel, Object request) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0), request}, this, changeQuickRedirect, false, 6870, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // cancel is not checked, so a cancelled request also swaps the list for the
                // no-data layout.
                noDataLayout.setVisibility(View.VISIBLE);
                bankListView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<BankListInfo>> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6869, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                ArrayList<BankListInfo> bankList = response.getContent();
                // Clearing first keeps a later response from appending duplicates to the banks
                // already shown.
                bankAdapter.clear();
                bankAdapter.addItems(bankList);
                return false;
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(transit), new Byte(enter ? (byte) 1 : (byte) 0), new Integer(nextAnim)}, this, changeQuickRedirect, false, 6866, new Class[]{Integer.TYPE, Boolean.TYPE, Integer.TYPE}, Animation.class);
        if (proxy.isSupported) {
            return (Animation) proxy.result;
        }
        // The superclass animation is kept unchanged; only entering transitions get a listener
        // attached.
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (enter) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6871, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The list is requested only once the enter animation has finished, so exit
                    // transitions never trigger a request.
                    requestBankList();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return anim;
    }
}
