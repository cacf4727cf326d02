/*
 * A cancel-confirmation dialog for several orders that shows one of two modes: a plain
 * description, or a description with a fee list and a hint. The layout is built once in the
 * constructor. showNoFeeContent or showFeeContent then picks the mode, fills the texts and stores
 * the confirm listener, returning the dialog so show() can be chained. The left button dismisses
 * the dialog, while the right one only calls the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.rollorder.model.MultiOrderCancelFeeInfo;
import com.lorvalix.utcar.ucar.rollorder.widget.FixItemListView;

import java.util.List;

public class MultiCancelDialog extends Dialog implements View.OnClickListener{

    public interface CancelConfirmListener{
        void onConfirm();
    }

    private Context mContext;
    private RelativeLayout haveFeeLayout;
    private FixItemListView orderListView ;
    private CancelFeeAdapter feeOrderAdapter;
    private TextView titleText, haveFeeDescText, noFeeDescText, leftButton, rightButton;
    private TextView haveFeeHintText;
    private CancelConfirmListener confirmListener ;

    public MultiCancelDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        mContext = context ;
        initViews();
    }

    private void initViews(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.multi_cancel_dialog_layout, null);
        //有收费
        haveFeeLayout = (RelativeLayout) view.findViewById(R.id.cancel_dialog_have_fee_layout);
        titleText =(TextView) view.findViewById(R.id.cancel_dialog_title);
        haveFeeDescText =(TextView) view.findViewById(R.id.cancel_dialog_have_fee_dec);
        haveFeeHintText =(TextView) view.findViewById(R.id.cancel_dialog_have_fee_hint);
        orderListView = (FixItemListView)view.findViewById(R.id.cancel_dialog_order_list_view);
        feeOrderAdapter = new CancelFeeAdapter(mContext);
        orderListView.setAdapter(feeOrderAdapter);
        orderListView.setMaxVisibleItems(7);
        haveFeeHintText =(TextView) view.findViewById(R.id.cancel_dialog_have_fee_hint);
        noFeeDescText = (TextView)view.findViewById(R.id.cancel_dialog_no_fee_des);
        leftButton = (TextView) view.findViewById(R.id.cancel_dialog_left_button);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) view.findViewById(R.id.cancel_dialog_right_button);
        rightButton.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * No-fee mode hides the fee section and puts subTitle in the plain description view; calling
     * it after showFeeContent switches the dialog back to this mode.
     */
    public MultiCancelDialog showNoFeeContent(CharSequence title, CharSequence subTitle, CancelConfirmListener confirmListener){
        haveFeeLayout.setVisibility(View.GONE);
        noFeeDescText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        noFeeDescText.setText(subTitle);
        this.confirmListener = confirmListener;
        return this ;
    }

    public MultiCancelDialog showFeeContent(CharSequence title, CharSequence subTitle, List<MultiOrderCancelFeeInfo> feeInfoList,CharSequence hintTitle,
                                            CancelConfirmListener confirmListener){
        this.confirmListener = confirmListener;
        haveFeeLayout.setVisibility(View.VISIBLE);
        noFeeDescText.setVisibility(View.GONE);
        titleText.setText(title);
        haveFeeDescText.setText(subTitle);
        haveFeeHintText.setText(hintTitle);
        // A fresh adapter on each call keeps rows from an earlier call out of the list, and
        // updateListHeight runs after addAll so it sees the new rows.
        feeOrderAdapter = new CancelFeeAdapter(mContext);
        orderListView.setAdapter(feeOrderAdapter);
        feeOrderAdapter.addAll(feeInfoList);
        orderListView.updateListHeight();
        return this ;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.cancel_dialog_left_button){
            dismiss();
        }else if(viewId == R.id.cancel_dialog_right_button){
            // The right button doesn't dismiss, so closing is up to the listener; the listener
            // must already be set by one of the two show methods, because it is called without a
            // null check.
            confirmListener.onConfirm();
        }
    }
}
