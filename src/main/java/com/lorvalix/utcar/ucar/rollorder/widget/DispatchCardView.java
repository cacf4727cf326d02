/*
 * Shows the ride order's status while it is being dispatched, in three stacked parts: a top
 * notification container, a lower container holding at most one status card, and a hint card about
 * recommended pickup area and spot. Each refresh goes through bindOrder. It first compares
 * allotResult with the value from the previous call to decide whether the lower card must be
 * rebuilt. It then picks the top notification by notificationDisplayFlag and the lower card by
 * allotResult. Cards are created lazily and reused while the state stays the same. Clicks from
 * child cards come back through onClick and onIndexSelected, are forwarded to the host's
 * listeners, and are reported to a click tracker.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.rollorder.model.ShowFunctionItem;

import unnamed.BitmapLoadCallback;
import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import unnamed.ExtraContent;
import unnamed.IndexListener;
import org.aspectj.runtime.reflect.Factory;
import unnamed.KeyUtils;
import unnamed.MonitorManager;
import unnamed.NumberUtils;
import org.aspectj.runtime.internal.Conversions;
import com.ixratia.ucar.pilot.R;
import unnamed.RuleConfig;
import unnamed.StringUtils2;

/**
 * <p>
 * 派单期间的滚动卡片
 */
public class DispatchCardView extends LinearLayout implements View.OnClickListener, IndexListener {

    private CardView topContainer;
    private LinearLayout cardContainer;
    /**
     * The status card now in cardContainer. checkCardChange sets it to null after emptying the
     * container, and the next show method then creates and adds a fresh card.
     */
    private View currentCard;

    /**
     * Each of these fields holds the last card created of its type. None is cleared when the
     * container is emptied, so a reference can point to a card that is no longer on screen.
     */
    private DispatchingCardView dispatchingCardView;
    private SuccessedInfoCardView successedInfoCardView;
    private RechargeCardView rechargeCardView;
    private BookSuccessCardView bookSuccessCardView;
    private DispatchFailureCardView failureCardView;
    private DispatchCancelCardView cancelCardView;
    private OnlinePayCardView onlinePayCardView;
    private PayingCardView payingCardView;
    private RecommendAddressCardView recommendAddressCardView;
    private RecommendCustomCardView recommendCustomCardView;
    private MultiOtherNeedPayCardView multiOtherNeedPayCardView;
    private Context context;
    //推荐区域和地点的引导提示
    private CardView boardHintCard;
    private TextView boardAreaText;
    private TextView boardSpotText;
    private TextView boardHintText;
    private View divider;
    /**
     * Parsed as an integer in showDispatchingCard and compared with the configured changeSec to
     * choose the dispatching copy.
     */
    private String estimateType = "90";
    private OnClickListener clickListener;
    /**
     * Result of successedInfoCardView.checkDriverInfo from the latest checkCardChange, passed on
     * to showDriverInfo.
     */
    private boolean successCardState;
    /**
     * -2 matches none of the allotResult values bindOrder handles (-1, 0, 1 to 5, 10). The first
     * bindOrder after construction or resetState therefore always empties the lower container.
     */
    private int lastAllotResult = -2;
    /**
     * Set in handleTopNotification. checkCardChange runs earlier in bindOrder, so while it runs
     * this still holds the previous call's flag.
     */
    private int lastNotificationFlag;
    /**
     * Flag of the top notification currently built. Each notice method rebuilds its view only when
     * the incoming flag differs; 0 after resetState or clearNotificationCard.
     */
    private int currentNotificationFlag;
    /**
     * True only when the latest bindOrder carried flag 1; it switches getContentHeight to the
     * online-pay formula.
     */
    private boolean onlinePayShown = false;
    private String orderId;
    /**
     * With value 3, showDispatchingCard adds a cancel item when the model has no function items.
     */
    private int orderType;
    private IndexListener itemClickListener;

    // 点击埋点的静态切点信息
    private static JoinPoint.StaticPart onClickStaticInfo;
    private static JoinPoint.StaticPart onItemClickStaticInfo;

    /**
     * Both colors are resolved once at class load from the application's resources and used to
     * style the label for driverType 0 (yellow) and 1 (green).
     */
    private static final int yellowLabelColor;
    private static final int greenLabelColor;

    static {
        initTrackingInfo();
        // Sdk.getApplication() is read during static initialisation, so the application must be
        // available before this class is first loaded.
        yellowLabelColor = Sdk.getApplication().getResources().getColor(R.color.color_dbac6f);
        greenLabelColor = Sdk.getApplication().getResources().getColor(R.color.card_diispatching_info_greencolor);
    }

    /**
     * Builds the static join-point descriptors that onClick and onIndexSelected pass to
     * Factory.makeJP. Each descriptor names the declaring class, the single parameter's type and
     * name, and a void return type.
     */
    private static void initTrackingInfo() {
        Factory factory = new Factory("DispatchCardView.java", DispatchCardView.class);
        onClickStaticInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.widget.DispatchCardView",
                        "android.view.View", "v", "", "void"), 781);
        onItemClickStaticInfo = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.rollorder.widget.DispatchCardView",
                        "int", "funcId", "", "void"), 797);
    }

    public DispatchCardView(Context context) {
        super(context);
        // context is stored before initViews because inflation reads this field.
        this.context = context;
        initViews();
    }

    public DispatchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout with this view as the attached root, looks up the containers and texts,
     * and hides all three cards until bindOrder decides what to show. setOnClickListener marks a
     * view clickable even with a null listener, so taps on the containers are consumed instead of
     * reaching views beneath them.
     */
    private void initViews() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View v = layoutInflater.inflate(R.layout.dispatch_card_view_layout, this);

        //下方订单状态卡片 容器布局
        cardContainer = (LinearLayout) v.findViewById(R.id.card_view_container);
        cardContainer.setVisibility(View.GONE);
        cardContainer.setOnClickListener(null);

        //顶部卡片容器布局
        topContainer = (CardView) v.findViewById(R.id.card_top_view_container);
        topContainer.setVisibility(View.GONE);
        topContainer.setOnClickListener(null);

        boardHintCard = (CardView) v.findViewById(R.id.cv_board_hint);
        boardHintCard.setVisibility(GONE);
        boardAreaText = (TextView) v.findViewById(R.id.tv_board_area);
        boardSpotText = (TextView) v.findViewById(R.id.tv_board_recommend_spot);
        divider = v.findViewById(R.id.divider);
        boardHintText = (TextView) v.findViewById(R.id.tv_board_hint);

    }

    /**
     * 根据订单更新卡片内容
     */
    public void bindOrder(RollOrderModel orderModel, UCarOrderInfo uCarOrderInfo) {
        // A null model is ignored, and whatever cards are on screen stay as they are.
        if (orderModel == null) return;

        cardContainer.setVisibility(VISIBLE);

        // Must run before the show methods, because it resets currentCard when allotResult
        // changes. It must also run before handleTopNotification, because it compares against the
        // previous call's notification flag.
        checkCardChange(orderModel);

        handleTopNotification(orderModel);   //处理顶部通知卡片

        // Cases 0 and 2, and any value not listed, leave boardHintCard untouched, so it keeps the
        // visibility the previous bind left. An unlisted value after a state change also leaves
        // the lower container empty.
        switch (orderModel.allotResult) {
            case -1:   //未接单
                showBookSuccessCard(orderModel);
                showBoardHintCard(orderModel);
                break;
            case 0:    //派单失败
                showFailureCard(orderModel, uCarOrderInfo);
                break;
            case 2:   //派单中
                showDispatchingCard(orderModel, uCarOrderInfo);
                break;
            case 1:  //司机已接单
            case 4:
            case 5:
            case 3:
                showSuccessedInfoCard(orderModel);
                showBoardHintCard(orderModel);
                break;
            case 10:  //取消打车
                showCancelCard(orderModel);
                //隐藏引导卡片
                boardHintCard.setVisibility(GONE);
                break;
        }
        // Stored only after the cards are built, so the next checkCardChange compares against this
        // call's state.
        lastAllotResult = orderModel.allotResult;
    }

    /**
     * 推荐区域和地点的引导卡片
     */
    private void showBoardHintCard(RollOrderModel orderModel) {
        // isShowPoint false hides the hint card whatever the other fields say.
        if (!orderModel.isShowPoint) {
            //隐藏引导卡片
            boardHintCard.setVisibility(GONE);
            return;
        }

        //只有allotResult=-1，1，3，4的时候显示
        boolean hasAddWaitTime = (orderModel.allotResult == -1 || orderModel.allotResult == 1
                || orderModel.allotResult == 4 || orderModel.allotResult == 3);
        //区域或者地点只要有一个不为空就显示
        boolean hasAddWaitContent = (!TextUtils.isEmpty(orderModel.recommendAreaName) || !TextUtils.isEmpty(orderModel.recommendPointFullName));

        // Both conditions are required. For example, allotResult 5 with a non-empty area name
        // passes the content check but fails the state check, so the card is hidden even though
        // bindOrder called this method.
        if (hasAddWaitTime && hasAddWaitContent) {
            //可以显示该卡片
            //显示推荐区域
            if (!TextUtils.isEmpty(orderModel.recommendAreaName)) {
                String areaStr = getContext().getString(R.string.dispatch_board_recommend_area, orderModel.recommendAreaName);
                //设置显示文案
                SpannableString mSpannableStringArea = new SpannableString(areaStr);
                //字体加粗
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                //文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_151515));

                // Bold and color cover index 2 up to, but not including, the last two characters;
                // a 10-character string is styled at indices 2 to 7. The formatted resource must
                // be at least 4 characters long, or setSpan gets an end before its start and
                // throws.
                mSpannableStringArea.setSpan(styleSpan, 2, areaStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpannableStringArea.setSpan(foregroundColorSpan, 2, areaStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                boardAreaText.setText(mSpannableStringArea);
                boardAreaText.setVisibility(VISIBLE);
            } else {
                boardAreaText.setVisibility(GONE);
            }

            //显示推荐地点
            if (!TextUtils.isEmpty(orderModel.recommendPointFullName)) {
                String spotStr = getContext().getString(R.string.dispatch_board_recommend_spot, orderModel.recommendPointFullName);
                //设置显示文案
                SpannableString mSpannableStringSpot = new SpannableString(spotStr);
                //字体加粗
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                //文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_daac6f));
                //文字大小
                AbsoluteSizeSpan spSize20 = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dd_dimen_40px));

                // All three spans start at index 6 and stop before the last two characters, so the
                // formatted spot string must be at least 8 characters long. For example, a
                // 12-character string is styled at indices 6 to 9, which also get the size from
                // dd_dimen_40px.
                mSpannableStringSpot.setSpan(styleSpan, 6, spotStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpannableStringSpot.setSpan(foregroundColorSpan, 6, spotStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSpannableStringSpot.setSpan(spSize20, 6, spotStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                boardSpotText.setText(mSpannableStringSpot);
                boardSpotText.setVisibility(VISIBLE);
            } else {
                boardSpotText.setVisibility(GONE);
            }
            //引导文案为空就不显示
            if (!TextUtils.isEmpty(orderModel.recommendPointTip)) {
                // The divider is shown and hidden together with the tip text, so it never appears
                // without a tip beneath it.
                boardHintText.setText(orderModel.recommendPointTip);
                divider.setVisibility(VISIBLE);
                boardHintText.setVisibility(VISIBLE);
            } else {
                divider.setVisibility(GONE);
                boardHintText.setVisibility(GONE);
            }
            //显示该卡片
            boardHintCard.setVisibility(VISIBLE);
        } else {
            //隐藏该卡片
            boardHintCard.setVisibility(GONE);
        }
    }

    /**
     * 显示派单中卡片区域
     */
    private void showDispatchingCard(RollOrderModel orderModel, UCarOrderInfo uCarOrderInfo) {

        // The dispatching copy comes from the rule config. When it is null, no card is created and
        // the method returns before touching dispatchingCardView.
        ExtraContent extraContent = RuleConfig.getInstance().getDispatchCopywriter();
        if (currentCard == null && extraContent != null) {
            dispatchingCardView = new DispatchingCardView(context);
            currentCard = dispatchingCardView;
            cardContainer.addView(currentCard);
        }

        if (extraContent == null) {
            return;
        }

        String contentThree = extraContent.contentThree;
        String contentFour = extraContent.contentFour;
        String contentSix = extraContent.contentSix;
        int changeSec = extraContent.changeSec;
        // With acceptDispatchFee, contentSix always wins. Otherwise contentFour is used once the
        // estimate is at or below changeSec. For example, the default "90" with changeSec 120
        // gives contentFour, and with changeSec 60 gives contentThree.
        int currentEstimateTime = NumberUtils.parseInt(getEstimateType());
        if (orderModel.acceptDispatchFee) {//客户加价
            contentThree = contentSix;
        } else if (currentEstimateTime <= changeSec) {
            contentThree = contentFour;
        }
        // Grab-hall orders show estimateCarDesc and a parsed status in place of the configured
        // copy.
        if (orderModel.isGrabHallOrder) { //客户选车抢单
            showGrabHallInfo(orderModel);
        } else {
            dispatchingCardView.setDesc(contentThree);
            dispatchingCardView.setChoiceDesc(orderModel.choiceDesc);
        }

        // The fee text is shown only when the customer accepted a dispatch fee; otherwise an empty
        // string is passed.
        dispatchingCardView.setDispatchFee(orderModel.acceptDispatchFee ? orderModel.maxUserEstimateDispatchFee : "");
        // The cancel item is added to the model's own list, so later binds of the same model
        // object see a non-empty list and add no second item. functionList must be non-null.
        if (orderType == 3 && orderModel.functionList.size() == 0) { //没有功能项时补充取消项
            ShowFunctionItem showFunctionItem = new ShowFunctionItem();
            showFunctionItem.setType(3);
            showFunctionItem.setDescription(getResources().getString(R.string.dispatch_menu_cancel));
            showFunctionItem.setUrl("");
            orderModel.functionList.add(showFunctionItem);
        }
        // This view is passed as the IndexListener for the item list.
        dispatchingCardView.setFunctionItems(orderModel.functionList, this);
    }

    /**
     * 抢单中
     */
    private void showGrabHallInfo(RollOrderModel orderModel) {
        // If either call throws, the raw orderStatusDesc is shown instead of the parsed status.
        try {
            dispatchingCardView.setChoiceDesc(orderModel.estimateCarDesc);
            dispatchingCardView.setDescText(StringUtils2.parseGrabStatus(orderModel.orderStatusDesc));
        } catch (Exception e) {
            e.printStackTrace();
            dispatchingCardView.setDescText(orderModel.orderStatusDesc);
        }
    }

    /**
     * 加载派单失败卡片
     */
    private void showFailureCard(RollOrderModel orderModel, UCarOrderInfo uCarOrderInfo) {

        if (currentCard == null) {
            failureCardView = new DispatchFailureCardView(context);
            currentCard = failureCardView;
            cardContainer.addView(currentCard);
        }
        failureCardView.setInfoText(StringUtils2.parseFailureStatus(orderModel.orderStatusDesc));
        failureCardView.setChoiceDesc(orderModel.choiceDesc);
        failureCardView.setDispatchFee(orderModel.acceptDispatchFee ? orderModel.maxUserEstimateDispatchFee : "");


        // Re-order is offered only when order info is present, canBeReOrder is set and
        // shouldHideRecommit is false; every other combination hides it.
        if (uCarOrderInfo == null) {
            failureCardView.hideRecommit();
        } else if (orderModel.canBeReOrder && !shouldHideRecommit(orderModel)) {
            failureCardView.showRecommit();
        } else {
            failureCardView.hideRecommit();
        }
        // The description variant is 1 only when order info exists and its acceptDispatchFee is
        // set, else 0.
        failureCardView.setRecommitDesc((uCarOrderInfo != null) && uCarOrderInfo.acceptDispatchFee ? 1 : 0);
        failureCardView.setRecommitClickListener(this);
    }

    /**
     * The sentinel makes the next bindOrder rebuild the lower card. Zeroing the flag makes the
     * next non-zero notification rebuild its view. No views are removed here, and
     * lastNotificationFlag is left unchanged.
     */
    public void resetState() {
        lastAllotResult = -2;
        currentNotificationFlag = 0;
    }

    /**
     * 加载取消打车卡片
     */
    private void showCancelCard(RollOrderModel orderModel) {
        if (currentCard == null) {
            cancelCardView = new DispatchCancelCardView(context);
            currentCard = cancelCardView;
            cardContainer.addView(currentCard);
        }
        cancelCardView.setTitle(orderModel.allotDesc);
        // An empty status description hides the info line instead of showing blank text.
        if (StringUtils2.isEmpty(orderModel.orderStatusDesc)) {
            cancelCardView.setInfoVisible(false);
        } else {
            cancelCardView.setInfoText(orderModel.orderStatusDesc);
            cancelCardView.setInfoVisible(true);
        }
    }

    /**
     * 加载待指派卡片
     */
    private void showBookSuccessCard(RollOrderModel orderModel) {
        if (currentCard == null) {
            bookSuccessCardView = new BookSuccessCardView(context);
            currentCard = bookSuccessCardView;
            cardContainer.addView(currentCard);
        }
        bookSuccessCardView.setCancelHint(orderModel.cancelOrderHint);
        bookSuccessCardView.setTitle(orderModel.allotDesc);
        // These three color strings are handed to StringUtils2.colorize together with the status
        // description.
        String[] strings = {"666666", "dbac6f", "dbac6f"};
        bookSuccessCardView.setInfoText(StringUtils2.colorize(orderModel.orderStatusDesc, strings));
        bookSuccessCardView.setFunctionItems(orderModel.functionList, this);
        // The cancel hint click returns to onClick and is forwarded to clickListener.
        bookSuccessCardView.setCancelHintClickListener(this);
    }

    /**
     * 加载已接单卡片
     */
    private void showSuccessedInfoCard(RollOrderModel orderModel) {
        // Without driverInfo nothing is built, so a container emptied by checkCardChange stays
        // empty for this bind.
        if (orderModel.driverInfo == null) {
            return;
        }
        if (currentCard == null) {
            successedInfoCardView = new SuccessedInfoCardView(context);
            currentCard = successedInfoCardView;
            cardContainer.addView(currentCard);
        }
        successedInfoCardView.setCancelHint(orderModel.cancelOrderHint);
        successedInfoCardView.setCardClickListener(this);
        if (!StringUtils2.isEmpty(orderModel.driverInfo.vehicleNo)) {
            String carNo = orderModel.driverInfo.vehicleNo;
            // The first character of the plate goes to the extra field and the rest to the number;
            // "AB123" becomes "A" and "B123". A one-character plate gives an empty remainder.
            successedInfoCardView.setCarNumberExtra(carNo.substring(0, 1));
            successedInfoCardView.setCarNumber(carNo.substring(1, carNo.length()));
        }
        if (orderModel.driverInfo.carEnergyType == 1) {
            successedInfoCardView.setNewEnergyVisible(true);
        } else {
            successedInfoCardView.setNewEnergyVisible(false);
        }

        successedInfoCardView.setCarBrandAndColor(orderModel.driverInfo.carbrand, orderModel.driverInfo.carColor);
        // A vehicle label text wins. Otherwise, when distinguishDriver is set, driverType 0 or 1
        // picks the yellow or green style and head icon. Any other driverType changes nothing, so
        // the label keeps its previous state.
        if (!TextUtils.isEmpty(orderModel.driverInfo.vechileLabel)) {
            successedInfoCardView.setCarLabel(orderModel.driverInfo.vechileLabel);
            successedInfoCardView.setCarLabelVisible(true);
            successedInfoCardView.setDriverImageResource(R.drawable.icon_driver_head);
        } else if (orderModel.driverInfo.distinguishDriver) {
            if (orderModel.driverInfo.driverType == 0) {
                successedInfoCardView.setCarLabelStyle(context.getString(R.string.dispatch_ucar_name), R.drawable.dispatch_carlabel_bg_yellow, yellowLabelColor);
                successedInfoCardView.setCarLabelVisible(true);
                successedInfoCardView.setDriverImageResource(R.drawable.icon_driver_head);
                successedInfoCardView.setDriverGradeColor(yellowLabelColor);
            } else if (orderModel.driverInfo.driverType == 1) {
                successedInfoCardView.setCarLabelStyle(context.getString(R.string.dispatch_cooperation_name), R.drawable.dispatch_carlabel_bg_green, greenLabelColor);
                successedInfoCardView.setCarLabelVisible(true);
                successedInfoCardView.setDriverImageResource(R.drawable.icon_driver_cooperatehead);
                successedInfoCardView.setDriverGradeColor(greenLabelColor);
            }
        } else {
            successedInfoCardView.setCarLabelVisible(false);
        }

        successedInfoCardView.setDriverGrade(orderModel.driverInfo.evaluate);
        Sdk.getLocationService().loadImage(orderModel.driverInfo.evaluateIconUrl, successedInfoCardView.getStarIcon());

        if (!TextUtils.isEmpty(orderModel.driverInfo.driverIcon)) {
            // The callback reads the successedInfoCardView field when the image arrives, so it
            // updates whichever card the field holds at that moment. A null bitmap is ignored, and
            // any exception while setting it is printed and swallowed.
            Sdk.getLocationService().loadImageAsync(orderModel.driverInfo.driverIcon, new BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage == null) return;
                    try {
                        successedInfoCardView.setDriverImageBitmap(loadedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        successedInfoCardView.setDriverName(orderModel.driverInfo.driverName);
        String label = "";
        // driverLabel takes priority. Otherwise the hot labels are joined with "|" and no trailing
        // separator, so ["a","b","c"] gives "a|b|c". With neither, the no-appraise string is
        // shown.
        if (!StringUtils2.isEmpty(orderModel.driverInfo.driverLabel)) {//统计标签
            label = orderModel.driverInfo.driverLabel;
        } else if (orderModel.driverInfo.driverHotLabels != null && orderModel.driverInfo.driverHotLabels.size() > 0) {
            for (int i = 0; i < orderModel.driverInfo.driverHotLabels.size(); i++) {
                String tagName = orderModel.driverInfo.driverHotLabels.get(i);
                if (i == orderModel.driverInfo.driverHotLabels.size() - 1) {
                    label = label + tagName;
                } else {
                    label = label + tagName + "|";
                }
            }
        } else {
            label = context.getString(R.string.dispatch_no_appraise);
        }
        successedInfoCardView.setDriverLabel(label);
        successedInfoCardView.setCollectedVisible(orderModel.driverInfo.isCollect);
        successedInfoCardView.setDriverInfo(orderModel.driverInfo);

        // successCardState was computed in checkCardChange earlier in this bind.
        successedInfoCardView.showDriverInfo(orderModel.driverInfo, successCardState);
        successedInfoCardView.setFunctionClickListener(this);
        successedInfoCardView.setFunctionList(orderModel.driverInfo.imMsgSize, orderModel.functionList);
        // orderId comes from setOrderInfo and is null if that was never called.
        successedInfoCardView.refreshOrder(KeyUtils.buildAccountKey(orderModel.driverInfo.driverId), orderId, orderModel.driverInfo.imMsgSize);
        successedInfoCardView.setServerStatus(orderModel.orderTypeDescV2);
        successedInfoCardView.setOrderStatusSubTips(orderModel.orderStatusTipsV2);
        successedInfoCardView.setDispatchFee(orderModel.actualDispatchFeeDesc);

        // The insurance tip appears only for allotResult 5; passing null clears any tip left from
        // an earlier state.
        if (orderModel.allotResult == 5) {
            successedInfoCardView.setInsuranceTip(orderModel.titleDesc);
        } else {
            successedInfoCardView.setInsuranceTip(null);
        }
    }

    /**
     * 判断是否应该隐藏重新下单入口
     */
    private boolean shouldHideRecommit(RollOrderModel orderModel) {
        // Re-order is hidden when pay mode is 4 and this user is the payer, or whenever pay info
        // is being displayed.
        return (orderModel.payMode == 4 && orderModel.isPayer) || orderModel.isDisplayPayInfo;
    }

    /**
     * 加载支付中通知
     */
    private void showPayingNotice(RollOrderModel orderModel) {
        // The paying notice carries no order data, so nothing is refreshed while the flag stays at
        // 6.
        if (currentNotificationFlag != orderModel.notificationDisplayFlag) {
            topContainer.setVisibility(VISIBLE);
            topContainer.removeAllViews();
            payingCardView = new PayingCardView(context);
            topContainer.addView(payingCardView);
            currentNotificationFlag = orderModel.notificationDisplayFlag;
        }
    }

    /**
     * 加载在线支付通知
     */
    private void showOnlinePayNotice(RollOrderModel orderModel) {
        // The view is rebuilt only when the flag changes. Pay details and listeners are applied on
        // every bind, so the same card is refreshed in place.
        if (currentNotificationFlag != orderModel.notificationDisplayFlag) {
            topContainer.setVisibility(VISIBLE);
            topContainer.removeAllViews();
            onlinePayCardView = new OnlinePayCardView(context);
            topContainer.addView(onlinePayCardView);
            currentNotificationFlag = orderModel.notificationDisplayFlag;
        }
        onlinePayCardView.setPayInfo(orderModel.prePayTips, orderModel.prePayDesc, orderModel
                        .prePayFrozenMoneyDesc, orderModel.cardRemainFeeDesc,
                orderModel.remainFee, orderModel.showPayButton, orderModel.serviceTypeDesc, orderModel.rechargeCountDownTimeDesc);
        onlinePayCardView.setNewUserCoupon(orderModel.redpacketGuidDesc);
        onlinePayCardView.setGoToPayClickListener(this);
        onlinePayCardView.setMultiOrderClickListener(this);
    }

    /**
     * 加载余额不足充值通知
     */
    private void showRechargeNotice(RollOrderModel orderModel) {
        // Same rebuild rule as the other notices; the remain-not-enough text is reformatted and
        // set on every bind.
        if (currentNotificationFlag != orderModel.notificationDisplayFlag) {
            topContainer.setVisibility(VISIBLE);
            topContainer.removeAllViews();
            rechargeCardView = new RechargeCardView(context);
            topContainer.addView(rechargeCardView);
            currentNotificationFlag = orderModel.notificationDisplayFlag;
        }
        rechargeCardView.setInfoText(StringUtils2.formatRemainDesc(orderModel.remainNotEnoughDesc, context));
        rechargeCardView.setRechargeClickListener(this);
    }

    /**
     * 加载推荐下客地址通知
     */
    private void showRecommendAddressNotice(RollOrderModel orderModel) {
        if (currentNotificationFlag != orderModel.notificationDisplayFlag) {
            topContainer.setVisibility(VISIBLE);
            topContainer.removeAllViews();
            recommendAddressCardView = new RecommendAddressCardView(context);
            topContainer.addView(recommendAddressCardView);
            currentNotificationFlag = orderModel.notificationDisplayFlag;
            // The monitoring event is recorded only when the view is built, once per switch to
            // flag 5, not on every refresh.
            MonitorManager.getInstance().recordSimpleEvent(context, "XQ_pd_jrcydzshow");
        }
        recommendAddressCardView.setAddressDesc(orderModel.endPoint);
        recommendAddressCardView.setAddressClickListener(this);
    }

    /**
     * 加载自定义推荐地址通知
     */
    private void showRecommendCustomNotice(RollOrderModel orderModel) {
        if (currentNotificationFlag != orderModel.notificationDisplayFlag) {
            topContainer.setVisibility(VISIBLE);
            topContainer.removeAllViews();
            recommendCustomCardView = new RecommendCustomCardView(context);
            topContainer.addView(recommendCustomCardView);
            currentNotificationFlag = orderModel.notificationDisplayFlag;
            // Recorded once per switch to flag 4, as with the address notice.
            MonitorManager.getInstance().recordSimpleEvent(context, "XQ_pd_jrdzshow");
        }
        recommendCustomCardView.setCustomClickListener(this);
    }

    /**
     * 处理顶部卡片
     */
    private void handleTopNotification(RollOrderModel orderModel) {
        // Reset on every call so that only flag 1 leaves it true.
        onlinePayShown = false;
        // Updated here, after checkCardChange has already compared against the old value.
        lastNotificationFlag = orderModel.notificationDisplayFlag;
        switch (orderModel.notificationDisplayFlag) {
            // Flags 0 and 3 clear and hide the top container and record the flag, so a later
            // change back to a notice flag rebuilds its view.
            case 0:
            case 3:
                topContainer.removeAllViews();
                topContainer.setVisibility(GONE);
                currentNotificationFlag = orderModel.notificationDisplayFlag;
                break;
            case 1:  //在线支付通知
                onlinePayShown = true;
                showOnlinePayNotice(orderModel);
                break;
            case 2:   //余额不足充值通知
                showRechargeNotice(orderModel);
                break;
            case 4:   //自定义推荐地址通知
                showRecommendCustomNotice(orderModel);
                break;
            case 5:   //推荐下客地址通知
                showRecommendAddressNotice(orderModel);
                break;
            case 6:   //支付中
                showPayingNotice(orderModel);
                break;
            case 7:
                showMultiNeedPayNotice(orderModel);  //多单待补付
                break;
            // Any unlisted flag leaves the top container and currentNotificationFlag as they were.
            default:
                break;
        }
    }

    /**
     * 加载多单待补付通知
     */
    private void showMultiNeedPayNotice(RollOrderModel orderModel) {
        // The card is rebuilt only on a flag change. Fee text, pay button visibility, coupon and
        // listener are applied on every bind.
        if (currentNotificationFlag != orderModel.notificationDisplayFlag) {
            topContainer.setVisibility(VISIBLE);
            topContainer.removeAllViews();
            multiOtherNeedPayCardView = new MultiOtherNeedPayCardView(context);
            topContainer.addView(multiOtherNeedPayCardView);
            currentNotificationFlag = orderModel.notificationDisplayFlag;
        }
        multiOtherNeedPayCardView.setLackFeeDesc(orderModel.lackFeeDesc);
        multiOtherNeedPayCardView.setDetailPayVisible(orderModel.showPayButton);
        multiOtherNeedPayCardView.setCouponText(orderModel.redpacketGuidDesc);
        multiOtherNeedPayCardView.setDetailPayClickListener(this);
    }

    /**
     * 如果卡片有变化，则移除所有卡片View
     */
    private void checkCardChange(RollOrderModel orderModel) {
        int currentAllotResult = orderModel.allotResult;
        // sameState is true only when both allotResult and the notification flag match the
        // previous bind. The check runs whenever a success card was ever created, even if it is no
        // longer in the container.
        if (successedInfoCardView != null) {
            boolean sameState = (lastAllotResult == currentAllotResult) && (lastNotificationFlag == orderModel
                    .notificationDisplayFlag);
            successCardState = successedInfoCardView.checkDriverInfo(sameState);
        }
        // Only a change of allotResult empties the container; the same state keeps the existing
        // card for in-place updates.
        if (lastAllotResult != currentAllotResult) {
            cardContainer.removeAllViews();
            currentCard = null;
        }
    }

    /**
     * 移除通知卡片视图
     */
    public void clearNotificationCard() {
        // Zeroing the flag makes the next non-zero notification build a new view.
        topContainer.removeAllViews();
        topContainer.setVisibility(GONE);
        currentNotificationFlag = 0;
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(OnClickListener l) {
        // A null argument is ignored, so an existing listener stays and cannot be cleared through
        // this method.
        if (l != null) {
            this.clickListener = l;
        }
    }

    public String getEstimateType() {
        return estimateType;
    }

    /**
     * Expected to hold a numeric string, since showDispatchingCard parses it with
     * NumberUtils.parseInt on each dispatching bind.
     */
    public void setEstimateType(String estimateType) {
        this.estimateType = estimateType;
    }

    /**
     * 设置派单失败卡片的状态
     */
    public void setFailureCardState(boolean enabled) {
        // Does nothing until a failure card has been created at least once.
        if (failureCardView != null) {
            failureCardView.setRecommitEnabled(enabled);
        }
    }

    /**
     * 设置补付信息
     */
    public void setPayInfo(String feeInfo) {
        //待补付图层信息
        if (multiOtherNeedPayCardView != null) {
            multiOtherNeedPayCardView.setLackFeeAmount(feeInfo);
        }
        if (onlinePayCardView != null) {
            onlinePayCardView.setCountDownTime(feeInfo);
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built before forwarding. Tracking runs in finally, so the click is
        // reported even if the host listener throws or none is set.
        JoinPoint point = Factory.makeJP(onClickStaticInfo, this, this, v);
        try {
            if (clickListener != null) {
                clickListener.onClick(v);
            }

        } finally {
            ClickEventTracker.getInstance().trackClick(point);
        }

    }

    /**
     * Should be set before bindOrder: orderType drives the extra cancel item, and orderId goes
     * into refreshOrder.
     */
    public void setOrderInfo(String orderId, int orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }


    public void setItemClickListener(IndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onIndexSelected(int funcId) {
        // funcId is boxed through Conversions.intObject so it can be stored as the join point
        // argument; tracking again runs in finally.
        JoinPoint point = Factory.makeJP(onItemClickStaticInfo, this, this, Conversions.intObject(funcId));
        try {
            if (itemClickListener != null) {
                itemClickListener.onIndexSelected(funcId);
            }
        } finally {
            ClickEventTracker.getInstance().trackItemClick(point);
        }
    }

    /**
     * With the online-pay notice shown, the height is dd_dimen_200px plus that card's height.
     * Otherwise it is the top height plus a 14px gap, if the top has children and is not GONE,
     * plus the lower container, plus 98px when the hint card is visible. For example, top 120, gap
     * 14, card 300 and hint 98 give 532. Measured heights are zero until the view has been laid
     * out.
     */
    public int getContentHeight() {
        if (onlinePayShown && onlinePayCardView != null) {
            return getResources().getDimensionPixelOffset(R.dimen.dd_dimen_200px) + onlinePayCardView.getHeight();
        } else {
            // 卡片通知信息布局不为空时，才有高度，否则高度为0
            int topHeight = 0;
            if (topContainer.getVisibility() != GONE && topContainer.getChildCount() != 0) {
                topHeight = topContainer.getMeasuredHeight() + getResources()
                        .getDimensionPixelOffset(R.dimen.dd_dimen_14px);
            }
            // 车辆卡片高度
            int cardHeight = cardContainer.getMeasuredHeight();

            // 底部小气泡信息
            if (boardHintCard.getVisibility() == VISIBLE) {
                cardHeight += getResources().getDimensionPixelOffset(R.dimen.dd_dimen_98px);
            }
            return topHeight + cardHeight;
        }
    }

    public void postMessage(CharSequence info) {

        // Does nothing until a success card has been created.
        if (successedInfoCardView == null) return;

        // post queues the update on the card's message queue, so it runs later on the UI thread.
        // It then updates whichever card the field holds at that time.
        successedInfoCardView.post(new Runnable() {
            @Override
            public void run() {
                successedInfoCardView.setOrderStatusTips(info);
            }
        });
    }
}
