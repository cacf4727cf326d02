/*
 * Runs the after-trip screen, where a rider rates the driver of a finished order, chooses not to
 * rate, or views the fare. The order arrives as a Serializable in the fragment arguments and is
 * read in onCreateView. onViewCreated then binds the driver and price text, asks the presenter to
 * load labels and puts the form in its unrated state. A star pick goes to the presenter, and the
 * TripDetailView callbacks this fragment implements set the score, reveal the label panel and
 * decide whether submit is enabled; the score, the current labelView and bottomShown are the state
 * these steps share. Fee detail, calling and sharing are handed to the host
 * TCarTripDetailActivity, and most methods first offer their call to PatchProxy, returning its
 * result instead of running their body when it reports isSupported.
 */
package com.lorvalix.utcar.tcar.trip.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;
import com.lorvalix.utcar.tcar.trip.mapi.tcarappraisedriver.TCarAppraiseDriverRequest;
import com.lorvalix.utcar.tcar.trip.model.TCarOrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mapi.appraisedriver.AppraiseDriverResponse;
import com.lorvalix.utcar.ucar.trip.widget.AppraiseLabelView;
import com.lorvalix.utcar.ucar.trip.widget.SzRatingBigBar;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DriverLabelPresenter;
import unnamed.ItemSelector;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.StringUtils2;
import unnamed.TripDetailView;

/**
 * Fragment that is also the TripDetailView attached to a lazily created DriverLabelPresenter, and
 * the click listener for its own controls. Views are looked up once in initViews, so every method
 * that touches a view field assumes onCreateView has already run.
 */
public class TCarAppraiseTripFragment<P extends DriverLabelPresenter> extends BaseFragment implements View.OnClickListener, TripDetailView<DriverLabelPresenter> {

    // 点击事件埋点的连接点
    private static JoinPoint.StaticPart onClickJoinPointStaticPart;
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class; nested
     * anonymous classes declare their own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private RelativeLayout detailPriceLayout;
    private RelativeLayout appraiseDriverLayout;
    private LinearLayout noAppraiseOtherLayout;
    private TextView appraiseText;
    private TextView noAppraiseText;
    private TextView detailPriceDesc;
    private TextView detailPrice;
    private TextView couponDescText;
    private TextView feeDescText;
    private RelativeLayout priceLayout;
    private ImageView arrowRight;
    private RelativeLayout appraiseLabelLayout;
    private RelativeLayout contentLayout;
    private LinearLayout labelViewLayout;
    private RelativeLayout redEnvelopeLayout;
    private RelativeLayout bottomFuncLayout;
    private TextView judgeGeneralText;
    private RelativeLayout updateTagLayout;
    private TextView updateTagText;
    private SzRatingBigBar ratingBar;
    private EditText appraiseContent;
    private TextView commentConfirm;
    private AppraiseLabelView labelView;
    /**
     * Star score from 0 to 5, where 0 means not rated. It is written by showMessageRes and cleared
     * by resetAppraise. Values below 4 make submit depend on a label or comment, and the value
     * picks the label group in addNewLabelView.
     */
    private int score = 0;
    /**
     * Order read from the arguments. When it is null, onViewCreated binds nothing and never loads
     * labels.
     */
    private TCarOrderDetailEntry orderDetail;
    /**
     * Whether the label panel has already slid in. hideLoading uses it so the slide-in animation
     * plays only once, and the rating bar's per-star mode follows it.
     */
    private boolean bottomShown = false;
    private View appraiseDivider;
    /**
     * Created on first use by getPresenter; use that method instead of reading this field
     * directly.
     */
    private DriverLabelPresenter appraisePresenter;

    static {
        // Runs once when the class loads, so the click join point exists before any instance can
        // receive a click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // If the proxy handles this call, the join point is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11056, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        Factory factory = new Factory("TCarAppraiseTripFragment.java", TCarAppraiseTripFragment.class);
        // Describes the public void onClick(View) method of this class for AspectJ. The trailing
        // 707 is passed through unchanged.
        onClickJoinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.tcar.trip.fragment.TCarAppraiseTripFragment",
                        "android.view.View", "v", "", "void"), 707);
    }

    /**
     * Creates the fragment and stores the caller's bundle as its arguments. The bundle should hold
     * a TCarOrderDetailEntry under "orderDetailEntry" for the screen to show anything.
     */
    public static final TCarAppraiseTripFragment newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 11020, new Class[]{Bundle.class}, TCarAppraiseTripFragment.class);
        if (result.isSupported) {
            return (TCarAppraiseTripFragment) result.result;
        }

        TCarAppraiseTripFragment fragment = new TCarAppraiseTripFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DriverLabelPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11022, new Class[0],
                DriverLabelPresenter.class);
        if (result.isSupported) {
            return (DriverLabelPresenter) result.result;
        }
        // Created lazily and attached with this fragment as its view. Later calls return the same
        // presenter, so its state lasts as long as the fragment.
        if (appraisePresenter == null) {
            appraisePresenter = new DriverLabelPresenter<>(getActivity());
            appraisePresenter.attachView(this);
        }
        return appraisePresenter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11021, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Inflated without a parent. The arguments must be read before initViews, and initViews
        // needs this field already set.
        view = inflater.inflate(R.layout.tcar_fragment_appraise_trip, null);
        initArguments();
        initViews();
        return view;
    }

    private void initArguments() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11023, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Can still be null when the key is missing; onViewCreated checks for that case.
            orderDetail = (TCarOrderDetailEntry) arguments.getSerializable("orderDetailEntry");
        }
    }

    private void initViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11024, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Sets the starting visibility: the price and appraisal sections and the "other" row stay
        // hidden until onViewCreated chooses a state. The content layout gets a null click
        // listener, and most other controls route to onClick.
        detailPriceLayout = (RelativeLayout) view.findViewById(R.id.tcar_trip_detail_price_layout);
        detailPriceLayout.setVisibility(View.GONE);
        appraiseDriverLayout = (RelativeLayout) view.findViewById(R.id.tcar_trip_appraise_driver);
        appraiseDriverLayout.setVisibility(View.GONE);
        detailPriceDesc = (TextView) view.findViewById(R.id.tcar_trip_detail_price_des);
        detailPrice = (TextView) view.findViewById(R.id.tcar_trip_detail_price);
        priceLayout = (RelativeLayout) view.findViewById(R.id.tcar_price_layout);
        priceLayout.setOnClickListener(this);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight.setOnClickListener(this);
        appraiseDivider = view.findViewById(R.id.tcar_appraise_txt_divider);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        contentLayout.setOnClickListener(null);
        couponDescText = (TextView) view.findViewById(R.id.tcar_coupon_desc);
        feeDescText = (TextView) view.findViewById(R.id.tcar_fee_desc);
        judgeGeneralText = (TextView) view.findViewById(R.id.tcar_judge_general_id);
        updateTagLayout = (RelativeLayout) view.findViewById(R.id.tcar_update_tag_layout);
        labelView = (AppraiseLabelView) view.findViewById(R.id.tcar_appraise_label_view);
        labelViewLayout = (LinearLayout) view.findViewById(R.id.tcar_label_view_layout);
        appraiseLabelLayout = (RelativeLayout) view.findViewById(R.id.tcar_appraise_label_layout);
        noAppraiseText = (TextView) view.findViewById(R.id.tcar_no_appraise);
        noAppraiseText.setOnClickListener(this);
        appraiseText = (TextView) view.findViewById(R.id.tcar_appraise_txt);
        appraiseText.setOnClickListener(this);
        redEnvelopeLayout = (RelativeLayout) view.findViewById(R.id.tcar_red_envelope_layout);
        redEnvelopeLayout.setOnClickListener(this);
        noAppraiseOtherLayout = (LinearLayout) view.findViewById(R.id.tcar_no_appraise_other);
        noAppraiseOtherLayout.setVisibility(View.GONE);
        bottomFuncLayout = (RelativeLayout) view.findViewById(R.id.tcar_appraise_bottom_func_layout);
        updateTagText = (TextView) view.findViewById(R.id.update_tag);
        updateTagText.setOnClickListener(this);
        ratingBar = (SzRatingBigBar) view.findViewById(R.id.tcar_driver_appraise_rating_bar);
        appraiseContent = (EditText) view.findViewById(R.id.tcar_driver_appraise_content_text);
        commentConfirm = (TextView) view.findViewById(R.id.tcar_comment_confirm);
        commentConfirm.setOnClickListener(this);
        // Must come after labelView and appraiseContent are found, because it attaches listeners
        // to both. tagSelectionListener is an instance field set at construction, so it is already
        // non-null here.
        setupTextWatcher();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11025, new Class[]{View.class, Bundle.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Without an order, the screen keeps the hidden-section state from initViews.
        if (null == orderDetail) {
            return;
        }
        // Binds the data first, starts loading labels, then resets the form. resetAppraise calls
        // bindPriceInfo again and then replaces the price description with the anonymous-rating
        // text.
        bindDriverInfo();
        bindPriceInfo();
        getPresenter().loadDriverLabels();
        resetAppraise();
        showShareIfNeeded();
    }

    /**
     * Returns the form to its unrated starting point, and is used on first show, on the re-rate
     * click and from setBottomShown. The driver section is shown, the label panel is hidden and
     * slid out through the activity, the price section is hidden and the rating bar returns to its
     * inactive margin and content height.
     */
    private void resetAppraise() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11026, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        bindPriceInfo();
        setRatingMargin(false);
        setContentHeight(false);
        appraiseDriverLayout.setVisibility(View.VISIBLE);
        appraiseLabelLayout.setVisibility(View.GONE);
        showBottomOut(appraiseLabelLayout);
        detailPriceLayout.setVisibility(View.GONE);
        noAppraiseText.setVisibility(View.VISIBLE);
        bottomFuncLayout.setVisibility(View.VISIBLE);
        noAppraiseOtherLayout.setVisibility(View.GONE);
        // Must follow bindPriceInfo above, which otherwise leaves the payable-money description in
        // this view.
        detailPriceDesc.setText(R.string.appraise_driver_anonymous);
        judgeGeneralText.setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged while score still holds the old value. For
        // example, an old score of 2 recomputes the submit state, while an old score of 5 skips
        // it.
        appraiseContent.setText("");
        score = 0;
        // Resets the presenter's score as well, so the presenter and the score field both read 0.
        getPresenter().setScoreSilently(0);
        hideAppraiseViews();
        // The bar is reset only when it is not already at 0. In that case its per-star mode is
        // left as it was.
        if (ratingBar != null && ratingBar.getProgress() != 0) {
            ratingBar.setProgress(0);
            ratingBar.setPerStarMode(bottomShown);
        }
    }

    /**
     * Shown after the rider chooses not to rate: the price section and the "other" row replace the
     * rating UI. Reads orderDetail directly, so it needs a bound order.
     */
    private void showNoAppraise() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11027, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        detailPriceLayout.setVisibility(View.VISIBLE);
        appraiseDriverLayout.setVisibility(View.GONE);
        appraiseLabelLayout.setVisibility(View.GONE);
        detailPriceDesc.setText(orderDetail.payableMoneyDesc);
        noAppraiseOtherLayout.setVisibility(View.VISIBLE);
        noAppraiseText.setVisibility(View.GONE);
        bottomFuncLayout.setVisibility(View.VISIBLE);
        // The share red-envelope entry and its divider appear together, and only when the order
        // has isShowShare set.
        if (orderDetail.isShowShare) {
            appraiseDivider.setVisibility(View.VISIBLE);
            redEnvelopeLayout.setVisibility(View.VISIBLE);
        } else {
            appraiseDivider.setVisibility(View.GONE);
            redEnvelopeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the rating bar's params with full width and wrap-content height, and a top margin
     * of 50px when active or 100px at rest. Any earlier margins are dropped.
     */
    private void setRatingMargin(boolean isActive) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11028, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(-1, -2);
        if (isActive) {
            para.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.dd_dimen_50px), 0, 0);
        } else {
            para.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.dd_dimen_100px), 0, 0);
        }

        ratingBar.setLayoutParams(para);
    }

    /**
     * Active makes the content layout MATCH_PARENT (-1) high; at rest it gets the fixed 660px
     * dimension. The cast needs contentLayout to sit inside a FrameLayout.
     */
    private void setContentHeight(boolean isActive) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11029, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (isActive) {
            layoutParams.height = -1;
        } else {
            layoutParams.height = this.getResources().getDimensionPixelSize(R.dimen.dd_dimen_660px);
        }

        contentLayout.setLayoutParams(layoutParams);
    }

    /**
     * Hides the label panel and the controls inside it. hideLoading shows them again.
     */
    private void hideAppraiseViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11030, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        appraiseLabelLayout.setVisibility(View.GONE);
        labelViewLayout.setVisibility(View.GONE);
        updateTagLayout.setVisibility(View.GONE);
        appraiseContent.setVisibility(View.GONE);
        commentConfirm.setVisibility(View.GONE);
    }

    /**
     * Fills the driver card from orderDetail.driverInfos, which must be non-null. The call button
     * only appears when isShowPhone is set.
     */
    private void bindDriverInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11031, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        TextView driverName = (TextView) view.findViewById(R.id.driver_name);
        TextView driverRatingBarText = (TextView) view.findViewById(R.id.driver_rating_bar_text);
        TextView vehicleNo = (TextView) view.findViewById(R.id.vehicleNo);
        TextView carInfo = (TextView) view.findViewById(R.id.car_info);
        ImageView driverPhone = (ImageView) view.findViewById(R.id.driver_phone);
        driverPhone.setOnClickListener(this);
        driverName.setText(orderDetail.driverInfos.driverName);
        driverRatingBarText.setText(orderDetail.driverInfos.driverGradeF);
        vehicleNo.setText(orderDetail.driverInfos.vehicleNo);
        carInfo.setText(orderDetail.driverInfos.driverCompany);
        if (orderDetail.isShowPhone) {
            driverPhone.setVisibility(View.VISIBLE);
        } else {
            driverPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Skips everything when there is no order.
     */
    private void bindPriceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11032, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        if (orderDetail != null) {
            detailPriceDesc.setText(orderDetail.payableMoneyDesc);

            // A payType of "1" shows dueMoney; any other value, null included, shows
            // payableMoneyUnSingle. The number is turned into text by string concatenation.
            if ("1".equals(orderDetail.payType)){
            detailPrice.setText(orderDetail.dueMoney + "");
            }else {
                detailPrice.setText(orderDetail.payableMoneyUnSingle + "");
            }


            // Coupon and fee notes are only made visible here, never hidden. An empty description
            // leaves the view with whatever visibility it already had.
            if (!TextUtils.isEmpty(orderDetail.couponDeductionDesc)) {
                couponDescText.setVisibility(View.VISIBLE);
                couponDescText.setText(StringUtils2.toDisplayText(orderDetail.couponDeductionDesc));
            }
            if (!TextUtils.isEmpty(orderDetail.dueMoneyDesc)) {
                feeDescText.setVisibility(View.VISIBLE);
                feeDescText.setText(StringUtils2.toDisplayText(orderDetail.dueMoneyDesc));
            }
        }
    }

    /**
     * Resets the rating bar to 0 and installs its listener. Only picks of 1 to 5 act; any other
     * value is ignored.
     */
    @Override
    public void showLoading5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11033, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        ratingBar.setProgress(0);
        ratingBar.setPerStarMode(bottomShown);
        ratingBar.setRatingCallback(ratingBar, new SzRatingBigBar.RatingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRatingChanged(View ratingBar, int score) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ratingBar, score}, this, changeQuickRedirect, false, 11058, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
                if (result.isSupported) {
                    return;
                }

                switch (score){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // A real star pick records a monitor event, collapses the bottom and price
                        // sections, moves the bar to the active margin and full height, and passes
                        // the pick to the presenter.
                        MonitorManager.getInstance().recordSimpleEvent(getActivity(), "PJTCARSJ_xj");
                        bottomFuncLayout.setVisibility(View.GONE);
                        detailPriceLayout.setVisibility(View.GONE);
                        setRatingMargin(true);
                        setContentHeight(true);
                        getPresenter().onScoreSelected(score);
                        break;
                    default:
                        break;
                }

            }
        }, true);
    }

    private void setupTextWatcher() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11034, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        appraiseContent.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11059, new Class[]{Editable.class}, Void.TYPE);
                if (result.isSupported) {
                    return;
                }

                // Only scores below 4 gate submit on content. Submit is enabled when a label is
                // selected or the trimmed text has at least 5 characters. Example: score 3, no
                // label, text "  good  " trims to 4 characters, so submit is disabled; "great"
                // gives 5 and enables it. At 4 or 5 the state is left as showStatus set it.
                if (score < 4) {
                    if (!hasLabelSelected() && s.toString().trim().length() >= 5) {
                        setSubmitEnabled(true);
                    } else {
                        if (hasLabelSelected()) {
                            setSubmitEnabled(true);
                        } else {
                            setSubmitEnabled(false);
                        }

                    }
                }

            }
        });
        // Hooks the shared selection listener to the first label view; addNewLabelView hooks every
        // replacement view to the same listener.
        labelView.bindTags(tagSelectionListener);

    }

    /**
     * Applies the same rule as the text watcher from the label side: below score 4, a selection
     * enables submit, and with no selection the comment must trim to at least 5 characters.
     */
    private AppraiseLabelView.TagSelectionListener tagSelectionListener = new AppraiseLabelView.TagSelectionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSelectionChanged(boolean hasSelection) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasSelection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11057, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (result.isSupported) {
                return;
            }

            if (score < 4) {
                if (hasSelection) {
                    setSubmitEnabled(true);
                } else {
                    if (getAppraiseLength() >= 5) {
                        setSubmitEnabled(true);
                    } else {
                        setSubmitEnabled(false);
                    }
                }
            }
        }
    };

    private int getAppraiseLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11035, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }

        // Trimmed comment length, or 0 when the field does not exist.
        return appraiseContent != null ? appraiseContent.getText().toString().trim().length() : 0;
    }

    @Override
    public void showStatus(int visibility) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 11036, new Class[]{Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // An argument of 4 or 5 always enables submit. Any other value requires a selected label
        // or a comment of at least 5 trimmed characters. Example: 3 with no label and a
        // 4-character comment disables it.
        if (visibility != 5 && visibility != 4) {
            if (hasLabelSelected()) {
                setSubmitEnabled(true);
            } else {
                if (getAppraiseLength() >= 5) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }

        } else {
            setSubmitEnabled(true);
        }
    }

    private boolean hasLabelSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11037, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // Reads whichever label view is current, so after a label switch it checks the new view,
        // not the one sliding away.
        return !TextUtils.isEmpty(labelView.getLabelText());
    }

    private void setSubmitEnabled(boolean isActive) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11038, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Only enables or disables the confirm control; visibility is handled by hideLoading and
        // hideAppraiseViews.
        commentConfirm.setEnabled(isActive);
    }

    @Override
    public void showTitleRes(int titleRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{titleRes}, this, changeQuickRedirect, false, 11039, new Class[]{Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Passes the value straight to the current label view.
        labelView.bindIndex(titleRes);
    }

    @Override
    public void showMessageRes(int score) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 11040, new Class[]{Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // The only place score takes a rated value, which then drives the submit rules and
        // label-group choice. Any value other than 1 to 5, 0 included, shows the five-star text.
        this.score = score;
        judgeGeneralText.setVisibility(View.VISIBLE);
        switch (score) {
            case 1:
                judgeGeneralText.setText(getString(R.string.appraise_one_star));
                break;
            case 2:
                judgeGeneralText.setText(getString(R.string.appraise_two_star));
                break;
            case 3:
                judgeGeneralText.setText(getString(R.string.appraise_three_star));
                break;
            case 4:
                judgeGeneralText.setText(getString(R.string.appraise_four_star));
                break;
            case 5:
                judgeGeneralText.setText(getString(R.string.appraise_five_star));
                break;
            default:
                judgeGeneralText.setText(getString(R.string.appraise_five_star));
                break;
        }
    }

    @Override
    public void hideLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11041, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Shows the label panel and its controls. The slide-in runs only the first time; after
        // that bottomShown is true and later calls just change visibility. The activity cast has
        // no instanceof check, so the host must be a TCarTripDetailActivity.
        appraiseLabelLayout.setVisibility(View.VISIBLE);
        if (!bottomShown) {
            showBottomIn(appraiseLabelLayout);
        }

        bottomShown = true;
        ratingBar.setPerStarMode(bottomShown);
        ((TCarTripDetailActivity) getActivity()).setAppraiseMode(true);
        labelViewLayout.setVisibility(View.VISIBLE);
        updateTagLayout.setVisibility(View.VISIBLE);
        appraiseContent.setVisibility(View.VISIBLE);
        commentConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPhoneVisible(boolean isActive) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11042, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Shows or hides the row holding the update-tag control.
        updateTagLayout.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLabels(ItemSelector driverInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{driverInfo}, this, changeQuickRedirect, false, 11043, new Class[]{ItemSelector.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Binds the given data to the current label view only; views made later by addNewLabelView
        // get their group from the presenter.
        labelView.bindData(driverInfo);
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11051, new Class[]{View.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // The join point is made before any check, and the finally block reports it, so every
        // click is tracked, including those dropped as fast clicks or that throw.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPointStaticPart, this, this, v);
        try {
            // Clicks that DeviceUtils treats as too fast do nothing beyond tracking.
            if (!DeviceUtils.isFastClick()) {
                int id = v.getId();
                // The price row and its arrow both open fee detail; every other id goes through
                // the chain below, and unknown ids do nothing.
                if (id != R.id.tcar_price_layout && id != R.id.arrow_right) {
                    if (id == R.id.tcar_no_appraise) {
                        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
                            ((TCarTripDetailActivity) getActivity()).fetchShareReward();
                        }

                        // The share reward is fetched first, then the no-rating view is shown;
                        // showNoAppraise runs even when the host is another activity.
                        showNoAppraise();
                    } else if (id == R.id.tcar_appraise_txt) {
                        resetAppraise();
                    } else if (id == R.id.tcar_comment_confirm) {
                        submitAppraise();
                    } else if (id == R.id.tcar_red_envelope_layout) {
                        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
                            ((TCarTripDetailActivity) getActivity()).fetchRewardAndShare();
                        }
                    } else if (id == R.id.update_tag) {
                        onUpdateTagClick();
                    } else if (id == R.id.driver_phone) {
                        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
                            ((TCarTripDetailActivity) getActivity()).callDriver();
                        }
                    }
                } else {
                    if (getActivity() instanceof TCarTripDetailActivity) {
                        ((TCarTripDetailActivity) getActivity()).openFeeDetail();
                    }

                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void submitAppraise() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11044, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // The comment is sanitized and trimmed before sending; the label ids are taken as one
        // string from the current label view.
        String appraiseText = StringUtils2.sanitize(appraiseContent.getText().toString());
        String commentLabelIds = labelView.getLabelText();
        TCarAppraiseDriverRequest request = new TCarAppraiseDriverRequest();
        request.setOrderId(orderDetail.id);
        // The driver id is sent as text by string concatenation.
        request.setDriverId(orderDetail.driverInfos.driverId + "");
        request.setScore(score);
        request.setRemark(appraiseText.trim());
        request.setCommentLabelId(commentLabelIds);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<AppraiseDriverResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleResponse(HttpMapiResponse<AppraiseDriverResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11060, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }

                    // A response with content shows its status message and tells the host to
                    // switch back; returning true reports it as handled. A null response or
                    // content returns false.
                    if (response != null && response.getContent() != null) {
                        showToast(response.getContent().getCommentStatusMsg(), true);
                        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
                            ((TCarTripDetailActivity) getActivity()).switchToBackMode();
                        }

                        return true;
                    }
                return false;
            }

                @Override
            public boolean handleInterceptorResponse(boolean exception, Object response) {
                // Always returns false for intercepted responses.
                return false;
            }

            @Override
            public boolean showErrorReasonToast() {
                    // Always returns true, asking for error reasons to be shown.
                    return true;
            }
        });
    }

    private void onUpdateTagClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11045, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // API level 13 and up slides a new label view in; older levels refresh the current view in
        // place.
        if (Build.VERSION.SDK_INT > 12) {
            animateLabelSwitch();
        } else {
            refreshLabelView();
        }

    }

    /**
     * Builds a replacement label view the same size as the current one and adds it to
     * labelViewLayout. The width and height are read from the field before the local of the same
     * name hides it.
     */
    private AppraiseLabelView addNewLabelView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11046, new Class[0], AppraiseLabelView.class);
        if (result.isSupported) {
            return (AppraiseLabelView) result.result;
        }

        int width = labelView.getWidth();
        int height = labelView.getHeight();
        AppraiseLabelView labelView = new AppraiseLabelView(getActivity());
        labelView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Starts the new view one width to the right, off to the side of the old one until
        // slideLabels moves it.
        labelView.setLeft(width);
        // Score 5 takes the high group and 4 the medium group; anything else, including 0 to 3,
        // takes the low group.
        if (score == 5) {
            labelView.bindData(getPresenter().getHighLabelGroup());
        } else if (score == 4) {
            labelView.bindData(getPresenter().getMediumLabelGroup());
        } else {
            labelView.bindData(getPresenter().getLowLabelGroup());
        }

        // Also receives the shared selection listener, so submit gating keeps working after the
        // switch.
        labelView.applyCurrentFeedback();
        labelView.bindTags(tagSelectionListener);
        labelViewLayout.addView(labelView);
        return labelView;
    }

    /**
     * 切换标签
     */
    private void animateLabelSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11047, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Must run before slideLabels and before the field swap, since it reads the current view's
        // size and gives the new view its place in the layout.
        AppraiseLabelView newLabelView = addNewLabelView();
        slideLabels(labelView, newLabelView);
        // From here on, hasLabelSelected, submitAppraise and later switches use the new view. The
        // old one slides off to the left and is then removed from labelViewLayout.
        labelView = newLabelView;
        //刷新图标添加动画
        startUpdateAnimation();
    }

    private void startUpdateAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11048, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Spins the update icon with the rotation animation each time the labels are switched.
        ImageView imageView = (ImageView) view.findViewById(R.id.update_image);
        imageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotation));
    }

    private void slideLabels(AppraiseLabelView oldLabel, AppraiseLabelView newLabel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldLabel, newLabel}, this, changeQuickRedirect, false, 11049, new Class[]{AppraiseLabelView.class, AppraiseLabelView.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Both animations last 1000 ms and use the width of the current label view. Example: with
        // a width of 600, the old view moves to X = -600 while the new one moves from 600 to 0.
        ObjectAnimator oldAnim = ObjectAnimator.ofFloat(oldLabel, "X", -labelView.getWidth());
        oldAnim.setDuration(1000);
        oldAnim.start();

        ObjectAnimator newAnim = ObjectAnimator.ofFloat(newLabel, "X", labelView.getWidth(), 0);
        newAnim.setDuration(1000);
        // Once the new label is in place, the old one is removed. The new label then moves into
        // its slot, so its slide offset is cleared.
        newAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                labelViewLayout.removeView(oldLabel);
                newLabel.setTranslationX(0);
            }
        });
        newAnim.start();
    }

    private void refreshLabelView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11050, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Refreshes the current view in place; no view is added or removed.
        labelView.refresh();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns false, so no touch is reported as handled.
        return false;
    }

    /**
     * 底部动画 上升
     */
    private void showBottomIn(View shareView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareView}, this, changeQuickRedirect, false, 11052, new Class[]{View.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Slides the given view in through the host; with any other host, nothing happens.
        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
            ((TCarTripDetailActivity) getActivity()).showBottomIn(shareView);
        }

    }

    /**
     * 底部动画  下降
     */
    private void showBottomOut(View shareView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareView}, this, changeQuickRedirect, false, 11053, new Class[]{View.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // The reverse of showBottomIn; with any other host, nothing happens.
        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
            ((TCarTripDetailActivity) getActivity()).showBottomOut(shareView);
        }

    }

    /**
     * Lets outside code set the panel-shown flag and then resets the form. The flag decides
     * whether hideLoading animates the panel in again, and it sets the bar's per-star mode when
     * the reset clears a nonzero rating.
     */
    public void setBottomShown(boolean bottomShown) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(bottomShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11054, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        this.bottomShown = bottomShown;
        resetAppraise();
    }

    private void showShareIfNeeded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11055, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // Decides on sharing through the host after the rest of onViewCreated has run; with any
        // other host, nothing happens.
        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
            ((TCarTripDetailActivity) getActivity()).showShareIfNeeded();
        }

    }
}
