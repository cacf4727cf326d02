/*
 * Shows a trip's details: the driver and car, the amount charged with optional coupon and fee
 * notes, a star rating and up to three driver labels. newInstance stores the caller's Bundle as
 * arguments. onCreateView reads a TCarOrderDetailEntry from them, inflates the layout and caches
 * its views in initViews. onViewCreated then fills the views in order: bindDriverInfo,
 * bindPriceInfo, then showAppraisedContent, which goes on to bindOrderScore and from there to
 * showRatingStars and bindDriverLabels. The binders share the orderDetailEntry field and the view
 * fields set by initViews, so they must run after onCreateView. Taps on the fee row, its arrow,
 * the reward area and the phone icon are passed to the hosting TCarTripDetailActivity.
 */
package com.lorvalix.utcar.tcar.trip.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;
import com.lorvalix.utcar.tcar.trip.model.TCarOrderDetailEntry;

import unnamed.DeviceUtils;
import unnamed.R;
import unnamed.StringUtils2;

public class TCarAppraisedTripFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each method first passes its arguments and its own distinct number to PatchProxy.proxy along
     * with this field. When the returned result reports isSupported, the method returns that
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view inflated in onCreateView. initViews and bindDriverInfo look up children through
     * it, so it must be set before either of them runs.
     */
    private View view;

    private RelativeLayout appraisePriceLayout;
    private TextView priceDesc;
    private TextView priceText;
    private RelativeLayout priceAppraisedLayout;
    private ImageView arrowRight;

    private RelativeLayout appraisedLayout;
    private TextView overdueText;
    private ImageView ratingOne;
    private ImageView ratingTwo;
    private ImageView ratingThree;
    private ImageView ratingFour;
    private ImageView ratingFive;
    private RelativeLayout driverAppraiseTagLayout;
    private View appraiseTxtDivider;
    private TextView appraiseTxt;

    private RelativeLayout contentLayout;
    /**
     * Read from the arguments under the key "orderDetailEntry". It stays null when there are no
     * arguments or the key is absent, and then onViewCreated binds nothing and the views keep the
     * visibility that initViews gave them.
     */
    private TCarOrderDetailEntry orderDetailEntry;

    private TextView tag1Text;
    private TextView tag2Text;
    private TextView tag3Text;
    private RelativeLayout redEnvelopeLayout;
    private LinearLayout noAppraiseOtherLayout;
    private RelativeLayout bottomFuncLayout;
    private LinearLayout ratingOverdueLayout;
    private TextView couponDescText;
    private TextView feeDesc;

    /**
     * Sets the given Bundle as the fragment's arguments. loadArguments later looks in it for a
     * serialized TCarOrderDetailEntry under "orderDetailEntry".
     */
    public static final TCarAppraisedTripFragment newInstance(Bundle bundle) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 11061, new Class[]{Bundle.class}, TCarAppraisedTripFragment.class);
        if (patchProxyResult.isSupported) {
            return (TCarAppraisedTripFragment) patchProxyResult.result;
        }
        TCarAppraisedTripFragment fragment = new TCarAppraisedTripFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化view
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11062, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // The arguments are read here so that orderDetailEntry is already set when onViewCreated
        // decides whether to bind anything.
        loadArguments();
        // The layout is inflated with a null parent, so it is not attached here and its root
        // layout params are not resolved against container. The fragment framework adds the
        // returned view itself.
        view = inflater.inflate(R.Layout.tcar_fragment_appraised_trip, null);
        initViews();
        return view;
    }

    /**
     * 加载动态参数
     */
    private void loadArguments() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11063, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If a value of another type is stored under this key, the cast throws
            // ClassCastException.
            orderDetailEntry = (TCarOrderDetailEntry) bundle.getSerializable("orderDetailEntry");
        }
    }

    /**
     * initViews
     */
    private void initViews() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11064, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        appraisePriceLayout = (RelativeLayout) view.findViewById(R.ViewIds.tcar_trip_appraise_price_layout);
        // Several sections start hidden here: the price section, the rated block, the divider, the
        // text line and the extra area. showAppraisedContent and bindOrderScore reveal them only
        // when an order is present. The divider and the text line are not shown again anywhere in
        // this class.
        appraisePriceLayout.setVisibility(View.GONE);
        priceDesc = (TextView) view.findViewById(R.ViewIds.tcar_trip_detail_price_des);
        priceText = (TextView) view.findViewById(R.ViewIds.tcar_trip_price);
        priceAppraisedLayout = (RelativeLayout) view.findViewById(R.ViewIds.tcar_price_appraised_layout);
        // The price row and its arrow both lead to the same fee-detail action in onClick.
        priceAppraisedLayout.setOnClickListener(this);
        arrowRight = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.arrow_right);
        arrowRight.setOnClickListener(this);

        appraisedLayout = (RelativeLayout) view.findViewById(R.ViewIds.tcar_trip_detail_appraised);
        appraisedLayout.setVisibility(View.GONE);
        overdueText = (TextView) view.findViewById(R.ViewIds.tcar_driver_appraised_overdue);
        ratingOne = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.appraised_rating_one);
        ratingTwo = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.appraised_rating_two);
        ratingThree = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.appraised_rating_three);
        ratingFour = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.appraised_rating_four);
        ratingFive = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.appraised_rating_five);
        driverAppraiseTagLayout = (RelativeLayout) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_appraise_tag);
        appraiseTxtDivider = (View) view.findViewById(R.ViewIds.tcar_appraise_txt_divider);
        appraiseTxtDivider.setVisibility(View.GONE);
        appraiseTxt = (TextView) view.findViewById(R.ViewIds.tcar_appraise_txt);
        appraiseTxt.setVisibility(View.GONE);
        ratingOverdueLayout = (LinearLayout) view.findViewById(R.ViewIds.tcar_rating_overdue_layout);

        contentLayout = (RelativeLayout) view.findViewById(com.ixratia.ucar.pilot.R.id.content_layout);
        // Setting a null listener still marks the view clickable. The view therefore takes taps
        // without acting on them, and those taps do not reach the views behind it.
        contentLayout.setOnClickListener(null);
        tag1Text = (TextView) view.findViewById(R.ViewIds.tag_1);
        tag2Text = (TextView) view.findViewById(R.ViewIds.tag_2);
        tag3Text = (TextView) view.findViewById(R.ViewIds.tag_3);

        couponDescText = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.coupon_desc);
        feeDesc = (TextView) view.findViewById(R.ViewIds.tcar_fee_desc);
        redEnvelopeLayout = (RelativeLayout) view.findViewById(R.ViewIds.tcar_red_envelope_layout);
        // Taps on the reward area go to fetchRewardAndShare through onClick.
        redEnvelopeLayout.setOnClickListener(this);
        noAppraiseOtherLayout = (LinearLayout) view.findViewById(R.ViewIds.tcar_no_appraise_other);
        noAppraiseOtherLayout.setVisibility(View.GONE);
        bottomFuncLayout = (RelativeLayout) view.findViewById(R.ViewIds.tcar_appraise_bottom_func_layout);
        ratingOverdueLayout = (LinearLayout) view.findViewById(R.ViewIds.tcar_rating_overdue_layout);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11065, new Class[]{View.class, Bundle.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // With no entry, every binder is skipped. bindDriverInfo and showAppraisedContent
        // dereference orderDetailEntry without any check of their own, so this guard is what
        // protects them.
        if (orderDetailEntry == null) return;
        bindDriverInfo();
        bindPriceInfo();
        showAppraisedContent();
    }

    /**
     * bindDriverInfo
     */
    private void bindDriverInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11066, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        TextView driverName = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_name);
        TextView driverNum = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_rating_bar_text);
        TextView carNum = (TextView) view.findViewById(R.ViewIds.vehicleNo);
        TextView carInfo = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.car_info);
        ImageView driverPhone = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.driver_phone);
        driverPhone.setOnClickListener(this);

        // driverInfos must be non-null here, otherwise this line throws NullPointerException.
        driverName.setText(orderDetailEntry.driverInfos.driverName);
        driverNum.setText(orderDetailEntry.driverInfos.driverGradeF);
        carNum.setText(orderDetailEntry.driverInfos.vehicleNo);
        carInfo.setText(orderDetailEntry.driverInfos.driverCompany);

        // isShowPhone alone decides whether the phone icon is shown. When it is visible, tapping
        // it reaches callDriver.
        if (orderDetailEntry.isShowPhone) {
            driverPhone.setVisibility(View.VISIBLE);
        } else {
            driverPhone.setVisibility(View.GONE);
        }
    }

    /**
     * bindPriceInfo
     */
    private void bindPriceInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11067, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (orderDetailEntry != null) {
            priceDesc.setText(orderDetailEntry.payableMoneyDesc);
            // A payType of exactly "1" shows dueMoney. Any other value, including null, shows
            // payableMoneyUnSingle, and calling equals on the literal keeps a null payType from
            // throwing. Appending "" turns the amount into text whatever its type.
            if ("1".equals(orderDetailEntry.payType)) {
                priceText.setText(orderDetailEntry.dueMoney + "");
            } else {
                priceText.setText(orderDetailEntry.payableMoneyUnSingle + "");
            }
            // The coupon and fee notes are only ever made visible, and only when their text is
            // non-empty. When empty they keep the layout's own visibility, because nothing here
            // hides them.
            if (!TextUtils.isEmpty(orderDetailEntry.couponDeductionDesc)) {
                couponDescText.setVisibility(View.VISIBLE);
                couponDescText.setText(StringUtils2.formatText(orderDetailEntry.couponDeductionDesc));
            }
            if (!TextUtils.isEmpty(orderDetailEntry.dueMoneyDesc)) {
                feeDesc.setVisibility(View.VISIBLE);
                feeDesc.setText(StringUtils2.formatText(orderDetailEntry.dueMoneyDesc));
            }
        }

    }

    /**
     * show appraised content
     */
    private void showAppraisedContent() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11068, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // This runs a second time after onViewCreated's own call. Since it only sets the same text
        // and shows views, repeating it leaves the same result.
        bindPriceInfo();
        appraisePriceLayout.setVisibility(View.VISIBLE);
        ratingOverdueLayout.setVisibility(View.VISIBLE);
        noAppraiseOtherLayout.setVisibility(View.VISIBLE);
        // When isShowShare is false, INVISIBLE hides the bottom bar but keeps its space in the
        // layout, unlike GONE.
        if (orderDetailEntry.isShowShare) {
            bottomFuncLayout.setVisibility(View.VISIBLE);
            noAppraiseOtherLayout.setVisibility(View.VISIBLE);
        } else {
            bottomFuncLayout.setVisibility(View.INVISIBLE);
        }
        // The score is bound last, after the sections it depends on are visible.
        bindOrderScore();
    }


    /**
     * bind order score
     */
    private void bindOrderScore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11069, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (orderDetailEntry != null) {
            // A positive score lights the stars, hides the overdue text, shows the rated block and
            // binds the labels. Zero or a negative score shows the overdue text and hides the
            // rated block. For example, a score of 3 lights three stars. A score above 5 matches
            // no star case, so the block shows with no star lit.
            if (orderDetailEntry.orderScore > 0) {
                showRatingStars(orderDetailEntry.orderScore);
                overdueText.setVisibility(View.GONE);
                appraisedLayout.setVisibility(View.VISIBLE);
                bindDriverLabels();
            } else {
                overdueText.setVisibility(View.VISIBLE);
                appraisedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * bind driver label
     */
    private void bindDriverLabels() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11070, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (orderDetailEntry != null) {
            // orderDriverLabelName must be non-null. The size checks are separate ifs, but their
            // ranges do not overlap, so exactly one branch runs. An empty list hides the tag
            // layout with INVISIBLE, which keeps its space. For example, the list [a, b, c, d]
            // shows a, b and c, and d is dropped.
            if (orderDetailEntry.driverInfos.orderDriverLabelName.size() == 0) {
                driverAppraiseTagLayout.setVisibility(View.INVISIBLE);
            }
            if (orderDetailEntry.driverInfos.orderDriverLabelName.size() == 1) {
                tag1Text.setText(orderDetailEntry.driverInfos.orderDriverLabelName.get(0));
                tag2Text.setVisibility(View.GONE);
                tag3Text.setVisibility(View.GONE);
            }
            if (orderDetailEntry.driverInfos.orderDriverLabelName.size() == 2) {
                tag1Text.setText(orderDetailEntry.driverInfos.orderDriverLabelName.get(0));
                tag2Text.setText(orderDetailEntry.driverInfos.orderDriverLabelName.get(1));
                tag3Text.setVisibility(View.GONE);
            }
            if (orderDetailEntry.driverInfos.orderDriverLabelName.size() >= 3) {
                tag1Text.setText(orderDetailEntry.driverInfos.orderDriverLabelName.get(0));
                tag2Text.setText(orderDetailEntry.driverInfos.orderDriverLabelName.get(1));
                tag3Text.setText(orderDetailEntry.driverInfos.orderDriverLabelName.get(2));
            }
        }
    }

    /**
     * show rating stars
     *
     * @param orderScore order score
     */
    private void showRatingStars(int orderScore) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{orderScore}, this, changeQuickRedirect, false, 11071, new Class[]{int.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Falls through so that every star up to the score is lit
        switch (orderScore) {
            case 5:
                ratingFive.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.appraised_small_light);
            case 4:
                ratingFour.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.appraised_small_light);
            case 3:
                ratingThree.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.appraised_small_light);
            case 2:
                ratingTwo.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.appraised_small_light);
            case 1:
                ratingOne.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.appraised_small_light);
        }
    }

    /**
     * onClick
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11072, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // When isFastClick returns true, the whole tap is dropped and no branch runs.
        if (!DeviceUtils.isFastClick()) {
            int id = v.getId();
            // If getActivity() returns null, the instanceof test is false, so this branch needs no
            // separate null check.
            if (id == R.ViewIds.tcar_price_appraised_layout || id == com.ixratia.ucar.pilot.R.id.arrow_right) {
                if (getActivity() instanceof TCarTripDetailActivity) {
                    ((TCarTripDetailActivity) getActivity()).openFeeDetail();
                }
            } else if (id == R.ViewIds.tcar_red_envelope_layout) {
                if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
                    ((TCarTripDetailActivity) getActivity()).fetchRewardAndShare();
                }
            } else if (id == com.ixratia.ucar.pilot.R.id.driver_phone) {
                if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
                    ((TCarTripDetailActivity) getActivity()).callDriver();
                }
            }

        }
    }

    /**
     * Returns false, so no touch event is consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
