/*
 * Lets the user rate the driver of an order from one to five stars, pick labels and write a
 * remark, then submits the comment. onCreate reads the order from the intent, fills the driver
 * header, builds three label sets and hides the label, remark and confirm views until a star is
 * chosen. The public static accessors expose private state and behaviour to code outside the
 * class. updateScore reveals the form, swaps in the label set for the chosen score and recomputes
 * whether submit is enabled. onClick submits the comment, closes the screen or slides in a
 * refreshed label panel.
 */
package com.ixratia.ucar.activity.trip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.AppraiseLabelView;
import com.ixratia.ucar.widget.SzRatingBigBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ClickGuard;
import unnamed.CommentSubmitCallback;
import unnamed.CommentSubmitRequest;
import unnamed.ContentTextWatcher;
import unnamed.DriverInfo;
import unnamed.DriverLabelListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LabelEntity;
import unnamed.LabelSet;
import unnamed.LabelValue;
import unnamed.MeetingRequest;
import unnamed.MeetingRequestCallback;
import unnamed.OrderDetail;
import unnamed.PilotConfig;
import unnamed.RatingChangeListener;
import unnamed.StringUtils;
import unnamed.TraceAspect;

/**
 * Acts as the click listener for the back title, the refresh-tag link and the confirm button.
 */
public class AppraiseDriverActivity extends BaseActivity implements View.OnClickListener {
    private TextView driverNameText;
    private TextView carTypeText;
    private TextView ratingText;
    private SzRatingBigBar ratingBar;
    private TextView judgeGeneralText;
    private RelativeLayout updateTagLayout;
    private View divider;
    private AppraiseLabelView labelView;
    private LinearLayout labelViewLayout;
    private TextView updateTag;
    private TextView contentText;
    private TextView confirmButton;

    private DriverInfo driverInfo;
    /**
     * Stars currently chosen. It is 0 until a rating arrives, and while it is 0 the form below the
     * rating bar stays hidden.
     */
    private int score = 0;

    private OrderDetail orderDetail;
    /**
     * Copied from orderDetail in onCreate and sent as the orderId parameter. It stays null when
     * the intent carries no order.
     */
    private String orderId;

    public static int getScore(AppraiseDriverActivity appraiseDriverActivity) {
        return appraiseDriverActivity.score;
    }


    public static void updateScore(AppraiseDriverActivity appraiseDriverActivity, int score) {
        // Returns early on an unchanged score, so choosing the same star again does not clear the
        // label selection further down.
        boolean updated = score != appraiseDriverActivity.score;
        if (!updated)
            return;


        appraiseDriverActivity.score = score;

        appraiseDriverActivity.judgeGeneralText.setVisibility(View.VISIBLE);
        switch (score) {
            case 1:
                appraiseDriverActivity.judgeGeneralText.setText(appraiseDriverActivity.getString(R.string.appraise_one_star));
                break;
            case 2:
                appraiseDriverActivity.judgeGeneralText.setText(appraiseDriverActivity.getString(R.string.appraise_two_star));
                break;
            case 3:
                appraiseDriverActivity.judgeGeneralText.setText(appraiseDriverActivity.getString(R.string.appraise_three_star));
                break;
            case 4:
                appraiseDriverActivity.judgeGeneralText.setText(appraiseDriverActivity.getString(R.string.appraise_four_star));
                break;
            case 5:
                appraiseDriverActivity.judgeGeneralText.setText(appraiseDriverActivity.getString(R.string.appraise_five_star));
                break;
            // Any score outside 1 to 5, 0 included, shows the five-star text.
            default:
                appraiseDriverActivity.judgeGeneralText.setText(appraiseDriverActivity.getString(R.string.appraise_five_star));
                break;
        }

        // The first scored choice reveals every part that onCreate hid.
        appraiseDriverActivity.labelViewLayout.setVisibility(View.VISIBLE);
        appraiseDriverActivity.updateTagLayout.setVisibility(View.VISIBLE);
        appraiseDriverActivity.divider.setVisibility(View.VISIBLE);
        appraiseDriverActivity.contentText.setVisibility(View.VISIBLE);
        appraiseDriverActivity.confirmButton.setVisibility(View.VISIBLE);

        // Score 5 uses the positive set, 4 the mixed set, and any other score the negative set.
        // The refresh link, just made visible, is hidden again when the chosen set has fewer than
        // 15 labels (0 included). A null set leaves it shown.
        if (score == 5) {
            appraiseDriverActivity.labelView.setAppraiseModel(appraiseDriverActivity.fiveStarLabels);
            if (appraiseDriverActivity.fiveStarLabels != null && appraiseDriverActivity.fiveStarLabels.getCount() == 0) {
                appraiseDriverActivity.updateTagLayout.setVisibility(View.GONE);
            } else if (appraiseDriverActivity.fiveStarLabels != null && appraiseDriverActivity.fiveStarLabels.getCount() < 15) {
                appraiseDriverActivity.updateTagLayout.setVisibility(View.GONE);
            }
        } else if (score == 4) {
            appraiseDriverActivity.labelView.setAppraiseModel(appraiseDriverActivity.fourStarLabels);
            if (appraiseDriverActivity.fourStarLabels != null && appraiseDriverActivity.fourStarLabels.getCount() == 0) {
                appraiseDriverActivity.updateTagLayout.setVisibility(View.GONE);
            } else if (appraiseDriverActivity.fourStarLabels != null && appraiseDriverActivity.fourStarLabels.getCount() < 15) {
                appraiseDriverActivity.updateTagLayout.setVisibility(View.GONE);
            }
        } else {
            appraiseDriverActivity.labelView.setAppraiseModel(appraiseDriverActivity.lowStarLabels);
            if (appraiseDriverActivity.lowStarLabels != null && appraiseDriverActivity.lowStarLabels.getCount() == 0) {
                appraiseDriverActivity.updateTagLayout.setVisibility(View.GONE);
            } else if (appraiseDriverActivity.lowStarLabels != null && appraiseDriverActivity.lowStarLabels.getCount() < 15) {
                appraiseDriverActivity.updateTagLayout.setVisibility(View.GONE);
            }
        }

        // Drops tags picked under the previous score, because each score uses a different set.
        // Labels are only shown when a model is set.
        AppraiseLabelView currentLabelView = appraiseDriverActivity.labelView;
        currentLabelView.clearSelection();
        if (currentLabelView.appraiseModel != null) {
            currentLabelView.showLabels(currentLabelView.appraiseModel.getLabels(true));
        }

        // Scores of 4 and 5 may submit with nothing else. Lower scores need a selected label or a
        // remark of at least 5 characters. For example, score 2 with no label and a 4-character
        // remark leaves submit disabled.
        if (score == 5 || score == 4) {
            appraiseDriverActivity.applySubmitEnabled(true);
        } else if (appraiseDriverActivity.hasLabelText()) {
            appraiseDriverActivity.applySubmitEnabled(true);
        } else if (appraiseDriverActivity.getContentTextLength() >= 5) {
            appraiseDriverActivity.applySubmitEnabled(true);
        } else {
            appraiseDriverActivity.applySubmitEnabled(false);
        }
    }

    /**
     * Public static wrapper that lets outside code switch the confirm button.
     */
    public static void setSubmitEnabled(AppraiseDriverActivity appraiseDriverActivity, boolean enabled) {
        appraiseDriverActivity.applySubmitEnabled(enabled);
    }

    /**
     * Public static wrapper for the remark length used in the submit rule.
     */
    public static int getContentLength(AppraiseDriverActivity appraiseDriverActivity) {
        return appraiseDriverActivity.getContentTextLength();
    }

    /**
     * Public static wrapper reporting whether any label is selected.
     */
    public static boolean hasLabels(AppraiseDriverActivity appraiseDriverActivity) {
        return appraiseDriverActivity.hasLabelText();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.trip_detail_appraise_driver);
        // The order arrives as a Serializable extra under orderDetailEntry. When it is absent,
        // orderId and driverInfo stay null.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetailEntry");
        if (orderDetail != null) {
            orderId = orderDetail.orderId;
            driverInfo = orderDetail.driverInfo;
        }

        initTitle(R.string.appraise_driver);
        findViewById(R.id.back_title).setOnClickListener(this);
        driverNameText = (TextView) findViewById(R.id.driver_name);
        carTypeText = (TextView) findViewById(R.id.car_type);

        ratingText = (TextView) findViewById(R.id.driver_rating_bar_text);
        ratingBar = (SzRatingBigBar) findViewById(R.id.driver_appraise_rating_bar);
        judgeGeneralText = (TextView) findViewById(R.id.judge_general_id);
        updateTagLayout = (RelativeLayout) findViewById(R.id.update_tag_layout);
        divider = findViewById(R.id.line2);
        labelView = (AppraiseLabelView) findViewById(R.id.appraise_label_view);
        labelViewLayout = (LinearLayout) findViewById(R.id.label_view_layout);
        updateTag = (TextView) findViewById(R.id.update_tag);
        updateTag.setOnClickListener(this);

        contentText = (TextView) findViewById(R.id.driver_appraise_content_text);
        confirmButton = (TextView) findViewById(R.id.comment_confirm);
        confirmButton.setOnClickListener(this);

        // The watcher and the label listener both receive this activity, so remark edits and label
        // changes can reach the submit state.
        contentText.addTextChangedListener(new ContentTextWatcher(this));
        labelView.emptyChangeListener = labelListener;

        if (driverInfo.collected) {
            driverNameText.setText(driverInfo.driverName + getString(R.string.has_collected));
        } else {
            driverNameText.setText(driverInfo.driverName);
        }

        carTypeText.setText(driverInfo.carModel + " " + driverInfo.carNumber);
        ratingText.setText(driverInfo.rating + "");
        // The bar starts at 0 stars. Setting touchable lets the user change the rating, and
        // changes go to a listener bound to this activity.
        ratingBar.setProgress(score);
        RatingChangeListener ratingChangeListener = new RatingChangeListener(this);
        ratingBar.targetBar = ratingBar;
        ratingBar.onRatingChangeListener = ratingChangeListener;
        ratingBar.touchable = true;
        // Label sets are built before any star can be chosen, so updateScore has data on the first
        // choice.
        initLabelData();
        labelViewLayout.setVisibility(View.GONE);
        updateTagLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        PilotConfig pilotConfig = PilotApp.getApplication().pilotConfig;
        // 如果开启会议
        if (pilotConfig != null && !TextUtils.isEmpty(pilotConfig.token) && orderDetail != null &&
                orderDetail.isMeeting && !TextUtils.isEmpty(orderDetail.meetingId)) {
            // The request shows neither a loading indicator nor network errors. Its params are
            // cleared before meetingId and respOne are added, and its callback gets both this
            // activity and the request.
            MeetingRequest meetingRequest = new MeetingRequest(context);
            meetingRequest.showNetworkError = false;
            meetingRequest.showLoading = false;
            String meetingId = orderDetail.meetingId;
            meetingRequest.params.clear();
            meetingRequest.params.put("meetingId", meetingId);
            meetingRequest.params.put("respOne", true);
            meetingRequest.request(new MeetingRequestCallback(this, meetingRequest));
        }
    }


    @SuppressLint({"UseSparseArrays"})
    private void initLabelData() {
        Map<Integer, LabelValue> fiveStarLabelsValue = new HashMap<>();
        List<LabelEntity> tags = AppConfig.Holder.getInstance().getLabelList(1);
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                LabelEntity label = tags.get(i);
                int id = label.labelId;
                String vale = label.name;
                LabelValue labelValue = new LabelValue();
                labelValue.text = vale;
                labelValue.positive = true;
                fiveStarLabelsValue.put(id, labelValue);
            }
            fiveStarLabels = new LabelSet(fiveStarLabelsValue, false);
        }

        Map<Integer, LabelValue> lowStarLabelsValue = new HashMap<>();
        List<LabelEntity> tags2 = AppConfig.Holder.getInstance().getLabelList(0);
        if (tags2 != null) {
            for (int i = 0; i < tags2.size(); i++) {
                LabelEntity label = tags2.get(i);
                int id = label.labelId;
                String vale = label.name;
                LabelValue labelValue = new LabelValue();
                labelValue.text = vale;
                labelValue.positive = false;
                lowStarLabelsValue.put(id, labelValue);
            }
            lowStarLabels = new LabelSet(lowStarLabelsValue, false);
        }

        Map<Integer, LabelValue> fourStarLabelsValue = new HashMap<>();
        // Starts from the positive map, which is empty when list 1 was null. A picked negative
        // label whose id matches a positive one replaces it.
        fourStarLabelsValue.putAll(fiveStarLabelsValue);
        List<LabelEntity> tags3 = pickRandomItems(tags2);
        for (int i = 0; i < tags3.size(); i++) {
            LabelEntity label = tags3.get(i);
            int id = label.labelId;
            String vale = label.name;
            LabelValue labelValue = new LabelValue();
            labelValue.text = vale;
            labelValue.positive = false;
            fourStarLabelsValue.put(id, labelValue);
        }
        fourStarLabels = new LabelSet(fourStarLabelsValue, true);
    }

    /**
     * Returns an empty list for null or empty input and the whole list when it has one item.
     * Otherwise it returns the items at the indexes LabelSet.randomIndexes gives for that size,
     * skipping any index at or past the end. For example, an empty list 0 makes the four-star set
     * hold positive labels only.
     */
    private static List<LabelEntity> pickRandomItems(List<LabelEntity> tags2) {
        List<LabelEntity> result = new ArrayList<>();
        if (tags2 != null && tags2.size() > 0) {
            if (2 > tags2.size()) {
                result.addAll(tags2);
            } else {
                ArrayList<Integer> indexList = LabelSet.randomIndexes(tags2.size());
                if (indexList != null) {
                    for (int i = 0; i < indexList.size(); i++) {
                        if (indexList.get(i) < tags2.size())
                            result.add(tags2.get(indexList.get(i)));
                    }
                }
            }
        }
        return result;
    }

    /**
     * True when the current label view reports selected tag text. An empty string counts as no
     * selection.
     */
    private boolean hasLabelText() {
        return !TextUtils.isEmpty(labelView.getSelectedTagsString());
    }

    private int getContentTextLength() {
        // Returns 0 until contentText has been bound in onCreate.
        return contentText != null ? contentText.getText().length() : 0;
    }

    private void applySubmitEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * Filled by initLabelData. The five-star and low-star sets stay null when AppConfig has no
     * list for them, and setAppraiseModel then receives null.
     */
    private LabelSet fiveStarLabels;
    private LabelSet fourStarLabels;
    private LabelSet lowStarLabels;
    private CommentSubmitRequest commentRequest;

    /**
     * One listener instance is shared by the first label view and each replacement panel made in
     * onClick.
     */
    private AppraiseLabelView.OnEmptyChangeListener labelListener = new DriverLabelListener(this);

    @Override
    public void onBackPressed() {
        // Back press reports RESULT_OK to the caller, the same as the back title click.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Describes onClick once per class. It is paired with each call in makeJP and passed to
     * TraceAspect.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("AppraiseDriverActivity.java", AppraiseDriverActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ixratia.ucar.activity.trip.AppraiseDriverActivity", "android.view.View", "v", "", "void"),
                526);
    }

    @Override
    public void onClick(View view) {
        // Created before the try so the finally block can hand it to TraceAspect.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // Without this guard, a double tap on confirm would build and send two comment
            // requests.
            if (!ClickGuard.isFastClick()) {
                switch (view.getId()) {
                    case R.id.comment_confirm:
                        String content = contentText.getText().toString();
                        // The remark is passed through StringUtils.clean before sending. The score
                        // goes as a string, and the labels go as the label view's selected-tags
                        // string.
                        String content2 = StringUtils.clean(content);
                        String label = labelView.getSelectedTagsString();
                        // A new request is made for each submit and kept in commentRequest. Its
                        // callback receives this activity.
                        commentRequest = new CommentSubmitRequest(context);
                        commentRequest.params.clear();
                        commentRequest.params.put("orderId", orderId);
                        commentRequest.params.put("score", "" + score);
                        commentRequest.params.put("remark", content2);
                        commentRequest.params.put("commentLabelId", label);
                        commentRequest.request(new CommentSubmitCallback(this));
                        break;
                    case R.id.back_title:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case R.id.update_tag:
                        // Above API level 12 the panel slides: the new view starts one width to
                        // the right and moves to 0 while the old view moves left by its width,
                        // both over 1000 ms. Lower levels only deselect and refresh the tags in
                        // place.
                        if (Build.VERSION.SDK_INT > 12) {
                            final int width = labelView.getWidth();
                            int height = labelView.getHeight();
                            final AppraiseLabelView newLabelView = new AppraiseLabelView(this);
                            newLabelView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                            newLabelView.setLeft(width);
                            // Chooses the set by score with the same rule as updateScore.
                            if (score == 5) {
                                newLabelView.setAppraiseModel(fiveStarLabels);
                            } else if (score == 4) {
                                newLabelView.setAppraiseModel(fourStarLabels);
                            } else {
                                newLabelView.setAppraiseModel(lowStarLabels);
                            }
                            newLabelView.refreshTags();
                            // Attaches the shared listener so label changes on the new panel still
                            // reach this activity.
                            newLabelView.emptyChangeListener = labelListener;
                            labelViewLayout.addView(newLabelView);
                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(labelView, "X", -labelView.getWidth());
                            animator1.setDuration(1000);
                            animator1.start();
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(newLabelView, "X", labelView.getWidth(), 0);
                            animator2.setDuration(1000);
                            final AppraiseLabelView oldLabelView = labelView;
                            // Once the new view is in place, the old one is removed. The new view
                            // then moves into its slot, so its slide offset is cleared.
                            animator2.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    labelViewLayout.removeView(oldLabelView);
                                    newLabelView.setTranslationX(0);
                                }
                            });
                            animator2.start();
                            // labelView switches to the new panel at once, so a submit during the
                            // slide reads the new selection. The old view is held only for removal
                            // when the animation ends.
                            labelView = newLabelView;
                            // Recomputes submit against the new panel with the updateScore rule.
                            // For example, score 3 with an 8-character remark stays enabled.
                            applySubmitEnabled(score == 5 || score == 4 || hasLabelText() || getContentTextLength() >= 5);

                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotation);
                            ImageView img = (ImageView) findViewById(R.id.update_image);
                            img.startAnimation(anim);
                        } else {
                            AppraiseLabelView currentLabelView = labelView;
                            currentLabelView.deselectAllTags();
                            currentLabelView.refreshTags();
                        }
                        break;
                }
            }
        } finally {
            // Runs in finally, so TraceAspect hears of every onClick, including clicks the
            // fast-click guard skipped and branches that threw.
            TraceAspect.aspectOf();
            TraceAspect.onMethodExecuted(joinPoint);
        }
    }

}
