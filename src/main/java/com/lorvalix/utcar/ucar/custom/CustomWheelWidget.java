/*
 * Shows the company accounts passed in the fragment arguments on a scrolling wheel, preselects the
 * default account, and reports the chosen account through pageParams when the user confirms.
 * onCreate reads the "accountList" and "defaultaccount" arguments, and onCreateView inflates the
 * layout and runs initViews. initViews attaches the adapter to the wheel, wires the cancel,
 * complete and mask click targets, and only then preselects the default account. Every method
 * first asks PatchProxy and returns the proxied result instead of running its body when the call
 * is reported as supported. Any exception thrown during setup closes the fragment.
 */
package com.lorvalix.utcar.ucar.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;

import java.util.ArrayList;

import com.ixratia.ucar.pilot.R;
import unnamed.TextWheelAdapter;

public class CustomWheelWidget extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Member id of the account to preselect; it starts empty and is overwritten by the
     * "defaultaccount" argument whenever arguments exist.
     */
    private String accountId;
    /**
     * Stays null when the fragment has no arguments; the adapter then keeps its own empty list.
     */
    private ArrayList<CompanyAccount> accountList;

    private View view;
    private AbstractWheel wheel;
    private AccountAdapter adapter;
    public CustomWheelWidget() {
        super();
        accountId = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, the body is skipped; every method and
        // click handler below opens with the same check.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13268, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast, so the caller must store an ArrayList of CompanyAccount under
            // "accountList".
            accountList = (ArrayList<CompanyAccount>) bundle.getSerializable("accountList");
            accountId = bundle.getString("defaultaccount");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13269, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with a null parent, so the layout's root is not given layout params from the
        // container.
        view = inflater.inflate(R.layout.fragment_custom_spinner_wheel_layout, null);
        // If setup fails, the fragment is closed but the inflated view is still returned to the
        // framework.
        try {
        initViews();
        } catch (Exception e) {
            closeSelf();
            e.printStackTrace();
        }
        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wheel = (AbstractWheel) view.findViewById(R.id.account);
        adapter = new AccountAdapter(getActivity());
        // setAccountList ignores a null or empty list, so with no accounts the wheel shows zero
        // rows.
        adapter.setAccountList(accountList);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(5);

        view.findViewById(R.id.cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13273, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        closeSelf();
                    }
                });
        view.findViewById(R.id.complete)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13275, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The index is read from the wheel at tap time, and the result is reported
                        // before the fragment closes. With an empty list, getAccount(0) returns a
                        // blank CompanyAccount, so the callback never receives null.
                        notifyAccountSelected(adapter.getAccount(wheel.getCurrentItem()));
                        closeSelf();
                    }
                });
        // Tapping the mask area dismisses the picker without reporting a selection.
        view.findViewById(R.id.mark_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13277, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        closeSelf();
                    }
                });

        // Runs last, once the adapter is attached to the wheel.
        selectCurrentAccount();
    }

    private void selectCurrentAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (accountList != null && accountList.size() > 0) {
            // Preselect the default account, or the first one if none matches
            int index = 0;
            // The scan stops at the first match. For member ids [a, b, b] and accountId b, index
            // is 1. A null accountId makes equals return false for every entry, which leaves index
            // at 0.
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).memberId.equals(accountId)) {
                    index = i;
                    break;
                }
            }
            wheel.setCurrentItem(index);
        }
    }

    private void notifyAccountSelected(CompanyAccount account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 13272, new Class[]{CompanyAccount.class}, Void.TYPE).isSupported) {
            return;
        }
        // pageParams comes from BaseFragment; when it is null, the selection is dropped.
        if (pageParams != null) {
            pageParams.onResult(account);
        }
    }

    /**
     * Renders each account's accountName into the account_cell TextView of
     * account_picker_custom_layout.
     */
    public class AccountAdapter extends TextWheelAdapter {
        private ArrayList<CompanyAccount> accountList;

        public AccountAdapter(Context context) {
            super(context, R.layout.account_picker_custom_layout,
                    R.id.account_cell);
            accountList = new ArrayList<CompanyAccount>();
        }

        public void setAccountList(ArrayList<CompanyAccount> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13279, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty argument keeps the previous list (initially the empty one from the
            // constructor), so accountList is never null.
            if (list != null && list.size() > 0) {
                accountList = list;
            }
        }

        @Override
        public int getItemsCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13280, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            return accountList.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // The text is empty here because getItem writes the account name into the cell itself.
            return "";
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index, convertView, parent}, this, changeQuickRedirect, false, 13281, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            View v = super.getItem(index, convertView, parent);
            TextView tv = (TextView) v.findViewById(R.id.account_cell);
            // The guard prevents an IndexOutOfBounds exception when the wheel asks for a row past
            // the end of the list.
            if (index < getItemsCount()) {
                tv.setText(accountList.get(index).accountName);
            }
            return v;
        }

        public CompanyAccount getAccount(int index) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13282, new Class[]{int.class}, CompanyAccount.class);
            if (proxyResult.isSupported) {
                return (CompanyAccount) proxyResult.result;
            }
            // Out-of-range indexes get a fresh CompanyAccount rather than null. For example, index
            // 3 on a three-item list returns the blank object.
            CompanyAccount account = new CompanyAccount();
            return (index < getItemsCount()) ? accountList.get(index) : account;
        }
    }

}
