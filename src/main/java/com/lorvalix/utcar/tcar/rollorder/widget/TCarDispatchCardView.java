/*
 * Card host for the order map page that shows one of three card views inside a single FrameLayout,
 * chosen by a roll-order response's allotResult, and forwards clicks from its own buttons and from
 * the cards to one external listener. Callers set countDown, desc, preOrder, allowCancel and
 * orderId before bindResponse, because the card setup reads them at bind time. switchCard and
 * createCard keep one card in the container, reusing a cached card object once it exists, and
 * cardType records the allotResult last placed. onClick wraps each forwarded click in an AspectJ
 * join point that is handed to ClickEventTracker afterwards.
 */
package com.lorvalix.utcar.tcar.rollorder.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;

import unnamed.ClickEventTracker;
import unnamed.ColorTextUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.KeyUtils;

public class TCarDispatchCardView extends RelativeLayout implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every onClick call to make its join
     * point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ImageView trafficView;
    private ImageView locationView;
    private FrameLayout cardContainer;
    /**
     * Cached card views, null until first shown; each stays attached to this object after being
     * swapped out, so returning to it reuses the same instance and its state.
     */
    private TCarDispatchDriverFullCardView driverCard;
    private TCarDispatchingCardView dispatchingCard;
    private TCarDispatchFailureCardView failureCard;
    /**
     * Shown by the dispatching card with 秒 appended, e.g. the default "120" becomes "120秒".
     */
    private String countDown = "120";
    private String desc;
    /**
     * -1 before any card is placed; after that it holds the allotResult passed to switchCard when
     * the container last changed, so moving between driver-card results such as 1 and 4 keeps the
     * first value.
     */
    private int cardType = -1; // 记录当前显示的是哪个card
    private View.OnClickListener clickListener;
    /**
     * When false, the failure card always hides its recommit action regardless of preOrder.
     */
    private boolean allowCancel = true;
    private boolean preOrder;
    private String orderId;
    private LinearLayout mapContainer;

    static {
        initJoinPoints();
    }

    // Prepares the static join point used to trace onClick executions
    private static void initJoinPoints() {
        // As in each method here that calls PatchProxy.proxy, a supported result makes the method
        // return at once, or return the proxied value, skipping the body.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("TCarDispatchCardView.java", TCarDispatchCardView.class);
        // Describes the execution of onClick(View v) on this class so ClickEventTracker can
        // identify the tracked method.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.rollorder.widget.TCarDispatchCardView",
                        "android.view.View", "v", "", "void"), 391);
    }

    public TCarDispatchCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TCarDispatchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TCarDispatchCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout directly under this view; the traffic
        // and location buttons then route their clicks into onClick.
        View view = LayoutInflater.from(this.context).inflate(R.layout.tcar_dispatchcard_layout, this);
        trafficView = (ImageView) view.findViewById(R.id.iv_traffic);
        trafficView.setOnClickListener(this);
        locationView = (ImageView) view.findViewById(R.id.iv_location);
        locationView.setOnClickListener(this);
        cardContainer = (FrameLayout) view.findViewById(R.id.card_car_driver_container);
        // Setting a null listener still marks the container clickable, so taps on the card area
        // are consumed and do not reach views behind it.
        cardContainer.setOnClickListener(null);
        mapContainer = (LinearLayout) view.findViewById(R.id.map_visable);
    }

    public void setClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so once set the listener cannot be cleared through this
        // method.
        if (listener != null) {
            clickListener = listener;
        }
    }

    /**
     * A null response returns without change. Unmapped results, e.g. allotResult 3, fall to the
     * default branch and leave the current card on screen.
     */
    public void bindResponse(TCarRollOrderResponse response, CreateTOrderRequest requestEntry) {
        if (PatchProxy.proxy(new Object[]{response, requestEntry}, this, changeQuickRedirect, false, 10910, new Class[]{TCarRollOrderResponse.class, CreateTOrderRequest.class}, Void.TYPE).isSupported || response == null) {
            return;
        }
        switch (response.allotResult) {
            case 0:
                showFailureCard(response, requestEntry);
                break;
            case 1:
                showDriverCard(response);
                break;
            case 2:
                showDispatchingCard(response);
                break;
            case 4:
                showDriverCard(response);
                break;
            case 5:
                showDriverCard(response);
                break;
            case 10:
                showCancelledCard(response, requestEntry);
                break;
            case 13:
                showDriverCard(response);
                break;
            case 15:
                showDriverCard(response);
                break;
            default:
                break;
        }
    }

    private void showDriverCard(TCarRollOrderResponse response) {
        StringBuilder sb;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10911, new Class[]{TCarRollOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // switchCard returns null for no type used here, but the instanceof check also rejects
        // null, so a failed switch leaves the card untouched.
        View cardView = switchCard(this.driverCard, response.allotResult);
        if (!(cardView instanceof TCarDispatchDriverFullCardView)) {
            return;
        }
        this.driverCard = (TCarDispatchDriverFullCardView) cardView;
        setLocationVisible(true);
        this.driverCard.setCarNumber(response.driverInfo.vehicleNo);
        this.driverCard.setCarInfo(response.driverInfo.driverCompany);
        this.driverCard.setDriverName(response.driverInfo.driverName);
        this.driverCard.setDriverGrade(response.driverInfo.driverGradeF);
        // The message entry is keyed by the driver account key plus orderId, which is null unless
        // setOrderId ran before binding.
        this.driverCard.setMessage(KeyUtils.buildAccountKey(response.driverInfo.driverId), orderId, response.driverInfo.imMsgSize);
        this.driverCard.setMessageVisible(response.driverInfo.showIm);
        String evaluateLabels = "";
        // Labels are joined with a slash between them and none after the last, e.g. ["A", "B",
        // "C"] gives "A/B/C"; a null or empty list shows the no-appraisal string instead.
        if (response.driverInfo.driverHotLabels != null && response.driverInfo.driverHotLabels.size() > 0) {
            for (int i = 0; i < response.driverInfo.driverHotLabels.size(); i++) {
                String label = response.driverInfo.driverHotLabels.get(i);
                if (i == response.driverInfo.driverHotLabels.size() - 1) {
                    sb = new StringBuilder();
                    sb.append(evaluateLabels);
                    sb.append(label);
                } else {
                    sb = new StringBuilder();
                    sb.append(evaluateLabels);
                    sb.append(label);
                    sb.append("/");
                }
                evaluateLabels = sb.toString();
            }
        } else {
            evaluateLabels = this.context.getString(R.string.dispatch_no_appraise);
        }
        this.driverCard.setDriverLabel(evaluateLabels);
        // Phone and message taps on the card come back to this view's onClick and on to
        // clickListener.
        this.driverCard.setCallPhoneListener(this);
        this.driverCard.setMessageClickListener(this);
    }

    private void showDispatchingCard(TCarRollOrderResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10912, new Class[]{TCarRollOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        View cardView = switchCard(this.dispatchingCard, response.allotResult);
        if (cardView != null && (cardView instanceof TCarDispatchingCardView)) {
            this.dispatchingCard = (TCarDispatchingCardView) cardView;
            setLocationVisible(false);
            // Uses the countDown and desc stored on this view, not the response; desc is null
            // until setDesc is called.
            this.dispatchingCard.setInfoText(this.countDown + "秒");
            this.dispatchingCard.setDesc(this.desc);
        }
    }

    public void setAllowCancel(boolean flag) {
        allowCancel = flag;
    }

    private void showFailureCard(TCarRollOrderResponse response, CreateTOrderRequest requestEntry) {
        if (PatchProxy.proxy(new Object[]{response, requestEntry}, this, changeQuickRedirect, false, 10913, new Class[]{TCarRollOrderResponse.class, CreateTOrderRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        View cardView = switchCard(this.failureCard, response.allotResult);
        if (cardView != null && (cardView instanceof TCarDispatchFailureCardView)) {
            this.failureCard = (TCarDispatchFailureCardView) cardView;
            setLocationVisible(false);
            // orderStatusDesc has its colour tags converted to HTML and then parsed into styled
            // text.
            this.failureCard.setInfoText(Html.fromHtml(ColorTextUtils.toHtmlWithColorTags(response.orderStatusDesc)));
            // allowCancel false hides recommit; otherwise a pre-order with a request entry shows
            // it, and any other case leaves recommit in whatever state the card already had.
            if (!allowCancel) {
                this.failureCard.hideRecommit();
            } else if (preOrder && requestEntry != null) {
                this.failureCard.showRecommit();
            }
            this.failureCard.setRecommitListener(this);
        }
    }

    private void showCancelledCard(TCarRollOrderResponse response, CreateTOrderRequest requestEntry) {
        if (PatchProxy.proxy(new Object[]{response, requestEntry}, this, changeQuickRedirect, false, 10914, new Class[]{TCarRollOrderResponse.class, CreateTOrderRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        View cardView = switchCard(this.failureCard, response.allotResult);
        if (cardView != null && (cardView instanceof TCarDispatchFailureCardView)) {
            this.failureCard = (TCarDispatchFailureCardView) cardView;
            setLocationVisible(false);
            // allowCancel is not checked here. Example: a driver cancel with preOrder false and a
            // non-null request matches neither of the first two branches nor the third, so it
            // falls to the last branch and shows orderStatusDesc with recommit hidden.
            if (response.isDriverCanceled && preOrder && requestEntry != null) {
                this.failureCard.setInfoText(response.driverCanleReason);
                this.failureCard.showRecommit();
            } else if (response.isDriverCanceled && requestEntry == null) {
                this.failureCard.setInfoText(response.driverCanleReason);
                this.failureCard.hideRecommit();
            } else if (preOrder && requestEntry != null) {
                this.failureCard.setInfoText(Html.fromHtml(ColorTextUtils.toHtmlWithColorTags(response.orderStatusDesc)));
                this.failureCard.showRecommit();
            } else {
                this.failureCard.setInfoText(Html.fromHtml(ColorTextUtils.toHtmlWithColorTags(response.orderStatusDesc)));
                this.failureCard.hideRecommit();
            }
            this.failureCard.setRecommitListener(this);
        }
    }

    /**
     * Returns the card to use for this type, creating it when the cached card is null and
     * otherwise re-adding the cached card only when a different card is in the container. The
     * failure card is shared by types 0 and 10, and the driver card by 1, 4, 5, 13 and 15.
     */
    private View switchCard(View currentCard, int type) {
        PatchProxyResult proxyOpt = PatchProxy.proxy(new Object[]{currentCard, new Integer(type)}, this, changeQuickRedirect, false, 10915, new Class[]{View.class, Integer.TYPE}, View.class);
        if (proxyOpt.isSupported) {
            return (View) proxyOpt.result;
        }
        // The first use of a card kind clears whatever card was shown and adds a new one; callers
        // pass only mapped types, so createCard returns non-null here.
        if (currentCard == null) {
            if (this.cardContainer.getChildAt(0) != null) {
                this.cardContainer.removeAllViews();
            }
            currentCard = createCard(type);
            this.cardContainer.addView(currentCard);
            this.cardType = type;
        } else if (this.cardType != type && this.cardContainer.getChildAt(0) != null && this.cardContainer.getChildAt(0) != currentCard) {
            this.cardContainer.removeAllViews();
            this.cardContainer.addView(currentCard);
            this.cardType = type;
        }
        return currentCard;
    }

    private View createCard(int type) {
        PatchProxyResult proxyOpt = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 10916, new Class[]{Integer.TYPE}, View.class);
        if (proxyOpt.isSupported) {
            return (View) proxyOpt.result;
        }
        // 0 and 10 share the failure card, 2 gets the dispatching card, and 1, 4, 5, 13 and 15 the
        // driver card; any other type returns null.
        if (type == 0 || type == 10) {
            return new TCarDispatchFailureCardView(this.context);
        }
        if (type == 2) {
            return new TCarDispatchingCardView(this.context);
        }
        if (type != 1 && type != 4 && type != 5 && type != 13 && type != 15) {
            return null;
        }
        return new TCarDispatchDriverFullCardView(this.context);
    }

    public void setTrafficVisible(boolean isVisible) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call, matched to the primitive
        // boolean parameter type.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10917, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = this.trafficView;
        if (imageView == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        if (isVisible) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setTrafficImage(boolean isTraffic) {
        if (PatchProxy.proxy(new Object[]{new Byte(isTraffic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10918, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = this.trafficView;
        if (imageView == null) {
            return;
        }
        // Switches only the icon, between the traffic-on and traffic-off drawables; visibility is
        // left to setTrafficVisible.
        if (isTraffic) {
            imageView.setImageResource(R.drawable.dispatch_traffic_on);
        } else {
            imageView.setImageResource(R.drawable.dispatch_traffic_off);
        }
    }

    /**
     * Called by each card setup: shown for the driver card, hidden for the dispatching, failure
     * and cancelled cards.
     */
    public void setLocationVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10919, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = this.locationView;
        if (imageView == null) {
            return;
        }
        if (isVisible) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public LinearLayout getMapContainer() {
        return mapContainer;
    }

    public String getCountDown() {
        return this.countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10920, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is made before the listener runs, and the finally block tracks the click
        // even if the listener throws. Taps from the traffic and location buttons, the driver
        // card's phone and message actions and recommit all arrive here, so the listener must tell
        // them apart by the view passed in.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Read at bind time by the failure and cancelled cards to decide whether recommit is shown, so
     * it must be set before bindResponse.
     */
    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
