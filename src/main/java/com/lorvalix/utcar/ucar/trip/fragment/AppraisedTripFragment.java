/*
 * Shows the detail of a finished, rated trip from one OrderDetailEntry: price and coupon text,
 * driver card, star rating with driver labels, an optional one-question questionnaire and rows of
 * trip function buttons. The order arrives as a Serializable argument. readArguments loads it and
 * patches one function description from a promotion, initViews looks up and fills most views, then
 * onViewCreated binds the driver card and the appraisal state. onActivityCreated sizes a blank
 * spacer after the first layout and may scroll to the questionnaire. Taps go through onClick, a
 * tapped questionnaire option is submitted through MapiClient, and onOrderDetail swaps in a newer
 * order and rebuilds the function rows. orderDetail is shared by every step, so it must be set
 * before initViews runs.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.widget.BlankRelativeLayout;
import com.lorvalix.utcar.ucar.book.widget.TopBlankScrollView;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.SubmitQuestionnaireRequest;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.QuestionEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;
import com.lorvalix.utcar.ucar.trip.widget.SzRatingBigBar;
import com.lorvalix.utcar.ucar.trip.widget.VerticalButtonView;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.PromotionManager;
import unnamed.ImageLoadCallback;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.QuestionAdapter;
import unnamed.TripMoreFunctionAdapter;
import unnamed.TripDriverHonorViewHelper;
import unnamed.OrderDetailListener;

/**
 * Serves as the single click listener for every view wired with setOnClickListener(this) below,
 * and as an OrderDetailListener so a refreshed order can be pushed in through onOrderDetail.
 */
public class AppraisedTripFragment extends BaseFragment implements View.OnClickListener, OrderDetailListener {

    /**
     * Inflated root kept so that bindDriverInfo and onOrderDetail can still look up views after
     * onCreateView returns.
     */
    private View view;
    private LinearLayout foldInfoLayout;
    private TextView tag1Text;
    private TextView priceDescText;
    private TextView questionDesText;
    private TextView tag3Text;
    private LinearLayout detailLayout;
    private ImageView appraiseCloseIcon;
    private TextView goToAppraiseDetailText;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView appraisedOverdueText;
    /**
     * Created at the end of initViews, bound in bindDriverInfo only when the order has driver
     * info, and released in onDestroyView.
     */
    private TripDriverHonorViewHelper bottomPresenter;

    /**
     * Shared state read by every bind method; set from the arguments and replaced wholesale by
     * onOrderDetail.
     */
    private OrderDetailEntry orderDetail;
    /**
     * The same list is handed to questionAdapter, so a grid position is also an index into this
     * list.
     */
    private ArrayList<QuestionEntry> questionOptions;
    private ImageView foldIcon;
    private SzRatingBigBar appraiseDetailRatingBar;
    private TextView priceText;
    private TextView couponDescText;
    private RelativeLayout driverAppraiseDetailTagLayout;
    private TextView appraiseDetailTag1;
    private TextView appraiseDetailTag2;
    private TextView appraiseDetailTag3;
    private TextView driverAppraisedOverdueText;
    private RelativeLayout appraiseBackground;
    private LinearLayout functionLayout;
    private ImageView unfoldIcon;
    private CardView hasAppraisedCard;
    private CardView finalPayAndUnfoldCard;
    private TextView generalJudgeText;
    private TextView driverNameText;
    private TextView appraiseTitleText;
    private TextView tag2Text;
    private ImageView pickupVipIcon;
    private TextView appraiseDescText;
    private AppCompatTextView priceView;
    private RelativeLayout driverAppraiseTagLayout;
    private CardView questionnaireCard;

    private CustomDividerGridView functionGridView;
    private CardView foldInfoCard;
    private GridView questionsGridView;
    private SzRatingBigBar appraisedRatingBar;
    /**
     * Same object as orderDetail.functionList; it backs both the grid adapter and the column
     * count.
     */
    private ArrayList<TripMoreFunctionInfo> list;
    private QuestionAdapter questionAdapter;
    private TripMoreFunctionAdapter functionAdapter;
    private TopBlankScrollView scrollContainer;
    /**
     * Spacer whose height is computed in onActivityCreated from measured sizes; also shown again
     * when the info is unfolded.
     */
    private BlankRelativeLayout blankView;

    /**
     * Callers must put the order under the key "orderDetailEntry" as a Serializable
     * OrderDetailEntry, because readArguments reads only that key.
     */
    public static final AppraisedTripFragment newInstance(Bundle args) {
        AppraisedTripFragment fragment = new AppraisedTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before initViews, which dereferences orderDetail and its driverInfo and
        // questionnaire without checks.
        readArguments();
        // Inflated with no parent, so the root's layout_ attributes from the XML have no parent to
        // resolve against, and the fragment container attaches the view itself.
        view = inflater.inflate(R.layout.appraised_trip_fragment, null);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindDriverInfo and updateViews both dereference orderDetail, so they are skipped when no
        // order was passed.
        if (orderDetail == null) {
            return;
        }
        bindDriverInfo();
        updateViews();
    }

    /**
     * Hides the coupon text for payMode 3 or 2 first, but bindPriceInfo runs after and shows it
     * again whenever cashCouponDesc is non-empty. So payMode 2 with a coupon text ends up visible,
     * and payMode 2 without one stays hidden. The cast below requires the host to be a
     * TripDetailActivity.
     */
    public void updateViews() {
        if(orderDetail.payMode == 3 || orderDetail.payMode == 2) {
            couponDescText.setVisibility(View.INVISIBLE);
        }
        bindPriceInfo();

        //对公单不显示评价板块
        if (((TripDetailActivity)getActivity()).isPayerOfCompanyOrder()) {
            hasAppraisedCard.setVisibility(View.GONE);
        } else {
            hasAppraisedCard.setVisibility(View.VISIBLE);
            updateAppraiseStatus();
        }
    }

    /**
     * Three outcomes. Status other than 5300 with a score above 0 fills stars and labels and hides
     * the driver overdue text. Status other than 5300 with score 0 changes nothing. Status 5300,
     * or no order, shows the overdue text.
     */
    private void updateAppraiseStatus() {
        if (orderDetail != null && orderDetail.status != 5300) {//未过期
            if (orderDetail.orderScore > 0) {
                setRatingStars(orderDetail.orderScore);
                driverAppraisedOverdueText.setVisibility(View.GONE);
                bindDriverLabels();
            }
        } else {
            driverAppraisedOverdueText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * orderDriverLabel must be non-null. An empty list hides both tag rows and leaves the texts
     * untouched. With 1 or 2 labels the unused tags are hidden. With 3 or more labels only the
     * first three are shown, so a five-label list drops the last two.
     */
    private void bindDriverLabels() {
        if (orderDetail != null) {
            if(orderDetail.orderDriverLabel.size() == 0 ) {
                driverAppraiseTagLayout.setVisibility(View.GONE);
                driverAppraiseDetailTagLayout.setVisibility(View.GONE);
            } else {
                driverAppraiseTagLayout.setVisibility(View.VISIBLE);
                driverAppraiseDetailTagLayout.setVisibility(View.VISIBLE);
            }

            if (orderDetail.orderDriverLabel.size() == 1) {
                tag1Text.setText(orderDetail.orderDriverLabel.get(0));
                tag2Text.setVisibility(View.GONE);
                tag3Text.setVisibility(View.GONE);

                appraiseDetailTag1.setText(orderDetail.orderDriverLabel.get(0));
                appraiseDetailTag2.setVisibility(View.GONE);
                appraiseDetailTag3.setVisibility(View.GONE);
            }

            if (orderDetail.orderDriverLabel.size() == 2) {
                tag1Text.setText(orderDetail.orderDriverLabel.get(0));
                tag2Text.setText(orderDetail.orderDriverLabel.get(1));
                tag3Text.setVisibility(View.GONE);

                appraiseDetailTag1.setText(orderDetail.orderDriverLabel.get(0));
                appraiseDetailTag2.setText(orderDetail.orderDriverLabel.get(1));
                appraiseDetailTag3.setVisibility(View.GONE);
            }

            if (orderDetail.orderDriverLabel.size() >= 3) {
                tag1Text.setText(orderDetail.orderDriverLabel.get(0));
                tag2Text.setText(orderDetail.orderDriverLabel.get(1));
                tag3Text.setText(orderDetail.orderDriverLabel.get(2));

                appraiseDetailTag1.setText(orderDetail.orderDriverLabel.get(0));
                appraiseDetailTag2.setText(orderDetail.orderDriverLabel.get(1));
                appraiseDetailTag3.setText(orderDetail.orderDriverLabel.get(2));
            }
        }
    }

    /**
     * Scores outside 1..5 leave both bars at their current progress, for example 0 or 7 change
     * nothing; the same score drives the summary bar and the detail bar.
     */
    private void setRatingStars(int orderScore) {
        if (orderScore >0 && orderScore <= 5) {
            appraisedRatingBar.setProgress(orderScore);
        }

        if (orderScore >0 && orderScore <= 5) {
            appraiseDetailRatingBar.setProgress(orderScore);
        }
    }

    /**
     * The price goes through string concatenation, so it shows the number's default string form
     * with no currency formatting. When cashCouponDesc is empty the coupon view keeps whatever
     * visibility it already had.
     */
    private void bindPriceInfo() {
        priceDescText.setText(orderDetail.payStateDesc);
        priceText.setText("" + orderDetail.price);
        if (!TextUtils.isEmpty(orderDetail.cashCouponDesc)) {
            couponDescText.setVisibility(View.VISIBLE);
            // Only the ends are trimmed. Inner spaces become &nbsp; because HTML parsing would
            // otherwise collapse runs of spaces into one.
            couponDescText.setText(StringUtils2.fromHtml(orderDetail.cashCouponDesc.trim().replace(" ", "&nbsp;")));
        }
    }

    /**
     * Without driver info the whole driver block is hidden and bottomPresenter is never bound.
     * Otherwise driverInfo must be non-null, since every field below is read from it directly.
     */
    private void bindDriverInfo() {
        if (!orderDetail.isHaveDriverInfo) {
            RelativeLayout driverInfoLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_driver_info);
            driverInfoLayout.setVisibility(View.GONE);
        } else {
            final CircleImageView driverImageView = (CircleImageView) view.findViewById(R.id.driver_image_id);
            TextView driverNameView = (TextView) view.findViewById(R.id.driver_name);
            TextView haveCollectView = (TextView) view.findViewById(R.id.have_collect);
            TextView driverRatingTextView = (TextView) view.findViewById(R.id.driver_rating_bar_text);
            ImageView starTypeIcon = (ImageView) view.findViewById(R.id.star_type);
            TextView vehicleNoTextView = (TextView) view.findViewById(R.id.vehicleNo);
            TextView carInfoTextView = (TextView) view.findViewById(R.id.car_info);

            // An empty name leaves the text set by the layout, unlike vehicleNo below, which is
            // always overwritten.
            if (!TextUtils.isEmpty(orderDetail.driverInfo.dirverName)) {
                driverNameView.setText(orderDetail.driverInfo.dirverName);
            }

            if (orderDetail.driverInfo.isCollect) {
                haveCollectView.setVisibility(View.VISIBLE);
            } else {
                haveCollectView.setVisibility(View.GONE);
            }

            vehicleNoTextView.setText(orderDetail.driverInfo.vehicleNo);
            // Joins brand and colour with a slash, for example brand "X" and colour "white" give
            // "X/white"; an empty colour shows the brand alone.
            if (!TextUtils.isEmpty(orderDetail.driverInfo.carColor)) {
                carInfoTextView.setText(orderDetail.driverInfo.brand + "/" + orderDetail.driverInfo.carColor);
            } else {
                carInfoTextView.setText(orderDetail.driverInfo.brand);
            }

            // Only when distinguishDriver is set and driverType is 0 or 1 do the rating colour and
            // the placeholder avatar change. Any other type keeps the layout defaults.
            if (orderDetail.driverInfo.distinguishDriver) {
                if (orderDetail.driverInfo.driverType == 0) {
                    driverRatingTextView.setTextColor(getResources().getColor(R.color.common_color_one_dbac6f));
                    driverImageView.setImageResource(R.drawable.icon_driver_head);
                } else if (orderDetail.driverInfo.driverType == 1) {
                    driverRatingTextView.setTextColor(getResources().getColor(R.color.card_diispatching_info_greencolor));
                    driverImageView.setImageResource(R.drawable.icon_driver_cooperatehead);
                }
            }
            driverRatingTextView.setText(orderDetail.driverInfo.evaluate);
            Sdk.getLocationService().loadImage(orderDetail.driverInfo.evaluateIconUrl, starTypeIcon);
            // The downloaded avatar replaces the placeholder only when a bitmap arrives, so on a
            // failed load the placeholder chosen above stays.
            if(!TextUtils.isEmpty(orderDetail.driverInfo.driverIcon)) {
                Sdk.getLocationService().loadImageAsync(orderDetail.driverInfo.driverIcon,
                        new ImageLoadCallback() {
                            @Override public void onLoaded(String imageUri, View view, Bitmap loadedImage) {
                                if (loadedImage != null) {
                                    driverImageView.setImageBitmap(loadedImage);
                                }
                            }
                        });
            }

            // Depends on initViews having created bottomPresenter; onViewCreated guarantees that
            // order.
            bottomPresenter.bind(orderDetail);
        }
    }

    /**
     * With no arguments orderDetail stays null and no promotion text is applied; initViews would
     * then fail on its first read of the order.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            orderDetail = (OrderDetailEntry)bundle.getSerializable("orderDetailEntry");
            applyPromotionDescription();
        }
    }

    /**
     * Takes the promotion at position 20 and the content of its first item, then writes that text
     * into every function entry of type 10. Each missing piece (no promotion, empty item list,
     * null item, empty content) returns without changing anything. It must run before the function
     * buttons are built so the labels carry the new text.
     */
    private void applyPromotionDescription() {
        PromotionDto promotionDto = PromotionManager.getInstance().getPromotionByPosition(20);
        if(promotionDto == null) {
            return ;
        }
        if (promotionDto.getItemReList() == null || promotionDto.getItemReList().isEmpty()) {
            return;
        }
        // Only the first item is used and it is cast without a check, so any other element type
        // would throw here.
        PromotionContentDto promotionContentDto = (PromotionContentDto) promotionDto.getItemReList().get(0);
        if (promotionContentDto == null) {
            return;
        }
        String description = promotionContentDto.getContent();
        if (TextUtils.isEmpty(description)) {
            return;
        }

        // Every matching entry is updated, not just the first; a null or empty function list is
        // left as is.
        if (orderDetail.functionList != null && orderDetail.functionList.size() > 0) {
            for (TripMoreFunctionInfo info : orderDetail.functionList) {
                if (info.getType() == 10) {
                    info.setDescription(description);
                }
            }
        }
    }

    /**
     * Looks up views and binds everything except the driver card and the appraisal state, which
     * onViewCreated handles afterwards. Every read of orderDetail here assumes it, its driverInfo
     * and its questionnaire are non-null.
     */
    private void initViews() {
        foldInfoCard = (CardView) view.findViewById(R.id.head_fold_info);
        foldInfoLayout = (LinearLayout) view.findViewById(R.id.ll_fold_info);
        foldInfoLayout.setOnClickListener(this);
        unfoldIcon = (ImageView) view.findViewById(R.id.iv_unfode);
        unfoldIcon.setOnClickListener(this);
        driverNameText = (TextView) view.findViewById(R.id.tv_driver_name);
        // Read even when isHaveDriverInfo is false, so driverInfo has to be present regardless of
        // that flag.
        driverNameText.setText(orderDetail.driverInfo.dirverName);
        priceView=(AppCompatTextView)view.findViewById(R.id.tv_price);
        priceView=(AppCompatTextView)view.findViewById(R.id.tv_price);
        priceView.setText(String.valueOf(orderDetail.price));
        // Uniform auto-size between 6 and 22 dip in 1 dip steps lets a long price shrink to fit
        // instead of wrapping or clipping.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(priceView,TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(priceView,6,22,1,TypedValue.COMPLEX_UNIT_DIP);
        functionLayout = (LinearLayout) view.findViewById(R.id.ll_func_layout);
        // The top row gets at most four buttons, while the grid below gets the full list; the
        // unchecked cast requires functionList to be an ArrayList.
        fillFunctionButtons((ArrayList<TripMoreFunctionInfo>) orderDetail.functionList);

        //final card
        finalPayAndUnfoldCard = (CardView) view.findViewById(R.id.head_final_pay_and_unfold_info);
        // Starts folded: the final pay card is hidden until the unfold icon is tapped.
        finalPayAndUnfoldCard.setVisibility(View.GONE);
        foldIcon = (ImageView) view.findViewById(R.id.iv_fold);
        foldIcon.setVisibility(View.VISIBLE);
        foldIcon.setOnClickListener(this);
        functionGridView = (CustomDividerGridView) view.findViewById(R.id.gv_list);
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        functionAdapter = new TripMoreFunctionAdapter(getActivity(), list);
        // For example two functions give two columns and five functions give three columns, see
        // calcColumnCount.
        functionGridView.setNumColumns(calcColumnCount(list));
        functionGridView.setAdapter(functionAdapter);
        priceDescText = (TextView) view.findViewById(R.id.trip_detail_price_des);
        priceText = (TextView) view.findViewById(R.id.trip_detail_price);
        couponDescText = (TextView) view.findViewById(R.id.coupon_desc);
        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        detailLayout.setOnClickListener(this);
        goToAppraiseDetailText = (TextView) view.findViewById(R.id.tv_go_to_appraise_detail);
        // Status 5200 shows the link and wires the click, and 5300 hides it. Any other status
        // leaves the layout's default visibility with no click listener.
        if (orderDetail.status == 5200) {
            goToAppraiseDetailText.setVisibility(View.VISIBLE);
            goToAppraiseDetailText.setOnClickListener(this);
        } else if (orderDetail.status == 5300) {
            goToAppraiseDetailText.setVisibility(View.GONE);
        }
        appraiseBackground = (RelativeLayout) view.findViewById(R.id.rl_appraise_background);
        appraiseBackground.setOnClickListener(this);
        appraiseCloseIcon = (ImageView) view.findViewById(R.id.iv_appraise_close);
        appraiseCloseIcon.setOnClickListener(this);
        appraisedRatingBar = (SzRatingBigBar) view.findViewById(R.id.srb_appraised);
        appraiseTitleText = (TextView) view.findViewById(R.id.tv_appraise_title);
        // The same score text is set on both the summary title and the general judgement in the
        // detail panel.
        setStarText(appraiseTitleText, orderDetail.orderScore);

        //评价详情
        hasAppraisedCard = (CardView) view.findViewById(R.id.head_has_appraised);
        driverAppraiseTagLayout = (RelativeLayout) view.findViewById(R.id.driver_appraise_tag);
        tag1Text = (TextView) view.findViewById(R.id.tag_1);
        tag2Text = (TextView) view.findViewById(R.id.tag_2);
        tag3Text = (TextView) view.findViewById(R.id.tag_3);
        driverAppraisedOverdueText = (TextView) view.findViewById(R.id.driver_appraised_overdue);
        appraiseDetailRatingBar = (SzRatingBigBar) view.findViewById(R.id.srb_appraise_detail);
        generalJudgeText = (TextView) view.findViewById(R.id.tv_general_judge);
        setStarText(generalJudgeText, orderDetail.orderScore);
        driverAppraiseDetailTagLayout = (RelativeLayout) view.findViewById(R.id.driver_appraise_detail_tag);
        appraiseDetailTag1 = (TextView) view.findViewById(R.id.tv_appraise_detail_tag_1);
        appraiseDetailTag2 = (TextView) view.findViewById(R.id.tv_appraise_detail_tag_2);
        appraiseDetailTag3 = (TextView) view.findViewById(R.id.tv_appraise_detail_tag_3);
        appraiseDescText = (TextView) view.findViewById(R.id.tv_appraise_desc);
        appraisedOverdueText = (TextView) view.findViewById(R.id.tv_appraised_overdue);
        if (!TextUtils.isEmpty(orderDetail.commentDesc)) {
            appraiseDescText.setText(orderDetail.commentDesc);
            appraiseDescText.setVisibility(View.VISIBLE);
        } else {
            appraiseDescText.setVisibility(View.GONE);
        }

        questionnaireCard = (CardView) view.findViewById(R.id.head_questionnaire);
        // Options may be null or empty, which hides the card and also skips the grid setup further
        // down.
        questionOptions = orderDetail.questionnaire.getOptions();
        if (questionOptions != null && questionOptions.size() > 0) {
            questionnaireCard.setVisibility(View.VISIBLE);
        } else {
            questionnaireCard.setVisibility(View.GONE);
        }
        questionDesText = (TextView) view.findViewById(R.id.question_des);
        questionDesText.setText(orderDetail.questionnaire.questionTitle);

        // The line count is only known after layout, so the gravity is chosen in the first global
        // layout and the listener removes itself. Later text changes do not re-run it.
        questionDesText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (questionDesText.getLineCount() > 1) {
                            questionDesText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else {
                            questionDesText.setGravity(Gravity.CENTER);
                        }
                        questionDesText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
        );

        questionsGridView = (GridView) view.findViewById(R.id.questions_grid_view);
        if(questionOptions != null) {

            // At most two columns: one option gives one column, and five options give two columns
            // over three rows.
            if (questionOptions.size() > 2) {
                questionsGridView.setNumColumns(2);
            } else {
                questionsGridView.setNumColumns(questionOptions.size());
            }

            questionAdapter = new QuestionAdapter(getActivity());
            // The saved answer is highlighted by matching optionId, taking the first match. An
            // empty selectedOptionId leaves the adapter with no selection.
            if (!StringUtils2.isEmpty(orderDetail.questionnaire.selectedOptionId)) {
                for (int i = 0; i < questionOptions.size(); i++) {
                    if (StringUtils2.isEqual(questionOptions.get(i).optionId, orderDetail.questionnaire.selectedOptionId)) {
                        questionAdapter.setSelectedPosition(i);
                        break;
                    }
                }
            }
            questionAdapter.addQuestions(questionOptions);
            questionsGridView.setAdapter(questionAdapter);
            questionsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position indexes questionOptions directly, because the adapter
                    // received that same list.
                    onQuestionOptionSelected(position);
                }
            });
        }

        //超过48小时显示评价过期提示
        if (orderDetail.isOver48) {
            appraisedOverdueText.setVisibility(View.VISIBLE);
        } else {
            appraisedOverdueText.setVisibility(View.GONE);
        }

        priceText = (TextView) view.findViewById(R.id.trip_detail_price);

        pickupVipIcon = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // Value 0 hides the icon. Value 1 shows the grey icon with no action. Any other value
        // shows the black icon, which opens the concierge dialog through onClick.
        if (orderDetail.showPickupVipButton == 0) {
            pickupVipIcon.setVisibility(View.GONE);
        } else if (orderDetail.showPickupVipButton == 1) {//灰
            pickupVipIcon.setVisibility(View.VISIBLE);
            pickupVipIcon.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipIcon.setOnClickListener(null);
        } else {//黑
            pickupVipIcon.setVisibility(View.VISIBLE);
            pickupVipIcon.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipIcon.setOnClickListener(this);
        }

        scrollContainer = (TopBlankScrollView) view.findViewById(R.id.scroll_container);

        blankView = (BlankRelativeLayout) view.findViewById(R.id.blank_view);
        // Setting a null listener still marks these views clickable, so taps on them are consumed
        // without any action.
        blankView.setOnClickListener(null);
        scrollContainer.setOnClickListener(null);

        scrollContainer.setTouchInterceptor(blankView);
        functionGridView.setFocusable(false);

        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);

        // Created last because it needs the fully inflated view; bindDriverInfo, which runs later,
        // is what binds it.
        bottomPresenter = TripDriverHonorViewHelper.newInstance(getBaseActivity(), view);
    }

    /**
     * Once the order is past the 48-hour window, a tapped option only shows an error tip and
     * nothing is sent.
     */
    private void onQuestionOptionSelected(int position) {
        if (!orderDetail.isOver48) {
            submitQuestionnaire(position);
        } else {
            showErrorTip(getActivity().getString(R.string.trip_detail_appraise_modify_overdue));
        }
    }

    /**
     * 计算网格列数
     * 
     * @param list
     *        功能列表
     */
    private int calcColumnCount(ArrayList<TripMoreFunctionInfo> list) {
        //列表为空时显示1列
        if (list == null || list.size() == 0) {
            return 1;
        }
        // Up to three entries map one column each, and longer lists cap at three, for example
        // seven entries still give three columns.
        if (list.size() <= 3) {
            return list.size();
        } else {
            return 3;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so the views are bound but not yet measured; the blank spacer
        // is sized in the first layout pass.
        super.onActivityCreated(savedInstanceState);
        scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {

                // Removed before setLayoutParams below, so the relayout it triggers does not run
                // this listener again.
                scrollContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if(questionnaireCard.getVisibility() == View.VISIBLE) {
                    // The root minus the content plus the current blank gives the leftover height;
                    // the part of the questionnaire card below questionDesText's top and one
                    // dimension offset are added to it. For example root 1600, content 1200, blank
                    // 100, card 300, text top 40, offset 16 give 1600-1200+100+260+16 = 776, and
                    // scrollTarget is 1200+776 = 1976.
                    int blankHeight = rootLayout.getMeasuredHeight()
                            - contentLayout.getMeasuredHeight()
                            + blankView.getMeasuredHeight()
                            + (questionnaireCard.getMeasuredHeight() - questionDesText.getTop())
                            + PilotApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_16px);
                    final int scrollTarget = contentLayout.getMeasuredHeight() + blankHeight;
                    LinearLayout.LayoutParams
                            blankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            blankHeight);
                    blankView.setLayoutParams(blankParams);
                    blankView.setVisibility(View.VISIBLE);

                    // Posted so the scroll runs after the new spacer height has been laid out;
                    // scrolling at once would be bounded by the old content height.
                    scrollContainer.post(new Runnable() {
                        @Override public void run() {
                            scrollContainer.scrollTo(0, scrollTarget);
                        }
                    });
                } else {
                    // Without a visible questionnaire the spacer only fills the leftover height
                    // and no scroll is done.
                    int blankHeight = rootLayout.getMeasuredHeight()
                            - contentLayout.getMeasuredHeight()
                            + blankView.getMeasuredHeight();
                    LinearLayout.LayoutParams
                            blankParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            blankHeight);
                    blankView.setLayoutParams(blankParams);
                    blankView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows at most four buttons: null gives none, three entries give three, and six entries give
     * the first four. removeAllViews makes repeated calls from onOrderDetail replace the row
     * instead of adding to it. One weight-1 LayoutParams is shared so all buttons get equal width.
     */
    private void fillFunctionButtons(ArrayList<TripMoreFunctionInfo> list) {
        int _functionButtonNum = 4;
        if (list != null) {
            if (list.size() <= 4) {
                _functionButtonNum = list.size();
            }
        } else {
            _functionButtonNum = 0;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.weight = 1;
        functionLayout.removeAllViews();
        for (int i = 0; i < _functionButtonNum; i++) {
            TripMoreFunctionInfo moreFunctionInfo = list.get(i);
            VerticalButtonView vbv = new VerticalButtonView(getActivity());
            vbv.setLabel(moreFunctionInfo.getType(),
                    moreFunctionInfo.getDescription());
            vbv.setClickAction(moreFunctionInfo.getType());
            vbv.setLayoutParams(layoutParams);
            functionLayout.addView(vbv);
        }
    }

    /**
     * Scores 1 to 5 map to string resources; any other score, including 0 for an unrated trip,
     * gets the fixed fallback text.
     */
    private void setStarText(TextView textView, int score) {
        switch (score) {
        case 1:
            textView.setText(getString(R.string.appraise_one_star));
            break;
        case 2:
            textView.setText(getString(R.string.appraise_two_star));
            break;
        case 3:
            textView.setText(getString(R.string.appraise_three_star));
            break;
        case 4:
            textView.setText(getString(R.string.appraise_four_star));
            break;
        case 5:
            textView.setText(getString(R.string.appraise_five_star));
            break;
        default:
            textView.setText("您的评价会提升司机服务质\uf97e");
            break;
        }
    }

    /**
     * Every branch is skipped when DeviceUtils.isFastClick() returns true, so a tap that follows
     * the previous one too closely does nothing.
     */
    @Override public void onClick(View v) {
        if(!DeviceUtils.isFastClick()) {
            if(v.getId() == R.id.ll_detail || v.getId() == R.id.ll_fold_info) {
                // Both events are recorded for either view, and then the fee page is requested
                // through setTitleBarVisible.
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XCXQ_fymx");
                MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_xcxq_fyyw_click");
                setTitleBarVisible();
            } else if(v.getId() == R.id.red_envelope_layout) {
                if(getActivity() != null && getActivity() instanceof TripDetailActivity) {
                    ((TripDetailActivity)getActivity()).fetchShareInfo();
                }
            } else if(v.getId() == R.id.appraise_thank_driver){
                ((TripDetailActivity)getActivity()).openThankPage();
            } else if(v.getId() == R.id.pickup_vip_concierge) {
                // The dialog opens for any status once it exists, but an event is recorded only
                // for status 5200 or 5300.
                if (getActivity() != null && getActivity() instanceof TripDetailActivity && orderDetail != null) {
                    if (((TripDetailActivity) getActivity()).getConciergeDialog() != null) {
                        if (orderDetail.status == 5200) {
                            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsypj_jjlbclick");
                        } else if (orderDetail.status == 5300) {
                            MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjspjygq_jjlbclick");
                        }
                        ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
                    }
                }
            } else if(v.getId() == R.id.tv_go_to_appraise_detail) {
                // Opens the appraisal detail panel with the bottom_in animation. A tap on its
                // background, the close icon or a swipe back closes it again.
                appraiseBackground.setVisibility(View.VISIBLE);
                appraiseBackground.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.bottom_in));
            } else if(v.getId() == R.id.rl_appraise_background
                    || v.getId() == R.id.iv_appraise_close) {
                hideAppraiseDetail();
            } else if(v.getId() == R.id.iv_unfode) {
                showUnfoldedInfo();
            } else if(v.getId() == R.id.iv_fold) {
                showFoldedInfo();
            }
        }
    }

    /**
     * Sends the id of the first option whose description equals the tapped option's description.
     * With options A("Yes", id1) and B("Yes", id2), tapping B sends id1. The tapped option always
     * matches itself, so an id is always set, but getOpetionDesc must be non-null.
     */
    private void submitQuestionnaire(final int position) {
        SubmitQuestionnaireRequest request = new SubmitQuestionnaireRequest();
        for (QuestionEntry entry : questionOptions) {
            if (entry.getOpetionDesc().equals(questionOptions.get(position).getOpetionDesc())) {
                request.setOptionId(entry.getOptionId());
                break;
            }
        }
        request.setOrderId(orderDetail.orderId);
        request.setQuestionId(orderDetail.questionnaire.questionId);
        request.setQuestionnaireId(orderDetail.questionnaire.questionnaireId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean isShowErrorTip() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                // The highlight moves only after a successful reply, so a failed request keeps the
                // previous selection.
                questionAdapter.setSelectedPosition(position);
                questionAdapter.notifyDataSetChanged();
                AppraisedTripFragment.this.showLoading(false);

                if(getActivity() != null) {
                    // Only the first successful answer is stored in selectedOptionId with the
                    // success message. Later answers show the modified message and leave the
                    // stored id unchanged.
                    if (TextUtils.isEmpty(orderDetail.questionnaire.selectedOptionId)) {
                        AppraisedTripFragment.this.showErrorTip(getActivity().getString(R.string.trip_detail_appraise_success));
                        orderDetail.questionnaire.selectedOptionId = questionOptions.get(position).optionId;
                    } else {
                        AppraisedTripFragment.this.showErrorTip(getActivity().getString(R.string.trip_detail_modified_success));
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean hasNet, Object bizError) {
                // Loading was requested through isShowLoading, so it is dismissed here as well as
                // on success; the error tip comes from isShowErrorTip.
                AppraisedTripFragment.this.showLoading(false);
                return false;
            }
        });
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initViews never ran, for example if the view was never created.
        if (bottomPresenter != null) {
            bottomPresenter.onDestroy();
        }
    }

    private void showFoldedInfo() {
        // Folding swaps the two cards back; blankView stays visible from the earlier sizing.
        functionGridView.setFocusable(false);
        finalPayAndUnfoldCard.setVisibility(View.GONE);
        foldInfoCard.setVisibility(View.VISIBLE);
    }

    private void showUnfoldedInfo() {
        functionGridView.setFocusable(false);
        // Unfolding makes sure the spacer is visible so the taller final pay card still leaves
        // room to scroll.
        blankView.setVisibility(View.VISIBLE);
        finalPayAndUnfoldCard.setVisibility(View.VISIBLE);
        foldInfoCard.setVisibility(View.GONE);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // While the appraisal panel is open, a swipe back closes the panel and returns true
        // instead of the base class's answer.
        if(appraiseBackground != null && appraiseBackground.getVisibility() == View.VISIBLE) {
            hideAppraiseDetail();
            return true;
        }
        return super.isSwipeBackEnabled();
    }

    private void hideAppraiseDetail() {
        // Hidden at once with GONE; the bottom_out animation is attached to the view as it goes
        // away.
        appraiseBackground.setVisibility(View.GONE);
        appraiseBackground.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_out));
    }

    private void setTitleBarVisible() {
        // The instanceof check makes this a no-op for any other host, unlike the direct casts in
        // updateViews and onClick.
        if(getActivity() != null && getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity)getActivity()).openTripFee(false);
        }
    }

    /**
     * Requires initViews to have run, since functionGridView and functionAdapter are used
     * directly. Only the function grid, the button row and the collect badge are refreshed; price,
     * rating and driver details keep the old order's values.
     */
    @Override public void onOrderDetail(OrderDetailEntry orderDetail) {
        this.orderDetail = orderDetail;
        // Re-applied because the new order carries fresh function entries without the promotion
        // text.
        applyPromotionDescription();
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        functionGridView.setNumColumns(calcColumnCount(list));
        fillFunctionButtons(list);
        functionAdapter.setData(list);

        // The local view shadows the field, so the lookup goes through this.view; driverInfo must
        // be non-null here.
        View view = this.view.findViewById(R.id.have_collect);
        view.setVisibility(orderDetail.driverInfo.isCollect ? View.VISIBLE : View.GONE);
    }

}
