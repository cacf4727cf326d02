/*
 * Shows the fee breakdown for one trip order. onCreate reads the "orderId" extra, binds the
 * balance text and four container layouts, then sends a fee-detail request through MapiClient.
 * When a response with content arrives, onSuccess copies the content's values into this activity's
 * fields and calls renderFeeDetails, which builds the detail rows, the totals block, the
 * final-payment row with its tip line, and the over-time row from those fields. Leaving through
 * the back title or the system back key sets RESULT_OK first. Every method except onFailure first
 * asks PatchProxy, and returns at once when the proxy reports the call as supported.
 */
package com.lorvalix.utcar.tcar.trip.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.trip.mapi.tcartripfeedetail.TCarTripFeeDetailRequest;
import com.lorvalix.utcar.tcar.trip.mapi.tcartripfeedetail.TCarTripFeeDetailResponse;
import com.lorvalix.utcar.tcar.trip.model.TCarActualFeeInfoEntry;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ViewUtils;
import unnamed.bus;

/**
 * Also acts as the click listener for the back title view registered in initViews.
 */
public class TCarTripFeeDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to the PatchProxy.proxy calls of the activity's own methods; the inner callback
     * declares and uses its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once from the launching intent; stays null when the intent or the extra is missing, and
     * is then sent in the request as is.
     */
    private String orderId;

    /**
     * These views are filled only by renderFeeDetails, so they stay empty until a successful
     * response arrives.
     */
    private TextView balancePayText;
    private LinearLayout detailFeeLayout;
    private LinearLayout totalFeeLayout;
    private LinearLayout finalFeeLayout;
    private LinearLayout overTimeFeeLayout;

    /**
     * The fields below mirror the response content one for one and are overwritten on each
     * successful response before rendering reads them.
     */
    private ArrayList<TCarActualFeeInfoEntry> detailFeeList;
    private ArrayList<TCarActualFeeInfoEntry> totalFeeList;
    private String finalAccountPayKey;
    private String finalAccountPayValue;
    private String tipKey;
    private String tipValue;
    /**
     * Compared only against 1, which gates both the balance text and the tip line.
     */
    private int payType;
    private String feeDesc;
    private String overTimePayKey;
    private String overTimePayValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as supported, the whole creation is skipped, including
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11002, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tcar_activity_trip_fee_detail_layout);

        // Must run before requestFeeDetail so that orderId is set when the request is built.
        parseIntent();

        // Views are bound before the request is sent, so renderFeeDetails can reach them when the
        // callback runs.
        initViews();

        requestFeeDetail();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        balancePayText = (TextView) findViewById(R.id.balance_pay);
        detailFeeLayout = (LinearLayout) findViewById(R.id.detail_fee_item);
        totalFeeLayout = (LinearLayout) findViewById(R.id.total_fee_item);
        finalFeeLayout = (LinearLayout) findViewById(R.id.final_fee_item);
        overTimeFeeLayout = (LinearLayout) findViewById(R.id.over_time_item);
        initTitle(getString(bus.StringIds.flight_price_detail));

        // onClick finishes the screen only for this id.
        findViewById(R.id.back_title).setOnClickListener(this);
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The intent is checked before the extra is read; without one, orderId stays null.
        if (getIntent() != null){
            orderId = getIntent().getStringExtra("orderId");
        }
    }

    private void requestFeeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request carries only the order id.
        TCarTripFeeDetailRequest request = new TCarTripFeeDetailRequest();
        request.setOrderId(orderId);
        // The result is handled later in the callback below; nothing is drawn until onSuccess
        // runs.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<TCarTripFeeDetailResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<TCarTripFeeDetailResponse> response) {
                // Unlike the void methods, a supported proxy result here also supplies the boolean
                // that onSuccess returns.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11010, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Both the wrapper and its content must be present; otherwise no field changes,
                // nothing is rendered and false is returned.
                if (response != null && response.getContent() != null){
                    detailFeeList = response.getContent().getDetailFeeList();
                    totalFeeList = response.getContent().getTotalFeeList();
                    finalAccountPayKey = response.getContent().getFinalAccountPayKey();
                    finalAccountPayValue = response.getContent().getFinalAccountPayValue();
                    tipKey = response.getContent().getTipKey();
                    tipValue = response.getContent().getTipValue();
                    payType = response.getContent().getPayType();
                    feeDesc = response.getContent().getFeeDesc();
                    overTimePayKey = response.getContent().getOverTimePayKey();
                    overTimePayValue = response.getContent().getOverTimePayValue();
                    // Called only after all fields are set, because rendering reads the fields
                    // rather than the response.
                    renderFeeDetails();
                    return true;
                }
                return false;
            }

            // Failures of either kind return false and leave the screen as it was.
            @Override
            public boolean onFailure(boolean isNetworkError, Object object) {
                return false;
            }
        });
    }

    /**
     * Builds each section only from the fields. The detail, total and final layouts are emptied
     * before their rows are added, so a second call replaces those rows instead of doubling them.
     */
    private void renderFeeDetails(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //是否展示余额表示
        if (payType == 1 && !TextUtils.isEmpty(feeDesc)){
            // Shown only when payType is 1 and a description exists.
            balancePayText.setVisibility(View.VISIBLE);
            balancePayText.setText(feeDesc);
        }

        //基础价格
        if (detailFeeLayout != null && detailFeeLayout.getChildCount() > 0){
            detailFeeLayout.removeAllViews();
            detailFeeLayout.invalidate();
        }
        if (detailFeeList != null && detailFeeList.size() > 0){
            for (int i = 0; i < detailFeeList.size(); i++){
                // Rows are inflated with no parent, so they carry no layout params until they are
                // added.
                View view = LayoutInflater.from(this).inflate(R.layout.tcar_trip_detail_cost_layout, null);
                TextView feeTitle = (TextView) view.findViewById(R.id.fee_title);
                TextView feeValue = (TextView) view.findViewById(R.id.fee_value);

                // Adding the row first is required: the LinearLayout gives it default LinearLayout
                // params, which the next line casts and edits; read before adding, the params
                // would be null.
                detailFeeLayout.addView(view);

                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Margins depend on position. With three items, item 0 gets the 36px-named top
                // margin, item 1 the 24px top margin, and item 2 both 24px top and 24px bottom.
                // With one item only the first branch runs, so that row has no bottom margin.
                if (i == 0){
                    linearLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px);
                }else if (i == detailFeeList.size() - 1){
                    linearLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);
                    linearLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);
                }else {
                    linearLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);
                }
                view.setLayoutParams(linearLayoutParams);
                feeTitle.setText(detailFeeList.get(i).getK());
                feeValue.setText(detailFeeList.get(i).getV());
            }
        }

        //基础价格总和
        if (totalFeeLayout != null && totalFeeLayout.getChildCount() > 0){
            totalFeeLayout.removeAllViews();
            totalFeeLayout.invalidate();
        }
        // The dotted divider is added once, above the total rows, and only when there is at least
        // one total entry.
        if (totalFeeList != null && totalFeeList.size() > 0){
            //虚线一条
            ImageView dottedImageView = new ImageView(context);
            ViewUtils.setBackground(dottedImageView, getResources().getDrawable(R.drawable.tcar_dotline));
            totalFeeLayout.addView(dottedImageView);
            // Like the rows, the divider has params only after addView, so the cast follows it.
            LinearLayout.LayoutParams dottedLinearLayoutParams = (LinearLayout.LayoutParams) dottedImageView.getLayoutParams();
            dottedLinearLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px);
            dottedLinearLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px);
            dottedImageView.setLayoutParams(dottedLinearLayoutParams);

            for (int i = 0; i < totalFeeList.size(); i++){
                View totalView = LayoutInflater.from(this).inflate(R.layout.tcar_trip_detail_cost_layout, null);
                TextView totalFeeTitle = (TextView) totalView.findViewById(R.id.fee_title);
                TextView totalFeeValue = (TextView) totalView.findViewById(R.id.fee_value);

                totalFeeLayout.addView(totalView);

                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) totalView.getLayoutParams();
                // Every total row gets the same top margin, with no special first or last case.
                linearLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);
                totalView.setLayoutParams(linearLayoutParams);
                totalFeeTitle.setText(totalFeeList.get(i).getK());
                totalFeeValue.setText(totalFeeList.get(i).getV());
            }
        }

        //尾款价格
        if (finalFeeLayout != null && finalFeeLayout.getChildCount() > 0){
            finalFeeLayout.removeAllViews();
            finalFeeLayout.invalidate();
        }

        // Shown when either the key or the value is non-empty, so the row can appear with one side
        // blank; the over-time block below needs both.
        if (!TextUtils.isEmpty(finalAccountPayKey) || !TextUtils.isEmpty(finalAccountPayValue)) {
            // A plain view used as a separator line: its height is set to the 1px-named dimension
            // and its side margins match the 36px row inset.
            View splitLine = new View(context);
            splitLine.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            finalFeeLayout.addView(splitLine);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) splitLine.getLayoutParams();
            linearLayoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px),
                    getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px),
                    getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px),
                    0);
            linearLayoutParams.weight=-1;
            linearLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dd_dimen_1px);
            splitLine.setLayoutParams(linearLayoutParams);

            View finalView = LayoutInflater.from(this).inflate(R.layout.tcar_trip_detail_cost_layout, null);
            TextView finalFeeTitle = (TextView) finalView.findViewById(R.id.fee_title);
            TextView finalFeeValue = (TextView) finalView.findViewById(R.id.fee_value);

            finalFeeLayout.addView(finalView);

            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) finalView.getLayoutParams();
            ll.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);
            finalView.setLayoutParams(ll);
            finalFeeTitle.setText(finalAccountPayKey);
            finalFeeValue.setText(finalAccountPayValue);
            // The final row restyles the shared row layout: a larger dark title and a larger value
            // in the dbac6f color.
            finalFeeTitle.setTextColor(getResources().getColor(R.color.color_333333));
            finalFeeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_30px));
            finalFeeValue.setTextColor(getResources().getColor(R.color.color_dbac6f));
            finalFeeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_42px));
        }

        //小费提示
        if (payType == 1){
            // tipKey and tipValue are joined with nulls treated as empty, and the unit string is
            // appended only if that join is non-empty, so the emptiness check never sees the unit
            // alone.
            StringBuffer tips = new StringBuffer();
            tips.append(tipKey == null ? "" : tipKey);
            tips.append(tipValue == null ? "" : tipValue);
            if (!TextUtils.isEmpty(tips.toString())){
                tips.append(getResources().getString(bus.StringIds.text_yuan));
                TextView tipsText = new TextView(context);
                tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_22px));
                tipsText.setTextColor(getResources().getColor(R.color.color_999999));
                // The tip line goes into finalFeeLayout after the final row, and appears even when
                // the final row was skipped.
                finalFeeLayout.addView(tipsText);

                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tipsText.getLayoutParams();
                ll.leftMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px);
                ll.rightMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px);
                tipsText.setLayoutParams(ll);

                SpannableStringBuilder nameBuilder = new SpannableStringBuilder(tips.toString());
                // The color span starts right after tipKey and ends one character before the end.
                // For example, tipKey "Tip:" (4 chars), tipValue "5" and a one-character unit give
                // length 6, so the span covers index 4 to 5 and colors only "5". A null tipKey
                // starts the span at 0.
                nameBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_dbac6f)), tipKey == null ? 0 : tipKey.length(), tips.toString().length() - 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tipsText.setText(nameBuilder);
            }
        }

        // Unlike the final row, this block needs both key and value to be non-empty.
        if (!TextUtils.isEmpty(overTimePayKey) && !TextUtils.isEmpty(overTimePayValue)){
            View splitLine = new View(context);
            splitLine.setBackgroundColor(getResources().getColor(R.color.color_e5e5e5));
            overTimeFeeLayout.addView(splitLine);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) splitLine.getLayoutParams();
            linearLayoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px),
                    getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px),
                    getResources().getDimensionPixelSize(R.dimen.dd_dimen_36px),
                    0);
            linearLayoutParams.weight=-1;
            linearLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dd_dimen_1px);
            splitLine.setLayoutParams(linearLayoutParams);

            View overTimeView = LayoutInflater.from(this).inflate(R.layout.tcar_trip_detail_cost_layout, null);
            TextView overTimeFeeTitle = (TextView) overTimeView.findViewById(R.id.fee_title);
            TextView overTimeFeeValue = (TextView) overTimeView.findViewById(R.id.fee_value);

            overTimeFeeLayout.addView(overTimeView);

            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) overTimeView.getLayoutParams();
            ll.topMargin = getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);
            overTimeView.setLayoutParams(ll);
            overTimeFeeTitle.setText(overTimePayKey);
            overTimeFeeValue.setText(overTimePayValue);
            overTimeFeeTitle.setTextColor(getResources().getColor(R.color.color_333333));
            overTimeFeeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_30px));
            // Same structure as the final row, except the value uses the fd5a49 color.
            overTimeFeeValue.setTextColor(getResources().getColor(R.color.color_fd5a49));
            overTimeFeeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_42px));
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11007, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built from the static part prepared in ajc$preClinit and handed to the
        // tracker below.
        JoinPoint jpClick = Factory.makeJP(ajc$tjp_0, this, this, v);

        // The tracking call sits in finally, so the click is recorded even if handling it throws.
        try {
            if (v.getId() == R.id.back_title){
                // Same result code as onBackPressed, so the caller receives RESULT_OK on either
                // way out.
                setResult(RESULT_OK);
                finish();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(jpClick);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before super.onBackPressed finishes the activity, so the result is in place when the
        // caller is notified.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Declared before the static block so its null initializer runs first; placed after the block,
     * it would overwrite the value ajc$preClinit assigns.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the static signature for onClick that each click then turns into a join point for
        // tracking.
        Factory factory = new Factory("TCarTripFeeDetailActivity.java", TCarTripFeeDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.trip.activity.TCarTripFeeDetailActivity", "android.view.View", "v", "", "void"), 263);
    }

}
