/*
 * Loads the user's company payment accounts, chooses which one to show and exposes that choice
 * through LiveData fields bound to a view. loadAccounts sends a list request. Its callback copies
 * each CompanyAccount into an OrderUserEntry.User and records the default one. It then selects the
 * default when there is more than one account, or hides the selector otherwise, and reports the
 * count to the AccountCallback. onSelectClick opens AccountListFragment with the shared
 * orderUserEntry, and the returned choice goes through onAccountChosen. When the selected user's
 * payMode is 2 or 3, a company config request follows; its result replaces companyConfig, notifies
 * the listener and may show a tip dialog.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig.CompanyConfigResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.fragment.AccountListFragment;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.ucar.mvvmtest.model.CompanyConfigRequest;
import com.lorvalix.utcar.ucar.mvvmtest.model.GetAccountListRequest;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListResponse;

import java.util.ArrayList;

public class CompanyAccountController {
    /**
     * Each method first asks PatchProxy.proxy with this field; when the result reports
     * isSupported, the method returns at once (or returns the proxy's result) and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true when the default or a chosen account is applied, and false when the loaded list
     * holds one account or none.
     */
    public MutableLiveData<Boolean> accountSelectorVisible = new MutableLiveData<>();
    public MutableLiveData<String> selectedAccountName = new MutableLiveData<>();
    /**
     * Set true in the constructor and not changed anywhere else in this class.
     */
    public MutableLiveData<Boolean> selectorEnabled = new MutableLiveData<>();
    public MutableLiveData<Integer> textColor = new MutableLiveData<>();

    /**
     * Shared account state: users holds the loaded list, defaultUser the account flagged as
     * default, and selectedUser the current choice. This same object is handed to
     * AccountListFragment in a Bundle.
     */
    public OrderUserEntry orderUserEntry = new OrderUserEntry();
    /**
     * Null until a config response arrives, and reset to null whenever loadCompanyConfig runs for
     * a payMode other than 2 or 3.
     */
    public CompanyConfig companyConfig;

    public Context mContext;
    private AccountCallback listener;

    /**
     * Gives the two bound fields values before any request finishes; textColor holds the resolved
     * color int, not the resource id.
     */
    public CompanyAccountController(Context context) {
        this.mContext = context;
        selectorEnabled.setValue(true);
        textColor.setValue(mContext.getResources().getColor(R.color.common_color_one_666666));
    }

    public void setListener(AccountCallback listener) {
        this.listener = listener;
    }

    public void loadAccounts(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13573, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context is cast to AndroidContextProvider, so the host must implement that type or a
        // ClassCastException is thrown here.
        HttpRequester.send(new GetAccountListRequest((AndroidContextProvider) mContext), new MapiCallback<HttpMapiResponse<GetAccountListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<GetAccountListResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13582, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // A null response or null content leaves orderUserEntry.users as it was, so the
                // count below then reflects the previous list.
                if (response != null && response.getContent() != null) {
                    ArrayList<CompanyAccount> companyAccounts = response.getContent().getList();
                    // Users are gathered in a fresh entry, so the shared list is replaced by one
                    // assignment after the loop rather than appended to.
                    OrderUserEntry entry = new OrderUserEntry();
                    if (companyAccounts != null) {
                        for (CompanyAccount account : companyAccounts) {
                            OrderUserEntry.User user = new OrderUserEntry.User();
                            user.memberId = account.getMemberId();
                            user.accountName = account.getAccountName();
                            user.isDefault = account.getIsDefaultDisplay();
                            user.payMode = account.getPayMode();
                            user.payModeName = account.getPayModeName();
                            user.payModeDesc = account.getPayModeDesc();
                            user.useCarAudit = account.getUseCarAudit();
                            // If several accounts are flagged default, the last one in the list
                            // wins. defaultUser is not cleared first, so a reload whose list has
                            // no default keeps the earlier one.
                            if (user.isDefault) {
                                orderUserEntry.defaultUser = user;
                            }
                            entry.users.add(user);
                        }
                    }
                    orderUserEntry.users = entry.users;
                }

                // Example: three accounts give count 3, so the default account is applied and the
                // selector is shown; one account or none hides it. The count is reported to the
                // listener in either case.
                int count = orderUserEntry.users.size();
                if (count > 1) {
                    applyDefaultAccount();
                } else {
                    hideAccountSelector();
                }
                listener.onAccountCount(count);
                return false;
            }

            @Override
            public boolean onFailure(boolean netError, Object exception) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(netError ? (byte) 1 : (byte) 0), exception}, this, changeQuickRedirect, false, 13583, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // On failure only the listener is told; orderUserEntry and the LiveData fields
                // keep their current values.
                listener.onLoadFailed();
                return false;
            }

            @Override
            public boolean isSilent() {
                return false;
            }
        });
    }


    public void hideAccountSelector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        accountSelectorVisible.setValue(false);
    }

    /**
     * Makes the default account the current selection and shows its name. The config request is
     * sent only for payMode 2 or 3, so other modes leave companyConfig untouched on this path.
     */
    private void applyDefaultAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderUserEntry.selectedUser = orderUserEntry.defaultUser;
        accountSelectorVisible.setValue(true);
        selectedAccountName.setValue(orderUserEntry.selectedUser.accountName);
        if (orderUserEntry.selectedUser.payMode == 2 || orderUserEntry.selectedUser.payMode == 3) {
            loadCompanyConfig();
        }
    }

    /**
     * Records a tracking event, then shows AccountListFragment with the whole orderUserEntry under
     * "company_list". The fragment's result returns through onResult into onAccountChosen.
     * mContext must be a BaseActivity here.
     */
    public void onSelectClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13576, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        trackChangeAccountClick();
        Bundle bundle = new Bundle();
        bundle.putSerializable("company_list", orderUserEntry);
        ((BaseActivity) mContext).showFragment(0, AccountListFragment.class, bundle, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13584, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onAccountChosen(obj);
            }
        }, 4);
    }

    /**
     * Accepts either an OrderUserEntry carrying a position or a boxed Integer; a null result
     * returns with no change. Example: Integer 2 selects users.get(2). If the cast throws, the
     * exception is printed and position stays 0, so the first account is chosen.
     */
    private void onAccountChosen(Object obj) {
        OrderUserEntry.User user;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13577, new Class[]{Object.class}, Void.TYPE).isSupported || obj == null) {
            return;
        }
        int position = 0;
        try {
            if (obj instanceof OrderUserEntry) {
                OrderUserEntry orderUserEntry = (OrderUserEntry) obj;
                position = orderUserEntry.position;
            } else {
                position = ((Integer) obj).intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        user = orderUserEntry.users.get(position);
        selectedAccountName.setValue(user.accountName);
        accountSelectorVisible.setValue(true);
        orderUserEntry.selectedUser = user;
        listener.onAccountSelected();
        // Unlike applyDefaultAccount, this always calls loadCompanyConfig, which clears
        // companyConfig when the chosen account's pay mode needs no config.
        loadCompanyConfig();
    }


    /**
     * For payMode 2 or 3 it requests the config, using the selected user's memberId as the company
     * id. Any other mode sets companyConfig to null, so config left over from a previous account
     * is dropped.
     */
    private void loadCompanyConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderUserEntry.selectedUser.payMode == 2 || orderUserEntry.selectedUser.payMode == 3) {
            CompanyConfigRequest request = new CompanyConfigRequest((AndroidContextProvider) mContext);
            request.setCompanyId(orderUserEntry.selectedUser.memberId);
            HttpRequester.send(request, new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onResponse(HttpMapiResponse<CompanyConfigResponse> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13585, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    handleCompanyConfig(response);
                    return false;
                }

                @Override
                public boolean onFailure(boolean netError, Object exception) {
                    // A failed config request changes nothing, and companyConfig keeps its
                    // previous value.
                    return false;
                }

                @Override
                public boolean isSilent() {
                    return true;
                }

                @Override
                public boolean isRetryable() {
                    return true;
                }
            });
        } else {
            companyConfig = null;
        }
    }

    /**
     * A null response returns early. Otherwise a new CompanyConfig built from the content replaces
     * the old one, the listener receives its cooperation flag, and then the tip check runs.
     */
    private void handleCompanyConfig(HttpMapiResponse<CompanyConfigResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13579, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            return;
        }
        companyConfig = new CompanyConfig();
        companyConfig.initContent(response.getContent());
        listener.onCooperationChanged(companyConfig.isAcceptCooperation());
        showTipIfNeeded(companyConfig);
    }

    private void showTipIfNeeded(CompanyConfig companyConfig) {
        if (PatchProxy.proxy(new Object[]{companyConfig}, this, changeQuickRedirect, false, 13580, new Class[]{CompanyConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog needs all three conditions: a config, isTipShow true, and tip text that is
        // neither null nor empty.
        boolean shouldShow = companyConfig != null && companyConfig.isTipShow() && !TextUtils.isEmpty(companyConfig.getTipContent());
        if (shouldShow) {
            AnnouncementsDialog dialog = new AnnouncementsDialog();
            dialog.showAnnouncements(mContext, companyConfig.getTipContent());
        }
    }

    /**
     * Drops the context reference; after this, methods that read mContext must not be called.
     */
    public void unbind() {
        mContext = null;
    }

    /**
     * Events reported to the host: the account count after loading, the cooperation flag from
     * company config, a user's account choice, and a failed list load.
     */
    public interface AccountCallback {
        void onAccountCount(int count);

        void onCooperationChanged(boolean accept);

        void onAccountSelected();

        void onLoadFailed();
    }

    /**
     * Chooses an event id from the current service type string and records it with MonitorManager.
     * Types "12" and "11" share one event, and a type not listed records nothing.
     */
    private void trackChangeAccountClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghzfr_click", "立即-更换支付人， 点击埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghzfr_click", "预约-更换支付人， 点击埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghzfr_click", "包车-更换支付人， 点击埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghzfr_click", "送机-更换支付人， 点击埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghzfr_click", "接机-更换支付人， 点击埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghzfr_click", "送站-更换支付人， 点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghzfr_click", "接站-更换支付人， 点击埋点");
        }
    }
}
