/*
 * Shows a list of payment types, lets the user pick one and hands the choice to a
 * PayTypeChosenListener before closing itself. onCreateView reads the fragment arguments, which
 * either supply the list directly or trigger a request for it, and then binds the views. Whenever
 * the adapter receives a list, or a row is tapped, fetchDiscountFee asks the server for the
 * payable amount for that type; showAmount renders the result, and the returned discountRate is
 * stored for the confirm step. The confirm button, the close icon, the tap-outside mask, the ad
 * banners and the ad activity result each end by calling closeSelf. Every method first consults
 * PatchProxy and returns early when it reports isSupported.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal.PayFeelCalReponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal.PayFeelCalRequest;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.sdk.Sdk;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ClickEventTracker;
import unnamed.RechargeSwitchManager;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.ClickUtils;
import unnamed.DialogBuilder;
import unnamed.DialogConfig;
import unnamed.DialogButtonListener;
import unnamed.PayFlow;
import unnamed.PayTypeHelper;
import unnamed.FaceVerifyHelper;
import unnamed.PromotionPayTypeProvider;
import unnamed.Analytics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as click handler for its own close, confirm and ad views, and as item handler for the
 * pay-type list. The selection lives in the inner adapter, and the discount rate lives in a field
 * of this fragment.
 */
public class PayTypeSelectFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Receives the pay type the user settles on, either from the confirm button or from an ad page
     * that returns a type.
     */
    public interface PayTypeChosenListener {
        void onPayTypeChosen(UCarPayType payType);
    }

    /**
     * Join-point descriptors for onItemClick and onClick; ajc$preClinit fills them, and each click
     * passes them to ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Shared by the PatchProxy.proxy calls below; when a call reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs once when the class loads, so both join-point descriptors exist before any click
        // handler builds a JoinPoint from them.
        ajc$preClinit();
    }

    /**
     * Set by the host through setPayTypeListener and called without a null check, so it must be
     * set before the user confirms or an ad result arrives.
     */
    private PayTypeChosenListener payTypeListener;
    /**
     * The list last shown: either the "methodList" argument or the list from loadPayTypes.
     * onActivityResult searches it for the returned type.
     */
    private ArrayList<UCarPayType> payTypes;
    private RechargeItemAdapter adapter;
    
    /**
     * Picks the analytics event sent on confirm (0 to 7). It is also passed as "fromWhere" to
     * RechargeActivity.
     */
    private int fromWhichService = 0;

    private String payAmount;
    private String companyId;
    private int payMode;
    
    /**
     * Together with fromWhere and payMode, decides in updateAdVisibility which ad area is shown.
     */
    private boolean fromSource = false;
    /**
     * Stays 1 only when there are no arguments; with arguments but no "fromWhere" key,
     * Bundle.getInt gives 0, which hides both ads.
     */
    private int fromWhere = 1;
    private int subScene = 1;
    /**
     * Defaults to true only when arguments exist; with no arguments the field stays false and the
     * adapter hides the recommend text and the detail link.
     */
    private boolean hasAdv;//是否展示广告位
    /**
     * Set by every successful fee response and cleared on failure. On confirm it is copied into
     * the selected pay type when not empty.
     */
    private String discountRate;//折扣率
    
    private View view;
    private ImageView closeIv;
    private Button confirmRechargeButton;
    private TextView moneyText;
    private TextView discountAmountTv;
    private RelativeLayout advertisingLayout;
    /**
     * Target for the promotion image loaded in showPromotionAd.
     */
    ImageView rechargeMethodAdImage;
    RelativeLayout rechargeMethodAdLayout;
    private TextView advertisingTv;
	/**
	 * Together with manualPayBizType, selects the order-based form of the fee request; both must
	 * be non-empty.
	 */
	private String orderId;
    private String manualPayBizType;
    private int rechargeOthers;

    /**
     * The adapter is created before loadArguments because that method may pass it a list straight
     * away. initViews runs last because it binds the adapter to the ListView and relies on
     * payAmount and the ad fields already being read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 7364, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.pay_paytype_select_fragment_layout, null);
        adapter = new RechargeItemAdapter(getActivity());
        loadArguments();
        initViews();
        return view;
    }

    /**
     * Copies the arguments into fields. The pay types come from the "methodList" argument when it
     * holds a non-empty list; otherwise they are requested. With no arguments at all, no list is
     * loaded and the field defaults stay.
     */
    public void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing int keys read as 0, so payMode and fromWhichService become 0 when they are
            // absent.
            payMode = bundle.getInt("payMode");
            companyId = bundle.getString("companyId");
            payAmount = bundle.getString("payAmount");

            fromWhere = bundle.getInt("fromWhere");
            fromWhichService = bundle.getInt("fromWhichService");
            orderId = bundle.getString("orderId");
            manualPayBizType = bundle.getString("manualPayBizType");
            subScene = bundle.getInt("subScene");//支付场景
            rechargeOthers = bundle.getInt("rechargeOthers", 0);

            // A present but empty list is treated as absent, so an empty "methodList" still falls
            // back to loadPayTypes.
            if (bundle.getSerializable("methodList") != null) {
                payTypes = (ArrayList<UCarPayType>) bundle.getSerializable("methodList");
                if (payTypes == null || payTypes.size() == 0) {
                    loadPayTypes();
                } else {
                    // setPayTypes also picks the default row and starts the first fee request.
                    adapter.setPayTypes(payTypes);
                }
            } else {
                loadPayTypes();
            }

            hasAdv = bundle.getBoolean("hasAdv", true);//如果没设置默认展示广告位
            fromSource = bundle.getBoolean("fromSource");
        }
        // The face-verify helper receives the scene even when there were no arguments, in which
        // case it gets the defaults 1 and 1.
        FaceVerifyHelper.getInstance().setScene(fromWhere);
        FaceVerifyHelper.getInstance().setSubScene(subScene);
    }

    /**
     * Requests the payable amount and discount for one pay type and updates the amount views from
     * the reply. It is called for the default or first row when a list arrives, and for each
     * tapped row.
     */
    private void fetchDiscountFee(int payType) {
        if (PatchProxy.proxy(new Object[]{new Integer(payType)}, this, changeQuickRedirect, false, 7366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.i("PayTypeSelectFragment", String.format("updateDiscountFeeAccordByPayType payType: %d", payType));
        PayFeelCalRequest request;
        // The order-based request is used only when both orderId and manualPayBizType are
        // non-empty; otherwise only the amount and the type are sent.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(manualPayBizType)) {
            request = new PayFeelCalRequest(payAmount, payType);
        } else {
            request = new PayFeelCalRequest(orderId, payAmount, payType, manualPayBizType);
        }
        // The loading indicator is turned off again in both onSuccess and onFailure.
        showLoading(true);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<PayFeelCalReponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A null response or null content leaves the display and discountRate as they were.
            @Override
            public boolean onSuccess(HttpMapiResponse<PayFeelCalReponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 7381, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                PayTypeSelectFragment.this.showLoading(false);
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                PayFeelCalReponse content = httpMapiResponse.getContent();
                String discountDesc = content.getDiscountDesc();
                String amount = content.getPayAmount();
                // discountRate is stored before the amount check, so a reply with an empty amount
                // still updates the rate while the amount text stays unchanged.
                discountRate = content.getDiscountRate();
                if (TextUtils.isEmpty(amount)) {
                    return false;
                }
                showAmount(amount, discountDesc);
                return true;
            }

            // On failure the discount is dropped: discountRate becomes null and the original
            // payAmount is shown with the discount line hidden.
            @Override
            public boolean onFailure(boolean flag, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 7382, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                PayTypeSelectFragment.this.showLoading(false);
                discountRate = null;
                showAmount(payAmount, "");
                return false;
            }
        });
    }

    /**
     * Chooses between the image ad (rechargeMethodAdLayout) and the text ad (advertisingLayout).
     * fromWhere 1 without fromSource gets the image ad, fromWhere 3 with payMode other than 3 gets
     * the text ad, and every other combination hides both. With fromWhere 1 and fromSource set,
     * only the image ad is hidden and the text ad keeps its layout default.
     */
    private void updateAdVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fromWhere == 1) {
            if (fromSource) {
                rechargeMethodAdLayout.setVisibility(View.GONE);
            } else {
                showPromotionAd();
                advertisingLayout.setVisibility(View.GONE);
            }
        } else if (fromWhere == 3) {
            // The text ad is made visible first; showAdvertising may then hide it again when there
            // is no promotion and recharge is disabled.
            if (payMode != 3) {
                rechargeMethodAdLayout.setVisibility(View.GONE);
                advertisingLayout.setVisibility(View.VISIBLE);
                showAdvertising();
            } else {
                rechargeMethodAdLayout.setVisibility(View.GONE);
                advertisingLayout.setVisibility(View.GONE);
            }
        } else {
            rechargeMethodAdLayout.setVisibility(View.GONE);
            advertisingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the text ad. When a promotion item exists, its content is shown, wrapped in the
     * trip_detail_pay_ad template if recharge is enabled. Without a promotion, the default text is
     * shown only when recharge is enabled; otherwise the ad is hidden.
     */
    private void showAdvertising() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isRechargeEnable = RechargeSwitchManager.getInstance().isRechargeEnabled();
        PromotionPayTypeProvider promotionPayTypeProvider = new PromotionPayTypeProvider();
        if (promotionPayTypeProvider.getFirstPromotionItem() != null && payMode != 3) {
            advertisingLayout.setVisibility(View.VISIBLE);
            if (isRechargeEnable) {
                advertisingTv.setText(String.format(getResources().getString(R.string.trip_detail_pay_ad), promotionPayTypeProvider.getFirstPromotionItem().getContent()));
            } else {
                advertisingTv.setText(promotionPayTypeProvider.getFirstPromotionItem().getContent());
            }

        } else {
            if (isRechargeEnable) {
                advertisingLayout.setVisibility(View.VISIBLE);
                advertisingTv.setText(getResources().getString(R.string.trip_detail_pay_ad_default));
            } else {//不显示广告位
                advertisingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the pay types for this scene, pay mode, company and recharge flag. Both callbacks
     * replace the list in the same way, and cancelling leaves the list unchanged.
     */
    private void loadPayTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayTypeHelper.requestPayTypes(this, fromWhere, payMode, companyId, rechargeOthers,
                new PayTypeHelper.PayTypeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ArrayList<UCarPayType> list) {
                        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7383, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The adapter is cleared first because setPayTypes appends with addAll;
                        // without the clear, rows would duplicate. The selected position is not
                        // reset here.
                        payTypes = list;
                        adapter.clear();
                        adapter.setPayTypes(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                },
                new PayTypeHelper.PayTypeCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ArrayList<UCarPayType> list) {
                        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7384, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        payTypes = list;
                        adapter.clear();
                        adapter.setPayTypes(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                },
                true, true, 0);
    }

    /**
     * Looks up and wires the views. It must run after loadArguments, because showAmount and
     * updateAdVisibility read payAmount, payMode, fromWhere and fromSource.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeIv = (ImageView) view.findViewById(R.id.iv_close);
        closeIv.setOnClickListener(this);

        confirmRechargeButton = (Button) view.findViewById(R.id.confirm_recharge_button);
        confirmRechargeButton.setOnClickListener(this);

        discountAmountTv = (TextView) view.findViewById(R.id.tv_discountAmount);
        moneyText = (TextView) view.findViewById(R.id.money_text);
        // The first display shows the raw payAmount with the discount line hidden, until a fee
        // reply arrives.
        showAmount(payAmount, "");

        ListView listView = (ListView) view.findViewById(R.id.method_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        //点击遮罩区域关闭
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7385, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Skips closing while the activity is already finishing.
                if (PayTypeSelectFragment.this.getActivity() != null
                        && !PayTypeSelectFragment.this.getActivity().isFinishing()) {
                    PayTypeSelectFragment.this.closeSelf();
                }
            }
        });
        advertisingLayout = (RelativeLayout) view.findViewById(R.id.advertising_layout);
        advertisingLayout.setOnClickListener(this);
        advertisingTv = (TextView) view.findViewById(R.id.advertising_tv);
        rechargeMethodAdLayout = (RelativeLayout) view.findViewById(R.id.recharge_method_ad_layout);
        rechargeMethodAdImage = (ImageView) view.findViewById(R.id.recharge_method_ad_iv);
        // Runs after both ad layouts are looked up, since every branch sets their visibility.
        updateAdVisibility();
    }

    /**
     * An empty amount falls back to payAmount. For example, showAmount("", null) shows payAmount
     * and hides the discount line, while showAmount("9.50", "saves 0.50") shows 9.50 and the
     * formatted description.
     */
    private void showAmount(@NonNull String amount, @Nullable String discountDesc) {
        if (PatchProxy.proxy(new Object[]{amount, discountDesc}, this, changeQuickRedirect, false, 7371, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(amount)) {
            moneyText.setText(amount);
        } else {
            moneyText.setText(payAmount);
        }
        if (!TextUtils.isEmpty(discountDesc)) {
            discountAmountTv.setVisibility(View.VISIBLE);
            discountAmountTv.setText(StringUtils2.formatText(discountDesc, false));
            return;
        }
        discountAmountTv.setVisibility(View.GONE);
    }

    /**
     * Shows the image ad only when payMode is not 3 and the first activity item has an image URL;
     * otherwise the layout keeps its current visibility.
     */
    private void showPromotionAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (payMode != 3) {
            PromotionContentDto activityItem = new PromotionPayTypeProvider().getFirstActivityItem();
            if (activityItem != null && !TextUtils.isEmpty(activityItem.getImgUrl())) {
                rechargeMethodAdLayout.setVisibility(View.VISIBLE);
                // The image is loaded from the item's URL into rechargeMethodAdImage.
                Sdk.getLocationService().loadImage(activityItem.getImgUrl(), rechargeMethodAdImage);
                view.findViewById(R.id.ad_down_view).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7387, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The two skip-flag checks exclude each other, so a click starts at most
                        // one activity: flag 1 with a skip link sends an "adjumpinner" intent with
                        // that URI, and any other flag with a link URL opens PayTypeAdActivity for
                        // a result.
                        if (!ClickUtils.isFastClick()) {//防止用户点击过快
                            if (activityItem.getSkipFlag() == 1 && !TextUtils.isEmpty(activityItem.getSkipLinkUrl())) {
                                String skipLinkUrl = activityItem.getSkipLinkUrl();
                                Intent intent = new Intent("adjumpinner", Uri.parse(skipLinkUrl));
                                startActivity(intent);
                            }
                            if (activityItem.getSkipFlag() != 1 && !TextUtils.isEmpty(activityItem.getLinkUrl())) {
                                Intent intent = new Intent(getActivity(), PayTypeAdActivity.class);
                                intent.putExtra("forwardurl", activityItem.getLinkUrl());
                                intent.putExtra("title", activityItem.getTitle());
                                // Request code 1; onActivityResult does not check the code and
                                // handles any returned result.
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
                // Clears any listener on the upper ad view, so only the lower view reacts to taps.
                view.findViewById(R.id.ad_up_view).setOnClickListener(null);
            }
        }
    }

    /**
     * Must be called before the user can confirm, because the listener is used without a null
     * check.
     */
    public void setPayTypeListener(PayTypeChosenListener payTypeChosenListener) {
        this.payTypeListener = payTypeChosenListener;
    }

    /**
     * Ignores rapid repeat taps. Otherwise it requests the fee for the tapped type and moves the
     * check mark by updating the adapter's selection and redrawing the list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 7373, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the try so the finally block can report the click even when the fast-click
        // guard returns early.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        try {

            // The guard sits inside the try, so a filtered tap is still reported to
            // ClickEventTracker.
            if (ClickUtils.isFastClick()) {//防止用户点击过快
                return;
            }
            // The row is selected even when the item is null; only the fee request is skipped.
            UCarPayType payType = adapter.getItem(position);
            if (payType != null) {
                fetchDiscountFee(payType.type);
            }

            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        } finally {
            ClickEventTracker.getInstance().trackItemClick(joinPoint);
        }
    }

    /**
     * Adds nothing beyond the PatchProxy check before calling the superclass.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Adds nothing beyond the PatchProxy check before calling the superclass.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Handles the return from PayTypeAdActivity. On anything other than RESULT_OK (-1), or with no
     * intent, it just closes. Otherwise it reads "payType" from the "data" bundle, hands the first
     * pay type with that type to the listener, and closes whether or not one matched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 7376, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode != -1 || intent == null) {
            closeSelf();
            return;
        }
        // Assumes the result intent carries a "data" bundle extra.
        int chosenType = intent.getBundleExtra("data").getInt("payType");
        if (payTypes != null && payTypes.size() > 0) {
            Iterator<UCarPayType> iterator = payTypes.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UCarPayType payType = iterator.next();
                if (chosenType == payType.type) {
                    payTypeListener.onPayTypeChosen(payType);
                    break;
                }
            }
        }
        closeSelf();
    }

    /**
     * Shows the promotion's time, audience and rules in a dialog that cannot be cancelled, so the
     * button is the only way to dismiss it.
     */
    private void showPromotionDetailDialog(final UCarPayType payType) {
        if (PatchProxy.proxy(new Object[]{payType}, this, changeQuickRedirect, false, 7377, new Class[]{UCarPayType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each line gets a bold label in front of the server value through Html.fromHtml, so HTML
        // inside the values is rendered too.
        Spanned timeText = Html.fromHtml("<b>活动时间：</b>" + payType.promotionDetailDto.getActivityTime());
        Spanned objectText = Html.fromHtml("<b>活动对象：</b>" + payType.promotionDetailDto.getActivityObject());
        Spanned ruleText = Html.fromHtml("<b>活动规则：</b>" + payType.promotionDetailDto.getActivityRule());
        final Dialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).create();
        // setContentView is called after show(), so the custom layout replaces the content
        // AlertDialog installs when it is first shown.
        dialog.show();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.sale_detail_dialog_layout, null);
        TextView saleTimeTv = (TextView) contentView.findViewById(R.id.sale_time);
        TextView saleObjectTv = (TextView) contentView.findViewById(R.id.sale_object);
        TextView saleRuleTv = (TextView) contentView.findViewById(R.id.sale_rule);
        ((Button) contentView.findViewById(R.id.know_button)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7389, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        saleTimeTv.setText(timeText);
        saleObjectTv.setText(objectText);
        saleRuleTv.setText(ruleText);
        dialog.setContentView(contentView);
    }

    /**
     * Handles the close icon, the confirm button and the text ad. Each branch closes the fragment,
     * but the text ad reacts only while recharge is enabled.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7378, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
        try {
            // Confirm first records one analytics event chosen by fromWhichService 0 to 7; any
            // other value records nothing and confirm continues.
            int id = view.getId();
            if (id == R.id.iv_close) {
                closeSelf();
            } else if (id == R.id.confirm_recharge_button) {
                //按入口来源上报点击事件
                if (fromWhichService == 0) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_czsydda_click");
                } else if (fromWhichService == 1) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_czsyddb_click");
                } else if (fromWhichService == 2) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_czsyddc_click");
                } else if (fromWhichService == 3) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_czsyddd_click");
                } else if (fromWhichService == 4) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_zfwk_click");
                } else if (fromWhichService == 5) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_dssj_click");
                } else if (fromWhichService == 6) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_mykq_click");
                } else if (fromWhichService == 7) {
                    Analytics.getInstance().recordSimpleEvent(getActivity(), "XQ_syt_mlpk_click");
                }
                // With an empty list nothing is chosen and the fragment stays open.
                if (adapter.getCount() == 0) {
                    return;
                }
                // Assumes the selected position is inside the list; ArrayAdapter.getItem throws
                // for an index past the end.
                UCarPayType selectedItem = adapter.getSelectedPayType();
                // Passes the discount rate from the last successful fee reply along with the
                // chosen type.
                if (!TextUtils.isEmpty(discountRate)) {
                    selectedItem.discountRate = discountRate;
                }
                // Types 9, 3, 2, 15 and 16, when payMode is not 3, go through confirmPayType,
                // which may first show an install reminder. Type 10 notifies without closing
                // first. Every other type closes and then notifies.
                if (((selectedItem.type == 9 || selectedItem.type == 3
                        || selectedItem.type == 2 || selectedItem.type == 15
                        || selectedItem.type == 16)) && payMode != 3) {
                    confirmPayType(selectedItem);
                } else if (selectedItem.type == 10/*paypal 支付*/) {
                    payTypeListener.onPayTypeChosen(selectedItem);
                } else {
                    closeSelf();
                    payTypeListener.onPayTypeChosen(selectedItem);
                }
                // Runs after all three branches, including while the install-reminder dialog from
                // confirmPayType is showing.
                closeSelf();
            } else if (id == R.id.advertising_layout &&
                    RechargeSwitchManager.getInstance().isRechargeEnabled()) {
                // RechargeActivity receives fromWhichService under the "fromWhere" key.
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("fromWhere", fromWhichService);
                startActivity(intent);
                closeSelf();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * When the pay app for this type is not installed and the type carries reminder text, shows a
     * two-button dialog. The left button does nothing, and the right button closes and notifies
     * the listener. In every other case it closes and notifies at once.
     */
    private void confirmPayType(final UCarPayType uCarPayType) {
        if (PatchProxy.proxy(new Object[]{uCarPayType}, this, changeQuickRedirect, false, 7379, new Class[]{UCarPayType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PayFlow.isPayAppInstalled(getActivity(), uCarPayType.type) && !StringUtils2.isEmpty(uCarPayType.noAppTips)) {
            DialogConfig oneTitleOneDescTwoBtn = DialogConfig.oneTitleOneDescTwoBtn(getResources().getString(R.string.uninstall_kindly_reminder), uCarPayType.noAppTips, getResources().getString(R.string.uninstall_wait_recharge), getResources().getString(R.string.uninstall_goto_recharge));
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.show(getActivity(), oneTitleOneDescTwoBtn, new DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int index) {
                }

                @Override
                public void onRightButtonClick(int index) {
                    if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7391, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    PayTypeSelectFragment.this.closeSelf();
                    payTypeListener.onPayTypeChosen(uCarPayType);
                }
            });
            return;
        }
        closeSelf();
        payTypeListener.onPayTypeChosen(uCarPayType);
    }

    /**
     * Supplies no Animation of its own for this fragment's transitions.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /**
     * Holds the pay-type rows and the selected index, which starts at 0. A new row view is
     * inflated for every getView call.
     */
    public class RechargeItemAdapter extends ArrayAdapter<UCarPayType> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private int selectedPosition = 0;

        public RechargeItemAdapter(Context context) {
            super(context, 0);
            this.context = context;
        }

        /**
         * Appends the list, then selects the first row marked isDefault and requests its fee. When
         * no row is marked, it requests the fee for row 0 but leaves selectedPosition unchanged.
         * For example, [A, B(default), C] selects 1 and fetches for B; an empty list sends no
         * request.
         */
        public void setPayTypes(@NonNull ArrayList<? extends UCarPayType> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7392, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Appends rather than replaces, so callers clear the adapter first when reloading.
            super.addAll(list);
            boolean found = false;
            int index = 0;
            while (true) {
                if (index >= list.size()) {
                    break;
                } else if (list.get(index).isDefault) {
                    this.selectedPosition = index;
                    fetchDiscountFee(list.get(index).type);
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
            // The null check comes after addAll and list.size(), so a null list has already failed
            // by this point.
            if (!found && list != null && list.size() > 0) {
                fetchDiscountFee(list.get(0).type);
            }
        }

        /**
         * Only stores the index; callers redraw with notifyDataSetChanged.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        /**
         * Returns the row at selectedPosition, which onClick assumes exists.
         */
        public UCarPayType getSelectedPayType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7393, new Class[0], UCarPayType.class);
            if (result.isSupported) {
                return (UCarPayType) result.result;
            }
            return (UCarPayType) getItem(this.selectedPosition);
        }

        /**
         * Ids are the row positions themselves.
         */
        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Builds a fresh row view each time and does not reuse convertView. The check mark follows
         * selectedPosition, and the description, recommend tag, sub-logo and detail link depend on
         * the type and on hasAdv.
         */
        @Override
        @TargetApi(17)
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, viewGroup}, this, changeQuickRedirect, false, 7394, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View itemView = View.inflate(this.context, R.layout.pay_select_type_item, null);
            TextView payTypeNameTv = (TextView) itemView.findViewById(R.id.text_pay_type);
            TextView recommendTextTv = (TextView) itemView.findViewById(R.id.text_pay_type_recommend_text);
            TextView recommendTagTv = (TextView) itemView.findViewById(R.id.tv_recommend);
            ImageView logoIv = (ImageView) itemView.findViewById(R.id.image_pay_type);
            ImageView subLogoIv = (ImageView) itemView.findViewById(R.id.image_sub_pay_type);
            TextView subPayTypeTv = (TextView) itemView.findViewById(R.id.tv_sub_pay_type);
            TextView detailTv = (TextView) itemView.findViewById(R.id.tv_remcommend_detail);
            ImageView checkIv = (ImageView) itemView.findViewById(R.id.is_check_iv);
            // A position at or past the count returns the inflated row unfilled.
            if (position < getCount()) {
                if (this.selectedPosition == position) {
                    checkIv.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pay_list_selected));
                } else {
                    checkIv.setImageDrawable(this.context.getResources().getDrawable(R.drawable.pay_list_unselected));
                }
                final UCarPayType payType = (UCarPayType) getItem(position);
                if (payType != null) {
                    payTypeNameTv.setText(payType.name);
                    String desc = payType.desc;
                    // Type 10 always shows a fixed string resource. Types 3, 16 and 13 keep their
                    // description when withholding or free-pay is set, and otherwise drop it when
                    // the row is recommended. All other types drop it when recommended.
                    if (payType.type == 10) {
                        desc = getString(R.string.pay_paypal_addes);
                    } else if (payType.type == 3
                            || payType.type == 16
                            || payType.type == 13) {
                        if (payType.alipayWithholding || payType.cmbFreePay) {
                            desc = payType.desc;
                        } else if (payType.isRecommend) {
                            desc = "";
                        }
                        // The recommend tag is changed only when hasAdv is true; otherwise it
                        // keeps its layout default.
                        if (PayTypeSelectFragment.this.hasAdv) {
                            recommendTagTv.setVisibility(payType.isRecommend ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        if (payType.isRecommend) {
                            desc = "";
                        }
                        if (PayTypeSelectFragment.this.hasAdv) {
                            recommendTagTv.setVisibility(payType.isRecommend ? View.VISIBLE : View.GONE);
                        }
                    }
                    recommendTextTv.setText(desc);
                    // The description shows only with hasAdv and non-empty text; the sub-logo size
                    // below follows this same flag.
                    boolean showDesc = PayTypeSelectFragment.this.hasAdv && !StringUtils2.isEmpty(desc);
                    recommendTextTv.setVisibility(showDesc ? View.VISIBLE : View.GONE);
                    // Type 9 shows the server name as the sub label under a fixed main label, with
                    // a small sub-logo when the description shows and a large one otherwise. Type
                    // 12 sizes its sub-logo the same way but has no sub label.
                    if (payType.type == 9) {
                        subLogoIv.setVisibility(View.VISIBLE);
                        subPayTypeTv.setVisibility(View.VISIBLE);
                        subPayTypeTv.setText(payType.name);
                        payTypeNameTv.setText("银联");
                        if (showDesc) {
                            subLogoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yunsanfu_small));
                        } else {
                            subLogoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_yunsanfu_large));
                        }
                    } else if (payType.type == 12) {
                        subLogoIv.setVisibility(View.VISIBLE);
                        if (showDesc) {
                            subLogoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pay_union_small));
                        } else {
                            subLogoIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pay_union_large));
                        }
                    } else {
                        subLogoIv.setVisibility(View.GONE);
                    }
                    // A logo id of -1 leaves the layout's default image.
                    int logoId = UCarPayType.getLogoId(payType.type, payType.subType);
                    if (logoId != -1) {
                        logoIv.setImageDrawable(getResources().getDrawable(logoId));
                    }
                    // The detail link appears only when isShowDetail is 1 and hasAdv is true, and
                    // it opens the promotion dialog for this row's type.
                    if (payType.isShowDetail == 1 && PayTypeSelectFragment.this.hasAdv) {
                        detailTv.setVisibility(View.VISIBLE);
                        detailTv.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7395, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                showPromotionDetailDialog(payType);
                            }
                        });
                    } else {
                        detailTv.setVisibility(View.GONE);
                    }
                }
            }
            return itemView;
        }
    }

    /**
     * Builds the two join-point descriptors that describe the onItemClick and onClick signatures
     * for the click tracker.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("PayTypeSelectFragment.java", PayTypeSelectFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:v:position:id", "", "void"), 415);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment", "android.view.View", "v", "", "void"), 492);
    }
}
