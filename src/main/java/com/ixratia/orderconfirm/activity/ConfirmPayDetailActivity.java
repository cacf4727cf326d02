/*
 * Lists an order's fee lines and total on a transparent window. onCreate reads the serialized
 * "priceList" list and the "totalPrice" string from the Intent, then initViews sets the total and
 * adds one row per entry to add_fee_layout in list order. Entries of level 1 are built by
 * createLevelOneView and level 2 by createLevelTwoView, and entries of any other level are
 * skipped. A row's help icon, shown when the entry has a description, opens a dialog through
 * ShortleaseOrderFlow.showCustomDialog. onClick finishes the screen from the back view.
 */
package com.ixratia.orderconfirm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.orderconfirm.mode.OrderFeeInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import java.util.ArrayList;

import com.ixratia.ucar.pilot.R;
import unnamed.ShortleaseOrderFlow;

public class ConfirmPayDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView confirmDetailTotal;
    private LinearLayout addFeeLayout;

    /**
     * The empty list is replaced in onCreate by the Intent extra, which is cast to ArrayList and
     * must hold OrderFeeInfo items.
     */
    private ArrayList<OrderFeeInfo> priceList=new ArrayList<>();
    private String totalPrice;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1552, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pay_detail);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        priceList= (ArrayList<OrderFeeInfo>) getIntent().getSerializableExtra("priceList");
        totalPrice=getIntent().getStringExtra("totalPrice");
        initViews();
        // The title is a fixed literal rather than a string resource.
        initTitle("费用明细");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(this);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_108px));

        confirmDetailTotal= (TextView) findViewById(R.id.confirm_detail_total);
        // A null or empty total leaves the text the layout already gives confirm_detail_total.
        if(totalPrice!=null&&totalPrice.length()>0){
            confirmDetailTotal.setText(totalPrice);
        }

        addFeeLayout= (LinearLayout) findViewById(R.id.add_fee_layout);
        for (int i = 0; i < priceList.size(); i++) {
            OrderFeeInfo orderFeeInfo = priceList.get(i);
            View dynamicView = null;
            // Level-1 rows get a fixed height from dd_dimen_108px, and only the row at index 0 has
            // its divider hidden.
            if (orderFeeInfo.getPriceLevel() == 1) {
                titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dd_dimen_108px));
                dynamicView = createLevelOneView(orderFeeInfo);
                if (i == 0) {
                    dynamicView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
            }
            // Level-2 rows wrap their content and are spaced by a bottom margin: dd_dimen_40px
            // after the last entry in the list, dd_dimen_30px after any other.
            if (orderFeeInfo.getPriceLevel() == 2) {
                // A fresh LayoutParams is made per row because addView keeps the given object on
                // the child; setting bottomMargin on one shared instance would also change rows
                // already added.
                titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == priceList.size() - 1) {
                    titleParams.bottomMargin =getResources().getDimensionPixelOffset(R.dimen.dd_dimen_40px);
                } else {
                    titleParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dd_dimen_30px);
                }
                dynamicView = createLevelTwoView(orderFeeInfo);
            }
            // Entries whose level is neither 1 nor 2 leave dynamicView null and add nothing.
            if (dynamicView != null) {
                addFeeLayout.addView(dynamicView, titleParams);
            }
        }
    }

    /**
     * Inflates one level-2 row and fills name and price; the price description is shown with " = "
     * appended only when it is non-empty, and the help icon only when getDesStr is non-empty.
     */
    private View createLevelTwoView(final OrderFeeInfo priceListEntry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceListEntry}, this, changeQuickRedirect, false, 1554, new Class[]{OrderFeeInfo.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View rootView = View.inflate(this, R.layout.confirm_pay_list_leveltwo_layout, null);

        TextView priceName = (TextView) rootView.findViewById(R.id.price_name);
        ImageView priceHelp = (ImageView) rootView.findViewById(R.id.price_help);
        TextView priceMoney = (TextView) rootView.findViewById(R.id.price_price);
        TextView priceText = (TextView) rootView.findViewById(R.id.price_price_text);
        priceName.setText(priceListEntry.getXname());
        priceMoney.setText(priceListEntry.getPriceStr());
        if (!TextUtils.isEmpty(priceListEntry.getPriceDesc())) {
            priceText.setText(priceListEntry.getPriceDesc()+" = ");
        }
        if (!TextUtils.isEmpty(priceListEntry.getDesStr())) {
            priceHelp.setVisibility(View.VISIBLE);
            // The tip is read once when the row is built, while the dialog title is read from the
            // entry again at click time.
            final String tip = priceListEntry.getDesStr();
            priceHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1558, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the dialog with the entry name as title, the tip as body, and the
                    // i_known string as its button text.
                    ShortleaseOrderFlow.showCustomDialog(ConfirmPayDetailActivity.this, priceListEntry.getXname(), tip, getString(R.string.i_known));
                }
            });
        } else {
            priceHelp.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Builds a level-1 row the same way as createLevelTwoView but from the level-one layout, and
     * also leaves the " = " prefix off when the price description equals the fixed literal
     * compared below.
     */
    private View createLevelOneView(final OrderFeeInfo priceListEntry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceListEntry}, this, changeQuickRedirect, false, 1555, new Class[]{OrderFeeInfo.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View rootView = View.inflate(this, R.layout.confirm_pay_list_levelone_layout, null);

        TextView priceName = (TextView) rootView.findViewById(R.id.price_name);
        ImageView priceHelp = (ImageView) rootView.findViewById(R.id.price_help);
        TextView priceMoney = (TextView) rootView.findViewById(R.id.price_price);
        TextView priceText = (TextView) rootView.findViewById(R.id.price_price_text);
        priceName.setText(priceListEntry.getXname());
        priceMoney.setText(priceListEntry.getPriceStr());
        if (!TextUtils.isEmpty(priceListEntry.getPriceDesc()) && !"合计".equals(priceListEntry.getPriceDesc())) {
            priceText.setText(priceListEntry.getPriceDesc()+" = ");
        }
        if (!TextUtils.isEmpty(priceListEntry.getDesStr())) {
            priceHelp.setVisibility(View.VISIBLE);
            final String tip = priceListEntry.getDesStr();
            priceHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1560, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Shows the same dialog as level-2 rows, with the entry name, tip and i_known
                    // button.
                    ShortleaseOrderFlow.showCustomDialog(ConfirmPayDetailActivity.this, priceListEntry.getXname(), tip, getString(R.string.i_known));
                }
            });
        } else {
            priceHelp.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1556, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only back_title is registered with this listener, so any other id does nothing.
        if (R.id.back_title == v.getId()) {
            finish();
        }
    }
}
