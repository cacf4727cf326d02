/*
 * Shows a payment-method chooser with the amount to pay, and on confirm hands the chosen method
 * back through a callback. onCreateView reads UcarPayParams from the arguments, binds the views
 * and then fills in the amount. PayTypeAdapter lists two fixed methods, types 2 and 3. A tap on a
 * row updates selectedPayType and the row icons, and the pay button copies that type into the
 * params before calling PayCallback. The pay button, the header exit, the mark layout and a
 * swipe-back all close the fragment.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;

public class EasyPayFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView exitButton;
    private TextView titleView;
    private ListView payTypeList;
    private TextView amountView;
    private Button payButton;

    private PayTypeAdapter payTypeAdapter;
    private View markLayout;
    private View rootView;

    private UcarPayParams payParams;
    /**
     * Pay type code sent on confirm. It starts at 2 so that it matches the first adapter row,
     * which getView draws as selected until another row is tapped.
     */
    private int selectedPayType = 2;

    /**
     * Receives the params on confirm; while it is null, the pay button only closes the fragment.
     */
    private PayCallback payCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupon_pay, null);
        // readArguments fills payParams and initViews binds amountView; both must run before
        // showAmount, which reads the one and writes into the other.
        readArguments();
        initViews();
        showAmount();
        return rootView;
    }

    private void showAmount() {
        amountView.setText(String.valueOf(payParams.payAmount));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The key must match the one the caller used when building the arguments bundle.
        payParams = (UcarPayParams) bundle.getSerializable("couponPayParams");
    }

    private void initViews() {
        markLayout = rootView.findViewById(R.id.mark_layout);
        markLayout.setOnClickListener(this);

        payTypeList = (ListView) rootView.findViewById(R.id.pay_type_list);
        payTypeList.setOnItemClickListener(this);
        payTypeAdapter = new PayTypeAdapter(getContext());
        payTypeList.setAdapter(payTypeAdapter);

        exitButton = (ImageView) rootView.findViewById(R.id.header_exit);
        exitButton.setOnClickListener(this);

        titleView =  (TextView) rootView.findViewById(R.id.header_title);
        amountView = (TextView) rootView.findViewById(R.id.header_amount);

        payButton = (Button) rootView.findViewById(R.id.pay_to);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps for which DeviceUtils.isFastClick() returns true are ignored, leaving the selection
        // unchanged.
        if(!DeviceUtils.isFastClick()) {
            // Every selection icon that getView has recorded is reset first, then only the tapped
            // row's icon is marked, so just one row looks selected.
            for (int i = 0; i < payTypeAdapter.iconViews.size(); i++) {
                payTypeAdapter.iconViews.get(i).setImageResource(R.drawable.icon_coupon_pay_list_item_unselected);
            }
            final ImageView icon = (ImageView) view.findViewById(R.id.selected_icon);
            icon.setImageResource(R.drawable.icon_coupon_pay_list_item_selected);
            // position indexes payTypes, which holds the same order as the adapter's items; for
            // example, position 1 gives type 3.
            selectedPayType = payTypeAdapter.payTypes.get(position).type;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pay_to){
            if(payCallback != null) {
                // The chosen type is written into the params object itself before it is passed on.
                payParams.payType = selectedPayType;
                payCallback.onPay(payParams);
            }
            // Closes whether or not a callback was set.
            closeSelf();
        }else if(v.getId() == R.id.header_exit){
            closeSelf();
        }else if(v.getId() == R.id.mark_layout){
            closeSelf();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // A swipe-back closes the fragment directly and then reports swipe-back as enabled.
        closeSelf();
        return true;
    }

    //支付列表adapter
    public class PayTypeAdapter extends ArrayAdapter<UCarPayType> {

        /**
         * Gathers the selection icon of every row getView inflates, so that onItemClick can clear
         * them all.
         */
        public List<ImageView> iconViews = new ArrayList<>();
        public List<UCarPayType> payTypes = new ArrayList<>();
        private Context context;

        public PayTypeAdapter(Context context) {
            super(context, 0);
            this.context = context;
            loadPayTypes();
        }

        /**
         * Adds type 2 and then type 3 both to payTypes and to the adapter's own items, keeping the
         * two lists index-aligned.
         */
        public void loadPayTypes(){
            final UCarPayType wechatType = new UCarPayType();
            wechatType.type = 2;
            final UCarPayType alipayType = new UCarPayType();
            alipayType.type = 3;
            payTypes.add(wechatType);
            payTypes.add(alipayType);
            addAll(payTypes);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.list_item_coupon_pay, null);
            final ImageView payIcon = (ImageView) view.findViewById(R.id.pay_icon);
            final TextView payTitle = (TextView) view.findViewById(R.id.pay_title);
            final ImageView selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
            iconViews.add(selectedIcon);
            final UCarPayType payType = getItem(position);
            if (payType == null){
                return null;
            }
            // Only the row whose type equals selectedPayType shows the selected icon, at first the
            // type-2 row. Types 3 and 16 share one row style.
            if(2 ==payType.type){
                payIcon.setImageResource(R.drawable.icon_coupon_pay_list_item_wx);
                // Inside this inner class, getString resolves to the enclosing fragment's method.
                payTitle.setText(getString(R.string.coupon_pay_list_item_wx_title));
            }else if((3 == payType.type)
                    || 16 == payType.type){
                payIcon.setImageResource(R.drawable.icon_coupon_pay_list_item_ali);
                payTitle.setText(getString(R.string.coupon_pay_list_item_ali_title));
            }
            // Selection is read from the outer field, so a redrawn list keeps the last chosen row
            // marked.
            selectedIcon.setImageResource(payType.type == selectedPayType
                    ? R.drawable.icon_coupon_pay_list_item_selected
                    : R.drawable.icon_coupon_pay_list_item_unselected);
            return view;
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply the row positions.
            return position;
        }
    }

    /** 支付按钮点击回调 */
    public interface PayCallback{
        public void onPay(UcarPayParams payParams);
    }
}
