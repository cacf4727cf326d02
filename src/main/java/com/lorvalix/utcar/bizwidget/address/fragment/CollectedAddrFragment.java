/*
 * Shows the user's saved favourite addresses in a list and lets them pick one, delete one, add
 * one, or close the screen with the close button or the blank area. onCreateView inflates a themed
 * layout, passes the fragment arguments to a lazily built FavoritesListPresenter, wires the views
 * and adapter, then asks the presenter for favourites. The presenter reports back through
 * showAddresses or showNoData. A delete runs from the adapter row to a confirm dialog, then
 * requestDeleteAddress and the server request, and reloads on success. An add opens
 * SetAddressActivity and reloads when onActivityResult gets an OK result. The assistantMode
 * argument, read in onCreate, hides add and delete and switches the theme.
 */
package com.lorvalix.utcar.bizwidget.address.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.DeleteFavoriteAddressHttpRequest;

import java.util.ArrayList;

import unnamed.ConfirmCancelCallback;
import unnamed.AddressSearchView;
import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.FavoritesAddressAdapter;
import unnamed.FavoritesListPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * Serves both as the click listener for its own views and as the view side of the presenter
 * contract, receiving showAddresses and showNoData.
 */
public class CollectedAddrFragment extends BaseFragment
        implements View.OnClickListener, AddressSearchView<FavoritesListPresenter> {

    // Static part of the onClick join point used for click tracking.
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Passed into the PatchProxy.proxy guard at the top of most methods here; when the guard
     * reports isSupported, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root view inflated in onCreateView; initViews finds every child through it, so it must be
     * set before initViews runs.
     */
    private View view;
    private ListView addressList;
    /**
     * Created on first use by getPresenter; code reads it through that getter rather than this
     * field, so it is never null at use.
     */
    private FavoritesListPresenter presenter;
    private LinearLayout noDataLayout;
    private View blankLayout;
    /**
     * Stays null until initAdapter runs, which is why onAddAddress checks it before counting rows.
     */
    private FavoritesAddressAdapter adapter;
    /**
     * Stays false when the fragment has no arguments; initViews, initAdapter and applyArguments
     * all read it, so onCreate must set it before onCreateView.
     */
    private boolean assistantMode;

    static {
        // Builds the click join point once when the class loads, so onClick can reuse it on every
        // tap.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9406, new Class[0], void.class).isSupported) {
            return;
        }
        Factory factory = new Factory("CollectedAddrFragment.java", CollectedAddrFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.fragment.CollectedAddrFragment", "android.view.View", "v", "", "void"), 205);
    }

    /**
     * On the first call this builds the presenter with the host activity and attaches this
     * fragment as its view; later calls return that same instance, so all settings from
     * applyArguments land on the presenter that later loads the list.
     */
    public FavoritesListPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9391, new Class[0], FavoritesListPresenter.class);
        if (result.isSupported) {
            return (FavoritesListPresenter) result.result;
        }
        if (this.presenter == null) {
            this.presenter = new FavoritesListPresenter<>(this.getActivity());
            this.presenter.attachView(this);
        }

        return this.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9392, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            this.assistantMode = args.getBoolean("assistantMode");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9393, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The order matters: applyArguments configures the presenter before loadAddresses sends
        // the request, and initViews finds addressList before initAdapter attaches the adapter to
        // it.
        this.view = this.themeInflater(inflater).inflate(R.layout.collected_address_fragment, container, false);
        this.applyArguments();
        this.initViews();
        this.initAdapter();
        this.loadAddresses();
        return this.view;
    }

    private LayoutInflater themeInflater(LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 9394, new Class[]{LayoutInflater.class}, LayoutInflater.class);
        if (result.isSupported) {
            return (LayoutInflater) result.result;
        }
        // Unlike onCreate, this reads the arguments bundle directly without a null check, so it
        // depends on arguments being set.
        boolean assistantMode = this.getArguments().getBoolean("assistantMode");
        // Wraps the inflater in a theme wrapper so the inflated layout takes its styling from the
        // assistant theme or the normal address theme.
        return assistantMode ? inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.Theme_Address_Assistant)) : inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.Theme_Address));
    }

    private void applyArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9395, new Class[0], void.class).isSupported) {
            return;
        }
        this.getPresenter().setBizType((BizType) this.getArguments().getSerializable("bizType"));
        // Uses 252 as the limit when the arguments carry no cityListType.
        this.getPresenter().setLimit(this.getArguments().getInt("cityListType", 252));
        this.getPresenter().setTrackClick(this.getArguments().getBoolean("is_upload_monitor"));
        // Selectable rows are shown only in assistant mode.
        this.getPresenter().setShowSelectable(this.assistantMode);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9396, new Class[0], void.class).isSupported) {
            return;
        }
        ImageView closeButton = (ImageView) this.view.findViewById(R.id.close_button);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        this.noDataLayout = (LinearLayout) this.view.findViewById(R.id.no_data_layout);
        this.blankLayout = this.view.findViewById(R.id.blank_layout);
        this.blankLayout.setOnClickListener(this);
        this.addressList = (ListView) this.view.findViewById(R.id.collect_address_list);
        this.addressList.setFocusable(false);
        this.addressList.setFocusableInTouchMode(false);
        // A cache colour hint of 0 (transparent) stops the ListView from painting a solid colour
        // behind rows while it scrolls.
        this.addressList.setCacheColorHint(0);
        // In assistant mode the add entry is hidden and gets no listener; otherwise its taps reach
        // onClick.
        if (this.assistantMode) {
            this.view.findViewById(R.id.add_collect_address).setVisibility(View.GONE);
        } else {
            this.view.findViewById(R.id.add_collect_address).setOnClickListener(this);
        }
    }

    private void loadAddresses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9397, new Class[0], void.class).isSupported) {
            return;
        }
        this.getPresenter().requestFavorites();
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], void.class).isSupported) {
            return;
        }
        this.adapter = new FavoritesAddressAdapter(this.getActivity());
        // In assistant mode the delete control is hidden, so onAddressDeleted is only reachable
        // outside it.
        this.adapter.setHideDelete(this.assistantMode);
        this.addressList.setAdapter(this.adapter);
        this.adapter.setOnAddressActionListener(new FavoritesAddressAdapter.OnAddressActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddressSelected(FavoritesAddressItem item, int position) {
                if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 9407, new Class[]{FavoritesAddressItem.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Row selection is handled entirely by the presenter.
                CollectedAddrFragment.this.getPresenter().onItemClick(item);
            }

            @Override
            public void onAddressDeleted(final FavoritesAddressItem item, int position) {
                if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 9408, new Class[]{FavoritesAddressItem.class, int.class}, void.class).isSupported) {
                    return;
                }
                // An item with an empty addressId is logged and skipped before any dialog is
                // shown.
                if (TextUtils.isEmpty(item.addressId)) {
                    Log.e("CollectedAddrFragment", "Delete address failed, reason：addressId is empty");
                    return;
                }

                // Builds a one-title dialog whose left button cancels and whose right button
                // confirms the delete.
                DialogParams params = DialogParams.oneTitleTwoBtn(CollectedAddrFragment.this.getActivity().getString(R.string.delete_address), CollectedAddrFragment.this.getActivity().getString(R.string.action_cancel), CollectedAddrFragment.this.getActivity().getString(R.string.action_sure));
                CommonAlertDialog dialog = new CommonAlertDialog();
                dialog.show(CollectedAddrFragment.this.getActivity(), params, new DialogCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Cancelling does nothing, so the list stays unchanged.
                    @Override
                    public void onLeftButtonClick(int checkedId) {
                    }

                    @Override
                    public void onRightButtonClick(int checkedId) {
                        if (PatchProxy.proxy(new Object[]{new Integer(checkedId)}, this, changeQuickRedirect, false, 9409, new Class[]{int.class}, void.class).isSupported) {
                            return;
                        }
                        // Only the confirm button starts the delete; item is final so this
                        // callback can capture it.
                        CollectedAddrFragment.this.deleteAddress(item);
                    }
                });
            }
        });
    }

    /**
     * Deletes on the server and reloads the whole list from the presenter only on success; on
     * failure onCancel runs and the list is left as shown.
     */
    private void deleteAddress(FavoritesAddressItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9399, new Class[]{FavoritesAddressItem.class}, void.class).isSupported) {
            return;
        }
        this.requestDeleteAddress(item.addressId, new ConfirmCancelCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9410, new Class[0], void.class).isSupported) {
                    return;
                }
                CollectedAddrFragment.this.loadAddresses();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * An empty addressId returns here without a request, and then neither onConfirm nor onCancel
     * is called on the callback.
     */
    public void requestDeleteAddress(String addressId, final ConfirmCancelCallback callback) {
        if (PatchProxy.proxy(new Object[]{addressId, callback}, this, changeQuickRedirect, false, 9400, new Class[]{String.class, ConfirmCancelCallback.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            return;
        }
        DeleteFavoriteAddressHttpRequest request = new DeleteFavoriteAddressHttpRequest();
        request.setAddressId(addressId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9411, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A successful response means the delete took effect, so the caller's onConfirm
                // triggers the reload.
                callback.onConfirm();
                return false;
            }

            @Override
            public boolean onFailure(boolean canceled, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(canceled ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 9412, new Class[]{boolean.class, Object.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Any failure, including a cancelled request, goes to onCancel.
                callback.onCancel();
                return false;
            }

            @Override
            public boolean isShowLoading() {
                // Both flags return true, so the request asks for a loading state and for errors
                // to be shown.
                return true;
            }

            @Override
            public boolean isShowError() {
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9401, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The join point is built before the branch, and the finally block makes sure trackClick
        // runs even if a handler throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);

        try {
            int id = view.getId();
            if (id == R.id.close_button) {
                // Both the close button and the blank area close the fragment the same way.
                this.closeSelf();
            } else if (id == R.id.blank_layout) {
                this.closeSelf();
            } else if (id == R.id.add_collect_address) {
                this.onAddAddress();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void onAddAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9402, new Class[0], void.class).isSupported) {
            return;
        }
        // Caps favourites at 10: with 10 rows the tip is shown and nothing opens, with 9 it goes
        // on. If the host is neither an UpAddressActivity nor a DownAddressActivity, the tap does
        // nothing.
        if (this.adapter != null && this.adapter.getCount() >= 10) {
            this.showErrorTip(this.getString(R.string.add_common_address_max));
        } else if (this.getActivity() instanceof UpAddressActivity) {
            // The two host activities differ only in the last argument passed to
            // SetAddressActivity.
            SetAddressActivity.startFromFragment(this, true, 3, 1);
        } else if (this.getActivity() instanceof DownAddressActivity) {
            SetAddressActivity.startFromFragment(this, true, 3, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9403, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // -1 is Activity.RESULT_OK; only that result together with request code 20113 reloads the
        // list, and other results leave it as is.
        if (resultCode == -1 && requestCode == 20113) {
            this.loadAddresses();
        }
    }

    @Override
    public void showAddresses(ArrayList<FavoritesAddressItem> addresses) {
        if (PatchProxy.proxy(new Object[]{addresses}, this, changeQuickRedirect, false, 9404, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // Makes the list visible and hides the empty state, undoing a previous showNoData.
        this.noDataLayout.setVisibility(View.GONE);
        this.addressList.setVisibility(View.VISIBLE);
        // Clears the adapter before setList so it holds only the new response's rows.
        this.adapter.clear();
        this.adapter.setList(addresses);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9405, new Class[0], void.class).isSupported) {
            return;
        }
        this.addressList.setVisibility(View.GONE);
        this.noDataLayout.setVisibility(View.VISIBLE);
    }

}
