/*
 * Shows the appraisal screen for one finished trip. It reads an OrderDetailEntry from the fragment
 * arguments and fills in the driver, price, function buttons and an optional questionnaire grid.
 * It lets the rider rate the driver with stars, tags and free text. onCreateView loads the order
 * and runs initViews, onViewCreated binds driver and price data and resets the rating state, and
 * onActivityCreated sizes the blank spacer once the first layout has run. OrderEvaluatePresenter
 * reports back through onItemPicked, onItemSelected, setSelector and related callbacks. The submit
 * button's enabled state depends on the shared score field, the selected tag and the trimmed text
 * length, and answers are sent as AppraiseDriverRequest or SubmitQuestionnaireRequest through
 * MapiClient.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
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
import com.lorvalix.utcar.ucar.trip.mapi.appraisedriver.AppraiseDriverRequest;
import com.lorvalix.utcar.ucar.trip.mapi.appraisedriver.AppraiseDriverResponse;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.SubmitQuestionnaireRequest;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.QuestionEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;
import com.lorvalix.utcar.ucar.trip.widget.AppraiseLabelView;
import com.lorvalix.utcar.ucar.trip.widget.SzRatingBigBar;
import com.lorvalix.utcar.ucar.trip.widget.VerticalButtonView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.ImageLoadCallback;
import unnamed.ItemSelectView;
import unnamed.ItemSelector;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.OrderDetailListener;
import unnamed.OrderEvaluatePresenter;
import unnamed.PromotionManager;
import unnamed.QuestionAdapter;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils;
import unnamed.TripDriverHonorViewHelper;
import unnamed.TripMoreFunctionAdapter;

/**
 * Serves as the click listener for its own views, as the view side of OrderEvaluatePresenter
 * through ItemSelectView, and as the receiver of refreshed orders through OrderDetailListener.
 */
public class AppraiseTripFragment<P extends OrderEvaluatePresenter> extends BaseFragment
        implements View.OnClickListener, ItemSelectView<OrderEvaluatePresenter>, OrderDetailListener {
    /**
     * Root view inflated in onCreateView; later methods such as bindDriverInfo,
     * startUpdateAnimation and onOrderDetail look up extra children through it.
     */
    private View view;

    private TextView couponDescView;
    private TextView judgeGeneralView;
    private TextView priceView;
    private TextView priceDescView;
    private TextView updateTagView;
    private TextView driverNameView;
    private TextView questionDesView;
    private TextView contentLengthView;
    private TextView overdueView;
    private TextView confirmButton;

    private AppraiseLabelView appraiseLabelView;

    private OrderEvaluatePresenter presenter;

    private SzRatingBigBar driverRatingBar;
    private SzRatingBigBar notAppraiseRatingBar;

    private EditText appraiseContentEdit;

    private LinearLayout labelViewLayout;
    private LinearLayout updateTagLayout;
    private LinearLayout funcLayout;
    private LinearLayout detailLayout;
    private LinearLayout contentLayout;

    private RelativeLayout goToAppraiseLayout;
    private RelativeLayout rootLayout;

    private CardView noAppraiseCard;
    private CardView foldInfoCard;
    private CardView finalPayCard;
    private CardView questionnaireCard;

    private ImageView foldImage;
    private ImageView unfoldImage;
    private ImageView closeImage;
    private ImageView pickupVipView;

    private GridView questionsGrid;

    private TripMoreFunctionAdapter functionAdapter;
    /**
     * Created only when the questionnaire has a non-null option list; submitQuestionnaire updates
     * its selected position after a successful send.
     */
    private QuestionAdapter questionAdapterView;

    private LinearLayout foldInfoLayout;

    private BlankRelativeLayout blankView;
    private AppCompatTextView priceAmountView;

    private TopBlankScrollView scrollContainer;
    /**
     * Created at the end of initViews, bound to the order in bindDriverInfo, and released in
     * onDestroyView.
     */
    private TripDriverHonorViewHelper appraiseHelper;

    private CustomDividerGridView functionGrid;

    private boolean isAppraisePending = false;
    private boolean labelsShown = false;

    private ArrayList<QuestionEntry> questions;

    /**
     * Current star score. 0 means no star has been chosen yet; onSelectionStarted resets it to 0
     * and onItemPicked sets it. Any value below 4 makes the submit button depend on a selected tag
     * or on text, and createLabelView uses it to choose which tag set to show.
     */
    private int score = 0;
    /**
     * Function list taken from orderDetail and shared with functionAdapter; onOrderDetail replaces
     * it together with the adapter data.
     */
    private ArrayList<TripMoreFunctionInfo> list;
    /**
     * Set from the arguments in loadOrderFromArguments and replaced in onOrderDetail; almost every
     * binding method reads it directly.
     */
    private OrderDetailEntry orderDetail;



    /**
     * Only acts when score is below 4; for 4 or 5 stars the button state is left alone. Selecting
     * a tag enables submit. Deselecting keeps it enabled only if the trimmed text has at least 5
     * characters. For example, with score 2, a tag deselected and the text "good" (4 characters),
     * submit is disabled.
     */
    private AppraiseLabelView.TagSelectionListener labelListener = new AppraiseLabelView.TagSelectionListener() {
        @Override
        public void onSelectionChanged(boolean isSelected) {
            if (score < 4) {
                if (isSelected) {
                    setSubmitEnabled(true);
                } else {
                    if (getContentLength() >= 5) {
                        setSubmitEnabled(true);
                    } else {
                        setSubmitEnabled(false);
                    }
                }
            }
        }
    };

    /**
     * The bundle is expected to hold a serialized OrderDetailEntry under the key
     * "orderDetailEntry", which loadOrderFromArguments reads before any view is built.
     */
    public static final AppraiseTripFragment newInstance(Bundle bundle) {
        AppraiseTripFragment fragment = new AppraiseTripFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflating, because initViews reads orderDetail fields as it binds the
        // views.
        loadOrderFromArguments();
        view = inflater.inflate(R.layout.appraise_trip_fragment, null);
        initViews();
        return view;
    }

    /**
     * With no arguments, orderDetail stays null and the promotion text is not applied;
     * onViewCreated checks for a null order before binding anything else.
     */
    private void loadOrderFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            orderDetail = (OrderDetailEntry) args.getSerializable("orderDetailEntry");
            applyPromotionContent();
        }
    }

    /**
     * Takes the promotion stored for position 20, reads the text of its first content item, and
     * copies that text into the description of every function of type 10. Any missing link (no
     * promotion, empty list, null first item, empty text) returns early and leaves all
     * descriptions unchanged. It runs before fillFunctionButtons and the adapter read the list, so
     * the buttons show the new text.
     */
    private void applyPromotionContent() {
        PromotionDto dto = PromotionManager.getInstance().getPromotionByPosition(20);
        if (dto == null) {
            return;
        }
        List<PromotionContentDto> list = dto.getItemReList();
        if (list == null || list.isEmpty()) {
            return;
        }
        PromotionContentDto content = list.get(0);
        if (content == null) {
            return;
        }
        String description = content.getContent();
        if (TextUtils.isEmpty(description)) {
            return;
        }
        // Only functions whose type is 10 are rewritten; every other entry keeps its description.
        if (orderDetail.functionList != null && orderDetail.functionList.size() > 0) {
            for (TripMoreFunctionInfo f : orderDetail.functionList) {
                if (f.getType() == 10) {
                    f.setDescription(description);
                }
            }
        }
    }

    /**
     * Creates the presenter on first use and attaches this fragment as its view, so every caller
     * going through this method shares one attached presenter.
     */
    public OrderEvaluatePresenter getPresenter() {
        if (presenter == null) {
            presenter = new OrderEvaluatePresenter(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Called at the end of initViews, once both the text box and the tag view have been found.
     */
    private void bindListeners() {
        appraiseContentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 4 or 5 stars, typing never changes the button. Below 4 (including 0), a
                // selected tag is enough; otherwise at least 5 characters are needed after
                // trimming. For example, "  hi   " trims to 2 characters, so submit is disabled.
                if (score < 4) {
                    if (!hasLabelSelected()) {
                        if (s.toString().trim().length() >= 5) {
                            setSubmitEnabled(true);
                        } else {
                            setSubmitEnabled(false);
                        }
                    }
                    else if (hasLabelSelected()) {
                        setSubmitEnabled(true);
                    }
                    else {
                        setSubmitEnabled(false);
                    }
                }
                // The counter shows the untrimmed length while the gate above uses the trimmed
                // length. For example, "abc  " shows 5 but counts as 3.
                contentLengthView.setText(String.format(getResources().getString(R.string.trip_detail_appraise_content_length), appraiseContentEdit.getText().length()));
            }
        });
        appraiseLabelView.bindTags(labelListener);
    }

    /**
     * A tag counts as selected when the tag view reports non-empty label text; submitAppraise
     * sends the same text as the comment label id.
     */
    private boolean hasLabelSelected() {
        return !TextUtils.isEmpty(appraiseLabelView.getLabelText());
    }

    /**
     * Presenter callback that shows the tag row, text box and submit button that hideAppraiseViews
     * hid.
     */
    @Override
    public void refreshSelection() {
        labelsShown = true;
        updateTagLayout.setVisibility(View.VISIBLE);
        appraiseContentEdit.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Trims the text so whitespace alone never reaches the 5-character threshold; returns 0 if the
     * text box has not been bound yet.
     */
    private int getContentLength() {
        if (appraiseContentEdit != null) {
            return appraiseContentEdit.getText().toString().trim().length();
        }

        return 0;
    }

    /**
     * Binds every view once from the inflated layout. It reads orderDetail.driverInfo,
     * functionList and questionnaire without null checks on those fields.
     */
    private void initViews() {
        foldInfoCard = (CardView) view.findViewById(R.id.head_fold_info);
        foldInfoLayout = (LinearLayout) view.findViewById(R.id.ll_fold_info);
        foldInfoLayout.setOnClickListener(this);

        unfoldImage = (ImageView) view.findViewById(R.id.iv_unfode);
        unfoldImage.setOnClickListener(this);

        driverNameView = (TextView) view.findViewById(R.id.tv_driver_name);
        driverNameView.setText(orderDetail.driverInfo.dirverName);

        priceAmountView = (AppCompatTextView) view.findViewById(R.id.tv_price);
        priceAmountView.setText(String.valueOf(orderDetail.price));
        TextViewCompat.setAutoSizeTextTypeWithDefaults(priceAmountView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Lets the price text shrink from 22dip down to 6dip in 1dip steps, so long amounts still
        // fit the box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(priceAmountView, 6, 22, 1, TypedValue.COMPLEX_UNIT_DIP);

        funcLayout = (LinearLayout) view.findViewById(R.id.ll_func_layout);
        // Fills the row of up to four function buttons; the grid below shows the full list.
        fillFunctionButtons((ArrayList) orderDetail.functionList);

        // The screen starts with the final-pay card hidden and the fold icon visible;
        // expandFoldInfo and collapseFoldInfo swap the two cards.
        finalPayCard = (CardView) view.findViewById(R.id.head_final_pay_and_unfold_info);
        finalPayCard.setVisibility(View.GONE);
        foldImage = (ImageView) view.findViewById(R.id.iv_fold);
        foldImage.setVisibility(View.VISIBLE);
        foldImage.setOnClickListener(this);
        functionGrid = (CustomDividerGridView) view.findViewById(R.id.gv_list);
        list = (ArrayList) orderDetail.functionList;
        functionAdapter = new TripMoreFunctionAdapter(getActivity(), list);
        // Uses as many columns as there are functions, up to three, and one column when the list
        // is empty.
        functionGrid.setNumColumns(calcGridColumns(list));
        functionGrid.setAdapter(functionAdapter);

        goToAppraiseLayout = (RelativeLayout) view.findViewById(R.id.go_to_appraise);
        // Hidden until the not-appraised rating bar is tapped; hideGoToAppraise closes it again.
        goToAppraiseLayout.setVisibility(View.GONE);
        goToAppraiseLayout.setOnClickListener(this);

        questionnaireCard = (CardView) view.findViewById(R.id.head_questionnaire);

        questions = orderDetail.questionnaire.getOptions();
        // The questionnaire card appears only when the option list is non-null and non-empty.
        if (questions != null && questions.size() > 0) {
            questionnaireCard.setVisibility(View.VISIBLE);
        } else {
            questionnaireCard.setVisibility(View.GONE);
        }

        questionDesView = (TextView) view.findViewById(R.id.question_des);
        questionDesView.setText(orderDetail.questionnaire.getQuestionTitle());
        // The line count is known only after layout. A title that wraps is aligned to the left,
        // and a single line is centered. The listener removes itself, so the check runs once.
        questionDesView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (questionDesView.getLineCount() > 1) {
                    questionDesView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    questionDesView.setGravity(Gravity.CENTER);
                }
                questionDesView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        questionsGrid = (GridView) view.findViewById(R.id.questions_grid_view);
        if (questions != null) {
            // At most two columns. One option gives one column; five options fill three rows of
            // two.
            if (questions.size() > 2) {
                questionsGrid.setNumColumns(2);
            } else {
                questionsGrid.setNumColumns(questions.size());
            }

            questionAdapterView = new QuestionAdapter(getActivity());

            // Marks the previously chosen option by matching optionId before the adapter is
            // attached; the first match wins.
            if (!StringUtils.isEmpty(orderDetail.questionnaire.selectedOptionId)) {
                for (int i = 0; i < questions.size(); i++) {
                    if (StringUtils.isEqual(questions.get(i).optionId, orderDetail.questionnaire.selectedOptionId)) {
                        questionAdapterView.setSelectedPosition(i);
                        break;
                    }
                }
            }

            questionAdapterView.addQuestions(questions);
            questionsGrid.setAdapter(questionAdapterView);
            questionsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Clicks go through onQuestionSelected, which refuses changes when
                    // orderDetail.isOver48 is set.
                    onQuestionSelected(position);
                }
            });
        }

        priceView = (TextView) view.findViewById(R.id.trip_detail_price);
        priceDescView = (TextView) view.findViewById(R.id.trip_detail_price_des);
        couponDescView = (TextView) view.findViewById(R.id.coupon_desc);

        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        detailLayout.setOnClickListener(this);

        noAppraiseCard = (CardView) view.findViewById(R.id.head_no_appraise);
        notAppraiseRatingBar = (SzRatingBigBar) view.findViewById(R.id.srb_not_appraise);
        notAppraiseRatingBar.setOnClickListener(this);
        labelViewLayout = (LinearLayout) view.findViewById(R.id.label_view_layout);
        appraiseLabelView = (AppraiseLabelView) view.findViewById(R.id.appraise_label_view);
        judgeGeneralView = (TextView) view.findViewById(R.id.judge_general_id);
        updateTagLayout = (LinearLayout) view.findViewById(R.id.update_tag_layout);
        closeImage = (ImageView) view.findViewById(R.id.iv_appraise_close);
        closeImage.setOnClickListener(this);
        driverRatingBar = (SzRatingBigBar) view.findViewById(R.id.driver_appraise_rating_bar);

        overdueView = (TextView) view.findViewById(R.id.tv_appraised_overdue);

        // The overdue notice is tied to the same isOver48 flag that blocks questionnaire answers
        // in onQuestionSelected.
        if (orderDetail.isOver48) {
            overdueView.setVisibility(View.VISIBLE);
        } else {
            overdueView.setVisibility(View.GONE);
        }

        updateTagView = (TextView) view.findViewById(R.id.update_tag);
        updateTagView.setOnClickListener(this);
        appraiseContentEdit = (EditText) view.findViewById(R.id.driver_appraise_content_text);
        contentLengthView = (TextView) view.findViewById(R.id.tv_content_length);
        appraiseContentEdit.setFocusable(true);
        appraiseContentEdit.setFocusableInTouchMode(true);
        // Focuses the text box on any touch. When its text can scroll, the parent is told not to
        // intercept, so drags scroll the text instead of the page; on ACTION_UP that request is
        // released. Returning false lets the EditText handle the touch as usual.
        appraiseContentEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                appraiseContentEdit.requestFocus();
                if (view.getId() == R.id.driver_appraise_content_text) {
                    if (canScrollText(appraiseContentEdit)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        confirmButton = (TextView) view.findViewById(R.id.comment_confirm);
        confirmButton.setOnClickListener(this);
        bindListeners();
        pickupVipView = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // showPickupVipButton 0 hides the button, 1 shows it grey with no click handler, and any
        // other value shows it black and routes taps to onClick.
        if (orderDetail.showPickupVipButton == 0) {
            pickupVipView.setVisibility(View.GONE);
        } else if (orderDetail.showPickupVipButton == 1) {
            pickupVipView.setVisibility(View.VISIBLE);
            pickupVipView.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipView.setOnClickListener(null);
        } else {
            pickupVipView.setVisibility(View.VISIBLE);
            pickupVipView.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipView.setOnClickListener(this);
        }

        scrollContainer = (TopBlankScrollView) view.findViewById(R.id.scroll_container);
        blankView = (BlankRelativeLayout) view.findViewById(R.id.blank_view);

        blankView.setOnClickListener(null);
        scrollContainer.setOnClickListener(null);
        // blankView is handed to the scroll container through setTouchInterceptor;
        // onActivityCreated later resizes that same spacer.
        scrollContainer.setTouchInterceptor(blankView);

        functionGrid.setFocusable(false);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        // Built last so it can find its views in the fully bound layout; bindDriverInfo binds it
        // to the order.
        appraiseHelper = TripDriverHonorViewHelper.newInstance(getBaseActivity(), view);
    }

    /**
     * Sends the answer only while isOver48 is unset; otherwise it shows the "modify overdue" tip
     * and sends nothing.
     */
    private void onQuestionSelected(int position) {
        if (!orderDetail.isOver48) {
            submitQuestionnaire(position);
        } else {
            showErrorTip(getActivity().getString(R.string.trip_detail_appraise_modify_overdue));
        }
    }

    /**
     * Examples: a null or empty list gives 1 column, 2 functions give 2 columns, and 5 functions
     * give 3.
     */
    private int calcGridColumns(ArrayList<TripMoreFunctionInfo> tripInfos) {

        if (tripInfos == null || tripInfos.size() == 0) {
            return 1;
        } else {
            return tripInfos.size() <= 3 ? tripInfos.size() : 3;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once, after the first layout, when the measured heights of the root, content,
        // spacer and questionnaire card are available.
        scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    scrollContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    scrollContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // The spacer grows to the root's free height plus its current height, plus the
                // card height from the title's top down, plus a 16px margin. The page then scrolls
                // by that height plus the content height. For example, root 1800, content 1200,
                // spacer 0, card 400, title top 40 and margin 16 give a spacer of 976 and a scroll
                // target of 2176.
                if (questionnaireCard.getVisibility() == View.VISIBLE) {
                    //布局的高度用来移动寻问卷底部到屏幕底部。
                    int height = (rootLayout.getMeasuredHeight() - contentLayout.getMeasuredHeight())
                            + blankView.getMeasuredHeight()
                            // 增加问卷大小 - 上方高度即可
                            + (questionnaireCard.getMeasuredHeight() - questionDesView.getTop())
                            + getResources().getDimensionPixelOffset(R.dimen.dd_dimen_16px);

                    // 最后要滚动到的高度为
                    final int scrollTarget = height + contentLayout.getMeasuredHeight();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    blankView.setLayoutParams(layoutParams);
                    blankView.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the new spacer height has been laid out;
                    // scrolling at once would use the old height.
                    scrollContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollContainer.scrollTo(0, scrollTarget);
                        }
                    });
                } else {
                    // Without a questionnaire, the spacer only fills the root's free space and no
                    // scroll is made.
                    int height = (rootLayout.getMeasuredHeight() - contentLayout.getMeasuredHeight()) + blankView.getMeasuredHeight();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    blankView.setLayoutParams(layoutParams);
                    blankView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The scroll range is the text layout height minus the visible content height. A range of 0
     * means nothing to scroll. Otherwise it returns true when the text is scrolled down or not yet
     * at the bottom. For example, layout 500, view 300 and paddings 20 and 20 give content 260 and
     * range 240, and scrollY 0 returns true. A negative range, such as short text, returns false
     * at scrollY 0.
     */
    private boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        int layoutHeight = editText.getLayout().getHeight();
        int viewHeight = editText.getHeight();
        int paddingTop = editText.getCompoundPaddingTop();
        int paddingBottom = editText.getCompoundPaddingBottom();
        int contentHeight = viewHeight - paddingTop - paddingBottom;
        int scrollRange = layoutHeight - contentHeight;
        if (scrollRange == 0) {
            return false;
        }
        return ((scrollY > 0) || (scrollY < scrollRange - 1));
    }

    /**
     * Rebuilds the button row from scratch, so repeated calls from onOrderDetail replace the old
     * buttons. At most the first four functions are shown; six functions yield four buttons.
     * Weight 1 with width 0 shares the row width equally, and all buttons use one LayoutParams
     * instance.
     */
    private void fillFunctionButtons(ArrayList<TripMoreFunctionInfo> functionInfos) {
        int count;
        if (functionInfos != null) {
            count = functionInfos.size();
            if (count > 4) {
                count = 4;
            }
        } else {
            count = 0;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0F;
        funcLayout.removeAllViews();

        //准备部分数据所需的按钮
        for (int k = 0; k < count; k++) {
            TripMoreFunctionInfo info = functionInfos.get(k);
            VerticalButtonView vew = new VerticalButtonView(this.getActivity());
            vew.setLabel(info.getType(), info.getDescription());
            vew.setClickAction(info.getType());
            vew.setLayoutParams(layoutParams);
            this.funcLayout.addView(vew);
        }
    }

    /**
     * Starts the bar at 5 in per-star mode. Each rating from 1 to 5 records an event and is passed
     * to the presenter's selectScore; any other value is ignored. onSelectionStarted calls this on
     * every reset, so the callback is set again each time.
     */
    private void initRatingBar() {
        driverRatingBar.setProgress(5);
        driverRatingBar.setPerStarMode(true);
        driverRatingBar.setRatingCallback(driverRatingBar, new SzRatingBigBar.RatingListener() {
            @Override
            public void onRatingChanged(View view, int currentScore) {
                switch (currentScore) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        MonitorManager.getInstance().recordSimpleEvent(getActivity(), "PJSJ_xj");
                        getPresenter().selectScore(currentScore);
                        break;
                }
            }
        }, true);
    }

    /**
     * Stores the score that the submit rules, createLabelView and submitAppraise read, and shows
     * the matching caption; any value outside 1 to 5 shows the five-star caption.
     */
    @Override
    public void onItemPicked(int score) {
        this.score = score;
        judgeGeneralView.setVisibility(View.VISIBLE);
        switch (score) {
            case 1:
                judgeGeneralView.setText(getString(R.string.appraise_one_star));
                break;
            case 2:
                judgeGeneralView.setText(getString(R.string.appraise_two_star));
                break;
            case 3:
                judgeGeneralView.setText(getString(R.string.appraise_three_star));
                break;
            case 4:
                judgeGeneralView.setText(getString(R.string.appraise_four_star));
                break;
            case 5:
                judgeGeneralView.setText(getString(R.string.appraise_five_star));
                break;
            default:
                judgeGeneralView.setText(getString(R.string.appraise_five_star));
                break;
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Positions 4 and 5 always enable submit. Other positions follow the same rule as the text
        // watcher: a selected tag, or at least 5 trimmed characters.
        if (position == 5 || position == 4) {
            setSubmitEnabled(true);
        } else {
            if (hasLabelSelected()) {
                setSubmitEnabled(true);
            } else {
                if (getContentLength() >= 5) {
                    setSubmitEnabled(true);
                }
                else {
                    setSubmitEnabled(false);
                }
            }
        }
    }

    @Override
    public void onItemDeselected(int position) {
        // Forwards the deselected position to the tag view currently in appraiseLabelView.
        this.appraiseLabelView.bindIndex(position);
    }

    /**
     * 在进入评价页面时，评价页上的元素不能显示出来
     */
    private void hideAppraiseViews() {
        // refreshSelection makes these same three views visible again.
        updateTagLayout.setVisibility(View.GONE);
        appraiseContentEdit.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionStarted() {
        // Resets the whole appraisal state. Clearing the text fires afterTextChanged while the old
        // score is still set, which also puts the counter back to 0. The score is then zeroed and
        // passed to the presenter, the appraisal views are hidden, and the rating bar is set up
        // again.
        getPresenter().loadInvitationLetter();
        goToAppraiseLayout.setVisibility(View.GONE);
        judgeGeneralView.setVisibility(View.GONE);
        appraiseContentEdit.setText("");
        score = 0;
        getPresenter().restoreScore(score);
        hideAppraiseViews();
        initRatingBar();
    }

    @Override
    public void onSelectionEnded() {
        // INVISIBLE rather than GONE keeps the coupon line's space, so the layout does not shift
        // when there is no coupon text.
        if (!TextUtils.isEmpty(orderDetail.cashCouponDesc)) {
            couponDescView.setVisibility(View.VISIBLE);
            couponDescView.setText(StringUtils.toDisplayText(orderDetail.cashCouponDesc));
        } else {
            couponDescView.setVisibility(View.INVISIBLE);
        }
        goToAppraiseLayout.setVisibility(View.GONE);
        // The not-appraised card is hidden when the host activity reports the rider as payer of a
        // company order; this cast assumes the host is TripDetailActivity.
        if (((TripDetailActivity) getActivity()).isPayerOfCompanyOrder()) {
            noAppraiseCard.setVisibility(View.GONE);
        } else {
            noAppraiseCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the driver block when the order has no driver info. Otherwise it fills name, collect
     * badge, plate, car text, rating text and star icon, then binds the honor helper.
     */
    private void bindDriverInfo() {
        if (!orderDetail.isHaveDriverInfo) {
            RelativeLayout driverInfoLayout = (RelativeLayout) this.view.findViewById(R.id.trip_detail_driver_info);
            driverInfoLayout.setVisibility(View.GONE);
        } else {
            final CircleImageView driverImageView = (CircleImageView) this.view.findViewById(R.id.driver_image_id);
            TextView driverNameText = (TextView) this.view.findViewById(R.id.driver_name);
            TextView collectView = (TextView) this.view.findViewById(R.id.have_collect);
            TextView ratingTextView = (TextView) this.view.findViewById(R.id.driver_rating_bar_text);
            ImageView starTypeView = (ImageView) this.view.findViewById(R.id.star_type);
            TextView vehicleNoView = (TextView) this.view.findViewById(R.id.vehicleNo);
            TextView carInfoView = (TextView) this.view.findViewById(R.id.car_info);
            if (!TextUtils.isEmpty(orderDetail.driverInfo.dirverName)) {
                driverNameText.setText(orderDetail.driverInfo.dirverName);
            }
            if (orderDetail.driverInfo.isCollect) {
                collectView.setVisibility(View.VISIBLE);
            } else {
                collectView.setVisibility(View.GONE);
            }
            vehicleNoView.setText(orderDetail.driverInfo.vehicleNo);
            if (!TextUtils.isEmpty(orderDetail.driverInfo.carColor)) {
                // For example, brand "X" and color "white" show as "X/white"; without a color,
                // only the brand is shown.
                String info = orderDetail.driverInfo.brand + "/" + orderDetail.driverInfo.carColor;
                carInfoView.setText(info);
            } else {
                carInfoView.setText(orderDetail.driverInfo.brand);
            }
            // Only driverType 0 or 1 changes the rating color and default avatar, and only when
            // distinguishDriver is set; any other case keeps the layout defaults.
            if (orderDetail.driverInfo.distinguishDriver) {
                if (orderDetail.driverInfo.driverType == 0) {
                    ratingTextView.setTextColor(getResources().getColor(R.color.common_color_one_dbac6f));
                    driverImageView.setImageResource(R.drawable.icon_driver_head);
                } else if (orderDetail.driverInfo.driverType == 1) {
                    ratingTextView.setTextColor(getResources().getColor(R.color.card_diispatching_info_greencolor));
                    driverImageView.setImageResource(R.drawable.icon_driver_cooperatehead);
                }
            }
            ratingTextView.setText(orderDetail.driverInfo.evaluate);

            Sdk.getLocationService().loadImage(orderDetail.driverInfo.evaluateIconUrl, starTypeView);

            if (!TextUtils.isEmpty(orderDetail.driverInfo.driverIcon)) {
                Sdk.getLocationService()
                        .loadImageAsync(orderDetail.driverInfo.driverIcon, new ImageLoadCallback() {
                            @Override
                            public void onImageLoaded(String imageUri, View view, Bitmap bitmap) {
                                if (bitmap != null) {
                                    driverImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
            }
            appraiseHelper.bind(orderDetail);
        }
    }

    /**
     * The coupon line is only made visible here; when there is no coupon text its visibility is
     * left as it is.
     */
    private void bindPriceInfo() {
        priceDescView.setText(orderDetail.payStateDesc);
        priceView.setText("" + orderDetail.price);
        if (!TextUtils.isEmpty(orderDetail.cashCouponDesc)) {
            couponDescView.setVisibility(View.VISIBLE);
            couponDescView.setText(StringUtils.toDisplayText(orderDetail.cashCouponDesc));
        }
    }

    @Override
    public void onViewCreated(View createdView, Bundle savedInstanceState) {
        super.onViewCreated(createdView, savedInstanceState);
        // Without an order nothing is bound and the presenter gets no order.
        if (orderDetail == null) return;
        bindDriverInfo();
        // Runs after the driver block is bound and before the presenter loads tags, so the rating
        // bar and hidden views are reset before any presenter callback arrives.
        onSelectionStarted();
        bindPriceInfo();
        getPresenter().loadTags();
        getPresenter().setOrderDetail(orderDetail);
        openShareIfRequested();
    }

    @Override
    public void onClick(final View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        if ((v.getId() == R.id.ll_detail) || (v.getId() == R.id.ll_fold_info)) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XCXQ_fymx");
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_xcxq_fyyw_click");
            openPickupDetail();
            return;
        } else if (v.getId() == R.id.no_appraise) {
            if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
                ((TripDetailActivity) getActivity()).requestShareReward();
            }

            onSelectionEnded();
            return;
        } else if (v.getId() == R.id.no_appraise_thank_driver) {
            onThankDriver();
            return;
        } else if (v.getId() == R.id.appraise_thank_driver) {
            onThankDriver();
            return;
        } else if (v.getId() == R.id.comment_confirm) {
            submitAppraise();
            return;
        } else if (v.getId() == R.id.update_tag) {
            onUpdateTagClick();
            return;
        } else if (v.getId() == R.id.red_envelope_layout) {
            if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
                ((TripDetailActivity) getActivity()).fetchShareInfo();
            }
            return;
        } else if (v.getId() == R.id.srb_not_appraise) {
            // Opens the appraisal panel with the bottom_in slide animation; the close icon or a
            // tap on the panel itself closes it through hideGoToAppraise.
            goToAppraiseLayout.setVisibility(View.VISIBLE);
            goToAppraiseLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in));
            return;
        } else if (v.getId() == R.id.pickup_vip_concierge) {
            if (getActivity() != null && getActivity() instanceof TripDetailActivity && orderDetail != null && ((TripDetailActivity) getActivity()).getConciergeDialog() != null) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdpj_jjlbclick");
                ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
            }
            return;
        } else if (v.getId() == R.id.iv_appraise_close || v.getId() == R.id.go_to_appraise) {
            hideGoToAppraise();
        } else if (v.getId() == R.id.iv_unfode) {
            expandFoldInfo();
            return;
        } else if (v.getId() == R.id.iv_fold) {
            collapseFoldInfo();
            return;
        }
    }

    /**
     * Puts the compact fold card back in place of the final-pay card.
     */
    private void collapseFoldInfo() {
        functionGrid.setFocusable(false);
        finalPayCard.setVisibility(View.GONE);
        foldInfoCard.setVisibility(View.VISIBLE);
    }

    /**
     * Also shows the blank spacer so the taller final-pay card has room under it.
     */
    private void expandFoldInfo() {
        functionGrid.setFocusable(false);
        blankView.setVisibility(View.VISIBLE);
        finalPayCard.setVisibility(View.VISIBLE);
        foldInfoCard.setVisibility(View.GONE);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // While the appraisal panel is open, this closes it and returns true; otherwise the base
        // class decides.
        if (goToAppraiseLayout != null && goToAppraiseLayout.getVisibility() == View.VISIBLE) {
            hideGoToAppraise();
            return true;
        }
        return super.isSwipeBackEnabled();
    }

    /**
     * Hides the keyboard first, which assumes the host is a BaseActivity, then hides the panel
     * with the bottom_out animation.
     */
    private void hideGoToAppraise() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideInputMethod();
        }
        goToAppraiseLayout.setVisibility(View.GONE);
        goToAppraiseLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out));
    }

    private void onThankDriver() {
        if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity) getActivity()).openThankPage();
        }
    }

    /**
     * The sent optionId is taken from the first option whose description equals the clicked one.
     * For example, with two options both labeled "Good", tapping the second sends the first one's
     * id. The order, question and questionnaire ids come from orderDetail.
     */
    private void submitQuestionnaire(final int position) {
        SubmitQuestionnaireRequest request = new SubmitQuestionnaireRequest();
        for (QuestionEntry entry : questions) {
            if (entry.getOpetionDesc().equals(questions.get(position).getOpetionDesc())) {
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
            public boolean isShowError() {
                return true;
            }


            @Override
            public boolean onSuccess(HttpMapiResponse<?> result) {
                // The grid marks the tapped position even when another option shares its
                // description.
                questionAdapterView.setSelectedPosition(position);
                questionAdapterView.notifyDataSetChanged();

                AppraiseTripFragment.this.showLoading(false);
                if (getActivity() == null) return false;

                // If no option had been stored yet, the success tip is shown and the tapped
                // option's id is recorded; if one was already stored, the "modified" tip is shown.
                if (TextUtils.isEmpty(orderDetail.questionnaire.selectedOptionId)) {
                    AppraiseTripFragment.this.showErrorTip(getActivity().getString(R.string.trip_detail_appraise_success));
                    orderDetail.questionnaire.selectedOptionId = questions.get(position).optionId;
                } else {
                    AppraiseTripFragment.this.showErrorTip(getActivity().getString(R.string.trip_detail_modified_success));
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isVaildResponse, Object result) {
                AppraiseTripFragment.this.showLoading(false);
                return false;
            }
        });
    }

    private void onUpdateTagClick() {
        // On API levels above 12, the tags are swapped with a slide animation; otherwise the
        // current tag view is refreshed in place.
        if (Build.VERSION.SDK_INT > 12) {
            switchLabelView();
        } else {
            refreshLabelsLegacy();
        }
    }

    private void refreshLabelsLegacy() {
        appraiseLabelView.refresh();
    }

    /**
     * Builds a tag view the same size as the current one and starts it one width to the right.
     * Score 5 uses the five-star tags, 4 the four-star tags, and anything else, including 0, the
     * low-star tags. It carries over the current feedback, gets labelListener, and is added to
     * labelViewLayout.
     */
    private AppraiseLabelView createLabelView() {
        int labelWidth = appraiseLabelView.getWidth();
        int labelHeight = appraiseLabelView.getHeight();
        AppraiseLabelView view = new AppraiseLabelView(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(labelWidth, labelHeight));
        view.setLeft(labelWidth);
        if (score == 5) {
            view.bindData(getPresenter().getFiveStarTags());
        } else if (score == 4) {
            view.bindData(getPresenter().getFourStarTags());
        } else {
            view.bindData(getPresenter().getLowStarTags());
        }
        view.applyCurrentFeedback();
        view.bindTags(labelListener);

        labelViewLayout.addView(view);
        return view;
    }

    @Override
    public void setSelector(ItemSelector selector) {
        // The presenter supplies tags here, and they always go into the tag view currently held in
        // the field.
        this.appraiseLabelView.bindData(selector);
    }

    @Override
    public void setSelectable(boolean isSelectable) {
        // Shows or hides the tag row only; the text box and submit button keep their visibility.
        updateTagLayout.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
    }

    private void animateLabelSwap(final AppraiseLabelView oldView, final AppraiseLabelView newView) {
        // 原TagView向左走
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(oldView, "X", -appraiseLabelView.getWidth());
        animator1.setDuration(1000L);
        animator1.start();

        // 新TagView从右侧飞进来
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(newView, "X", appraiseLabelView.getWidth(), 0.0F);
        animator2.setDuration(1000L);
        // Once the new view is in place, the old one is removed. The new view then moves into its
        // slot, so its slide offset is cleared.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                labelViewLayout.removeView(oldView);
                newView.setTranslationX(0);
            }
        });
        animator2.start();
    }

    private void startUpdateAnimation() {
        // Rotates the refresh icon once, using the rotation animation.
        ImageView updateImageView = (ImageView) view.findViewById(R.id.update_image);
        updateImageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotation));
    }

    /**
     * The field is switched to the new view so later reads, such as hasLabelSelected,
     * submitAppraise and refreshLabelsLegacy, use the visible labels. The old view is taken out
     * of labelViewLayout once the slide ends.
     */
    private void switchLabelView() {
        AppraiseLabelView oldView = appraiseLabelView;
        AppraiseLabelView newView;
        // Created before the field is switched, because createLabelView reads the size from the
        // view still held in appraiseLabelView.
        newView = createLabelView();
        animateLabelSwap(oldView, newView);
        appraiseLabelView = newView;
        startUpdateAnimation();

    }

    private void openPickupDetail() {
        if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity) getActivity()).openTripFee(false);
        }
    }

    private void submitAppraise() {
        // The remark is filtered and then trimmed. The score is sent as text, so 0 is sent as "0",
        // and the selected tag's text is sent as the comment label id.
        String content = StringUtils.filterInput(appraiseContentEdit.getText().toString());
        String commentLabelId = appraiseLabelView.getLabelText();
        AppraiseDriverRequest request = new AppraiseDriverRequest();
        request.setOrderId(orderDetail.orderId);
        request.setScore("" + score);
        request.setRemark(content.trim());
        request.setCommentLabelId(commentLabelId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<AppraiseDriverResponse>>() {

            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<AppraiseDriverResponse> result) {
                // On a response with content, shows the server's status message and sets the host
                // title back to the detail view; a failure shows nothing here.
                if (result != null && result.getContent() != null) {
                    showToast(result.getContent().getCommentStatusMsg(), true);
                    if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
                        ((TripDetailActivity) getActivity()).resetTitleToDetail();
                    }
                    return false;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean isVaildResponse, Object result) {
                return false;
            }

        });
    }

    private void setSubmitEnabled(boolean isEnabled) {
        // Every submit rule above ends here; the button's visibility is handled separately by
        // refreshSelection and hideAppraiseViews.
        confirmButton.setEnabled(isEnabled);
    }

    private void openShareIfRequested() {
        // Asks the host TripDetailActivity to open sharing if it was requested; other hosts are
        // ignored.
        if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity) getActivity()).openShareIfRequested();
        }
    }

    @Override
    public void onOrderDetail(OrderDetailEntry orderDetail) {
        // Replaces the order, applies the promotion text again, and refreshes the grid columns,
        // button row, adapter data and collect badge. Driver name, price and the questionnaire
        // keep the values bound at creation.
        this.orderDetail = orderDetail;
        applyPromotionContent();
        list = (ArrayList) orderDetail.functionList;
        functionGrid.setNumColumns(calcGridColumns(list));
        fillFunctionButtons(list);
        functionAdapter.setData(list);
        view.findViewById(R.id.have_collect).setVisibility(orderDetail.driverInfo.isCollect ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so the touch is never consumed here.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Releases the honor helper created in initViews once the view is torn down.
        super.onDestroyView();
        if (appraiseHelper != null) {
            appraiseHelper.onDestroy();
        }
    }
}
