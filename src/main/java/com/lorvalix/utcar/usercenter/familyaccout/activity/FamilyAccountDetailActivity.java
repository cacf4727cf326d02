/*
 * Shows one family account, named by the "familyAccountId" intent extra, with its summary and trip
 * list. onCreate binds the views, then builds a FamilyAccountDetailRequest and a TripListLoader
 * that fills FamilyTripListAdapter. In onLoadStart the loader copies the response header (title,
 * name, trip count, amount, visAddr) into the text views and the hide-address toggle. A
 * self-reposting runnable ticks once a second, counting down flagged trips and reloading the list
 * when one reaches zero; onDestroy clears it. Tapping the toggle sends HideAddressRequest and
 * flips addressHidden only when the server reports success. Returning OK from the edit-name screen
 * also reloads, so a new name shows up.
 */
package com.lorvalix.utcar.usercenter.familyaccout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountdetail.FamilyAccountDetailRequest;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountdetail.FamilyAccountDetailResponse;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.hideaddress.HideAddressRequest;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.hideaddress.HideAddressResponse;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PagedListLoader;
import unnamed.RequestContext;
import unnamed.ResourceIds;
import unnamed.FamilyTripListAdapter;

public class FamilyAccountDetailActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the intent has no such extra; the hide-address click handler returns early on a
     * null or empty id.
     */
    private String familyAccountId;
    private TextView titleText;
    private TextView accountNameText;
    private TextView tripCountText;
    private TextView amountText;
    private TextView tripTypeText;
    private RelativeLayout hideAddressLayout;
    private ImageView hideAddressImage;
    private FamilyTripListAdapter tripAdapter;
    private TripListLoader tripLoader;
    private FamilyAccountDetailRequest detailRequest;
    /**
     * Latest detail response, assigned in TripListLoader.onLoadStart on each load.
     */
    private FamilyAccountDetailResponse detailResponse;
    private PullToRefreshSwapeListView tripListView;
    private RelativeLayout emptyLayout;
    /**
     * Mirrors server state: true after visAddr 1, false after visAddr 2, untouched by visAddr 0,
     * and flipped only after a successful toggle request.
     */
    private boolean addressHidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16576, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_account_detail_layout);
        // The id must be read before setupTripList, which copies it into the request, and
        // initViews must run before it too, because the loader callbacks write into those views.
        readFamilyAccountId();
        initTitle();
        initBackButton();
        initViews();
        setupTripList();
        // The first tick runs one second after creation; from then on the runnable reschedules
        // itself.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (handler != null) {
            // Passing null drops every pending post, including the countdown runnable, so ticking
            // stops once the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // Ticks the trip countdowns once a second
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16589, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            updateCountdown();
            // The repost happens even when an update failed, because updateCountdown catches its
            // own exceptions.
            handler.postDelayed(this, 1000);
        }
    };

    private void updateCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception is printed and ends the current tick; the next tick is still scheduled by
        // the runnable.
        try {
            int totalCount = tripAdapter.getCount();
            for (int i = 0; i < totalCount; i++) {
                TripListItemEntry model = tripAdapter.getItem(i);
                // Example: a flagged item with remainSec 3 goes 3, 2, 1, 0 over three ticks;
                // refresh runs on the tick that reaches 0, and after that shouldNotify is false
                // because remainSec is no longer above zero.
                if (shouldNotify(model)) {
                    model.setRemainSec(model.getRemainSec() - 1);
                    // Called once for each item decremented, not once per tick.
                    tripAdapter.notifyDataSetChanged();
                    if (model.getRemainSec() == 0) {
                        // Reloads the whole list from the server; if several items reach zero on
                        // the same tick, refresh is called once for each of them.
                        tripLoader.refresh();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the model is non-null, has remaining seconds above zero, and has a
     * notification flag of exactly 1.
     */
    private boolean shouldNotify(TripListItemEntry model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 16579, new Class[]{TripListItemEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (model != null && model.getRemainSec() > 0) {
            if (model.getNotificationFlag() == 1)
                return true;
        }
        return false;
    }

    private void readFamilyAccountId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        familyAccountId = getIntent().getStringExtra("familyAccountId");
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView title = (TextView) findViewById(R.id.base_title);
        title.setText(getString(R.string.family_account_detail));
    }

    private void initBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16590, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors onBackPressed, so both exits hand the caller RESULT_OK.
                FamilyAccountDetailActivity.this.setResult(RESULT_OK);
                FamilyAccountDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setResult(RESULT_OK);
        // setResult must precede super.onBackPressed, which finishes the activity.
        super.onBackPressed();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.account_name_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16592, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openEditName();
            }
        });

        titleText = (TextView) findViewById(R.id.open_for_whom_title);

        accountNameText = (TextView) findViewById(R.id.account_detail_name_id);

        tripCountText = (TextView) findViewById(R.id.family_account_trip_id);

        amountText = (TextView) findViewById(R.id.family_account_amount_id);

        hideAddressLayout = (RelativeLayout) findViewById(R.id.hide_address_layout_id);

        hideAddressImage = (ImageView) findViewById(R.id.hide_address_image_id);

        tripTypeText = (TextView) findViewById(R.id.his_or_mine_triplist);
    }

    private void openEditName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(FamilyAccountDetailActivity.this, FamilyAccountEditNameActivity.class);
        intent.putExtra("familyAccountId", familyAccountId);
        // The name is read from the text view, so it is whatever the last load displayed, or empty
        // before the first load finishes.
        intent.putExtra("accountName", accountNameText.getText().toString());
        // Request code 10105 is the one onActivityResult checks for.
        startActivityForResult(intent, 10105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16585, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen triggers a reload; other codes or cancellation
        // change nothing. The reload runs onLoadStart again, which rewrites the name view.
        if (requestCode == 10105 && resultCode == RESULT_OK) {
            if (tripLoader != null)
                tripLoader.refresh();
        }
    }

    private void setupTripList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tripListView = (PullToRefreshSwapeListView) findViewById(R.id.pull_refresh_list);
        tripAdapter = new FamilyTripListAdapter(this);
        tripListView.setAdapter(tripAdapter);
        tripListView.setFocusable(false);
        tripListView.setFocusableInTouchMode(false);
        // Pull gestures are disabled; the list reloads only through the refresh calls in this
        // class (countdown, edit result, empty-view tap).
        tripListView.setMode(PullToRefreshBase.Mode.DISABLED);
        tripListView.setScrollEnabled(true);

        detailRequest = new FamilyAccountDetailRequest();
        detailRequest.setFamilyAccountId(familyAccountId);
        tripLoader = new TripListLoader(tripListView, tripAdapter, detailRequest, FamilyAccountDetailResponse.class, this);
        tripLoader.setPageType(2);
        // Starts the first load; the empty layout stays hidden until onLoadEmpty shows it.
        tripLoader.refresh();

        emptyLayout = (RelativeLayout) findViewById(R.id.no_item_id);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16594, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the empty placeholder retries the load.
                if (tripLoader != null)
                    tripLoader.refresh();
            }
        });
    }

    /**
     * Called from every load with the server's visAddr. Values other than 0, 1 and 2 change
     * neither visibility nor state. The click listener is attached on every call, replacing the
     * one from the previous load.
     */
    private void updateHideAddress(int visAddr) {
        if (PatchProxy.proxy(new Object[]{visAddr}, this, changeQuickRedirect, false, 16587, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (visAddr == 0) {//无需隐藏地址
            hideAddressLayout.setVisibility(View.GONE);
        } else if (visAddr == 1) {//当前为隐藏状态
            addressHidden = true;
            hideAddressLayout.setVisibility(View.VISIBLE);
            hideAddressImage.setImageDrawable(getResources().getDrawable(R.drawable.family_account_hide_address_close));
        } else if (visAddr == 2) {//当前为展示状态
            addressHidden = false;
            hideAddressLayout.setVisibility(View.VISIBLE);
            hideAddressImage.setImageDrawable(getResources().getDrawable(R.drawable.family_account_hide_address_open));
        }
        hideAddressImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16596, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (TextUtils.isEmpty(familyAccountId)) {
                    return;
                }
                HideAddressRequest request = new HideAddressRequest();
                request.setFamilyAccountId(familyAccountId);
                request.setIsVisible(addressHidden ? 2 : 1);//需要隐藏地址为1，展示需要地址为2
                // The local state is not changed up front; it changes only inside onResponse,
                // after the server answers.
                MapiClient.sendRequest(FamilyAccountDetailActivity.this, request, new MapiCallback<HttpMapiResponse<HideAddressResponse>>() {
                    @Override
                    public boolean onError(boolean sncRetry, Object request) {
                        return false;
                    }

                    @Override
                    public boolean onResponse(HttpMapiResponse<HideAddressResponse> response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16598, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Returns true whenever content is present, whether or not the toggle
                        // succeeded, and false when the response or its content is null.
                        if (response != null && response.getContent() != null) {
                            if (response.getContent().getStatus()) {
                                // Example: with addressHidden true the request sends 2; on success
                                // the flag becomes false and the open icon is shown, with no
                                // reload. A failed status leaves the flag and icon as they were
                                // and shows the server message.
                                addressHidden = !addressHidden;
                                if (addressHidden) {
                                    hideAddressImage.setImageDrawable(getResources().getDrawable(R.drawable.family_account_hide_address_close));
                                } else {
                                    hideAddressImage.setImageDrawable(getResources().getDrawable(R.drawable.family_account_hide_address_open));
                                }
                            } else {
                                showToast(response.getContent().getMessage());
                            }
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }
                });
            }
        });
    }

    /**
     * An inner (non-static) class, so its callbacks write straight into the activity's views and
     * detailResponse.
     */
    public class TripListLoader extends PagedListLoader<TripListItemEntry> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TripListLoader(PullToRefreshAdapterViewBase view, ArrayAdapter<TripListItemEntry> adapter, BaseListHttpRequest request, Class responseType, RequestContext context) {
            super(view, adapter, request, responseType, context);
        }

        @Override
        public void onLoadStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16599, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            BaseListHttpResponse response = getResponse();
            // The instanceof check also skips the header update when getResponse returns null.
            if (response instanceof FamilyAccountDetailResponse) {
                detailResponse = (FamilyAccountDetailResponse) response;
                titleText.setText(detailResponse.getTitle());
                accountNameText.setText(detailResponse.getName());
                // Appending "" turns the count into a string, so a numeric count is shown as text
                // rather than used as a resource id by setText.
                tripCountText.setText(detailResponse.getOrderCount() + "");
                amountText.setText(detailResponse.getPayCount());
                // A visAddr of 0 picks the family_account_his_triplist label, and any other value
                // picks family_account_mine_triplist.
                if (detailResponse.getVisAddr().intValue() == 0) {
                    tripTypeText.setText(getString(R.string.family_account_his_triplist));
                } else {
                    tripTypeText.setText(getString(R.string.family_account_mine_triplist));
                }
                updateHideAddress(detailResponse.getVisAddr());
            }
        }

        @Override
        public void onDataLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16600, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // onDataLoaded and onLoadEmpty each show one of the list and the placeholder and hide
            // the other.
            tripListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        @Override
        public void onLoadEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16601, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            tripListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoMoreData() {
        }
    }
}
