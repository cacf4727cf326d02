/*
 * Renders one concierge service order, received as a serialized argument, as a panel that shows
 * one of four sections: cancelled, dispatching, waiting for service or service over. The order's
 * numeric status code picks the section, and the user can rate and comment on a finished order.
 * onCreateView binds every view first and then calls showEntry, which dispatches to a per-state
 * method; the service-over states share one section and toggle its price, description and rating
 * widgets. Picking a star reveals the comment box and confirm button, and confirming posts the
 * score and text through MapiClient, reporting the outcome to the PanelListener and in a snackbar.
 * The host supplies the click listener for the call and cancel buttons and must set it before the
 * view is created.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mapi.conciergeService.ConciergeCommentRequest;
import com.lorvalix.utcar.ucar.trip.mapi.conciergeService.ConciergeCommentResponse;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;
import com.lorvalix.utcar.ucar.trip.widget.SzRatingBigBar;

import unnamed.ConciergeServicePanel;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarDispatcher;
import unnamed.StringUtils;
import unnamed.ToastBuilder;

/**
 * 私人管家服务 Panel Fragment
 */
public class ConciergeServiceFragment extends BaseFragment {
    /**
     * Comment length counter, refreshed by the text watcher registered in initViews.
     */
    private TextView opinionCountText;
    /**
     * Order currently shown; replaced by each non-null showEntry call and read later by
     * bindServerInfo, showAppraiseState and submitComment.
     */
    private PickupVipInfoResultEntry mEntry;
    /**
     * Star rating last picked on the editable bar; stays 0 until a star is chosen and is sent
     * unchanged with the comment.
     */
    private int score;
    /**
     * Told whether a comment succeeded or failed; may be left null, since both uses check for null
     * first.
     */
    private ConciergeServicePanel.PanelListener callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned and the fragment manager attaches it.
        View mFragmentView = inflater.inflate(R.layout.fragment_concierge_service, container, false);
        // The host must pass the order under this key; showEntry tolerates a null entry, but a
        // missing arguments bundle throws here.
        mEntry = (PickupVipInfoResultEntry) getArguments().getSerializable("pickupVipInfoResultEntry");
        // Views must be bound before showEntry, which writes into them.
        initViews(mFragmentView);
        showEntry(mEntry);
        return mFragmentView;
    }

    // fragment不销毁取消全部显示
    @Override
    public void closeSelf() {
        // Hiding instead of removing keeps the fragment and its views alive for a later showEntry;
        // isAdded avoids touching getActivity() while detached, and commitAllowingStateLoss avoids
        // an exception after the activity has saved its state.
        if (isAdded()) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .hide(this)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Looked up once in initViews; cancelLayout, dispatchingLayout, waitServiceLayout and
     * serviceOverLayout are the four sections the state methods switch between.
     */
    private ImageView closeButton;
    private TextView titleText;
    private LinearLayout cancelLayout;
    private LinearLayout dispatchingLayout;
    private TextView dispatchingText;
    private TextView dispatchingCancelConfirm;
    private LinearLayout waitServiceLayout;
    private LinearLayout waitServiceCallLayout;
    private LinearLayout waitServiceCancelLayout;
    private LinearLayout serviceOverLayout;
    private TextView priceDesText;
    private TextView serviceDescText;
    private LinearLayout appraiseLayout;
    private SzRatingBigBar appraiseRatingBar;
    private SzRatingBigBar appraisedRatingBar;
    private TextView appraiseDescText;
    private RelativeLayout appraiseOpinionArea;
    private EditText appraiseOpinionEdit;

    private TextView appraiseConfirmButton;
    /**
     * These four are re-pointed by each state method at the views inside the section it shows,
     * because the wait-service and service-over sections contain views with the same ids.
     */
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView stateHintText;
    private TextView stateText;

    private void initViews(View root) {
        closeButton = (ImageView) root.findViewById(R.id.close_bg);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        // Tapping the mark layout closes the panel the same way as the close button.
        View mark = root.findViewById(R.id.mark_layout);
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        titleText = root.findViewById(R.id.concierge_title);
        cancelLayout = root.findViewById(R.id.concierge_cancel);
        dispatchingLayout = root.findViewById(R.id.concierge_dispatching);
        dispatchingText = root.findViewById(R.id.concierge_dispatching_text);
        dispatchingCancelConfirm = root.findViewById(R.id.concierge_dispatching_cancel_confirm);
        // clickListener is read at this moment, so setClickListener must be called before
        // onCreateView; a later call does not reach these three views.
        dispatchingCancelConfirm.setOnClickListener(clickListener);

        waitServiceLayout = root.findViewById(R.id.concierge_wait_service);
        waitServiceCallLayout = root.findViewById(R.id.concierge_wait_service_call);
        waitServiceCallLayout.setOnClickListener(clickListener);
        waitServiceCancelLayout = root.findViewById(R.id.concierge_wait_service_cancel);
        waitServiceCancelLayout.setOnClickListener(clickListener);
        serviceOverLayout = root.findViewById(R.id.concierge_service_over);
        priceDesText = root.findViewById(R.id.trip_detail_price_des);
        serviceDescText = root.findViewById(R.id.concierge_service_description);
        appraiseLayout = root.findViewById(R.id.concierge_appraise);
        appraiseRatingBar = root.findViewById(R.id.concierge_service_appraise_rating_bar);
        appraisedRatingBar = root.findViewById(R.id.concierge_service_appraised_rating_bar);
        appraiseDescText = root.findViewById(R.id.concierge_service_appraise_description);
        appraiseOpinionArea = root.findViewById(R.id.concierge_service_appraise_opinion_area);
        appraiseOpinionEdit = root.findViewById(R.id.concierge_service_appraise_opinion);
        opinionCountText = root.findViewById(R.id.concierge_service_appraise_opinion_count);
        appraiseOpinionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length against 200, e.g. 37 characters gives "37/200"; this watcher
                // only displays the count and does not trim the text.
                opinionCountText.setText(s.length() + "/200");
            }
        });
        appraiseConfirmButton = root.findViewById(R.id.concierge_service_appraise_confirm);
        appraiseConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        // Picking a star on the editable bar switches it to per-star mode, reveals the comment box
        // and confirm button, shows the matching description and records the score;
        // showAppraiseState hides those views again and resets the bar.
        appraiseRatingBar.setRatingCallback(appraiseRatingBar, new SzRatingBigBar.RatingListener() {
            @Override
            public void onRatingChanged(View view, int rating) {
                appraiseRatingBar.setPerStarMode(true);
                appraiseOpinionArea.setVisibility(View.VISIBLE);
                appraiseConfirmButton.setVisibility(View.VISIBLE);
                showScoreDescription(rating);
                score = rating;
            }
        }, true);
        // The read-only bar used for a finished order hides the comment box and confirm button
        // whenever its rating changes, so they stay hidden while the stored score is shown.
        appraisedRatingBar.setRatingCallback(appraisedRatingBar, new SzRatingBigBar.RatingListener() {
            @Override
            public void onRatingChanged(View view, int rating) {
                appraisedRatingBar.setPerStarMode(false);
                appraiseOpinionArea.setVisibility(View.GONE);
                appraiseConfirmButton.setVisibility(View.GONE);
            }
        }, false);
    }

    private void submitComment() {
        // Disabled to block a second submission while the request is in flight. Only a reply
        // reporting failure or a request error makes it clickable again, so after a success it
        // stays disabled.
        appraiseConfirmButton.setClickable(false);
        // With a null entry the request is sent with none of its fields set.
        ConciergeCommentRequest mapi = new ConciergeCommentRequest();
        if (mEntry != null) {
            mapi.setOrderId(Integer.valueOf(mEntry.getPickupVipOrderId()));
            mapi.setScore(score);
            mapi.setCommentContent(appraiseOpinionEdit.getText().toString());
        }
        // getContext() must be a BaseActivity for this cast to succeed.
        MapiClient.send((BaseActivity) getContext(), mapi, new MapiCallback<HttpMapiResponse<ConciergeCommentResponse>>() {

            @Override
            public boolean onResponse(HttpMapiResponse<ConciergeCommentResponse> response) {
                // An empty reply fires neither the listener nor a snackbar.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                ConciergeCommentResponse content = response.getContent();
                // The listener is notified before the snackbar appears; the success message shows
                // the icon, while the failure branch shows the server's error text without it.
                if (content.getSuccess()) {
                    if (callback != null) {
                        callback.onCommentSuccess();
                    }
                    ToastBuilder builder = SnackBarDispatcher.create(getContext(), "评价已成功");
                    builder.setIconVisible(true);
                    builder.show();
                } else {
                    if (callback != null) {
                        callback.onCommentFail();
                    }
                    ToastBuilder builder = SnackBarDispatcher.create(getContext(), content.getErrorMessage());
                    builder.setIconVisible(false);
                    builder.show();
                    appraiseConfirmButton.setClickable(true);
                }
                return false;
            }

            @Override
            public boolean onError(boolean isCanceled, Object error) {
                appraiseConfirmButton.setClickable(true);
                return false;
            }
        });
    }

    /**
     * Can be called again after creation to refresh the panel; a null entry leaves the current
     * display untouched.
     */
    public void showEntry(PickupVipInfoResultEntry entry) {
        if (entry == null) {
            return;
        }
        // Stored before dispatching because bindServerInfo and showAppraiseState read mEntry, not
        // the parameter.
        mEntry = entry;
        titleText.setText(entry.getPickupVipTitle());
        // The status arrives as a string, e.g. "3003" selects the rating state; a null or
        // non-numeric value makes parseInt throw NumberFormatException.
        int status = Integer.parseInt(entry.getPickupVipOrderStatus());
        // A code with no case, e.g. 3006, updates only the title and leaves the sections as they
        // were.
        switch (status) {
            case 1001:
                showDispatchingState(entry);
                break;
            case 2001:
                showWaitServiceState();
                break;
            case 3001:
                showPendingPayState(entry);
                break;
            case 3002:
                showPayingState(entry);
                break;
            case 3003:
                showAppraiseState();
                break;
            case 3004:
                showFinishedState(entry);
                break;
            case 3005:
                showOverdueState();
                break;
            case 4001:
                showCancelState();
                break;
        }
    }


    /**
     * Each state method shows exactly one of the four sections and hides the other three.
     */
    private void showCancelState() {
        cancelLayout.setVisibility(View.VISIBLE);
        dispatchingLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        serviceOverLayout.setVisibility(View.GONE);
    }

    private void showDispatchingState(PickupVipInfoResultEntry entry) {
        cancelLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        serviceOverLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.VISIBLE);
        dispatchingText.setText(entry.getPickupVipServerMsg());
    }

    private void showWaitServiceState() {
        // Points the shared fields at the wait-service section before bindServerInfo fills them;
        // calling bindServerInfo first would write into the other section's views, or throw on a
        // first call while the fields are still null.
        avatarImage = (CircleImageView) waitServiceLayout.findViewById(R.id.concierge_image);
        nameText = waitServiceLayout.findViewById(R.id.concierge_name);
        stateHintText = waitServiceLayout.findViewById(R.id.concierge_state_hint);
        stateText = waitServiceLayout.findViewById(R.id.concierge_state);
        cancelLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.GONE);
        serviceOverLayout.setVisibility(View.GONE);
        // Filled before the section becomes visible; the status is 2001 here, so bindServerInfo
        // shows the server message as a hint when one exists.
        bindServerInfo();
        waitServiceLayout.setVisibility(View.VISIBLE);
        stateText.setText(getContext().getResources().getString(R.string.concierge_service_wait_service));
    }


    private void showPendingPayState(PickupVipInfoResultEntry entry) {
        // Same lookup as in showWaitServiceState but scoped to the service-over section, which
        // states 3001 to 3005 share.
        avatarImage = (CircleImageView) serviceOverLayout.findViewById(R.id.concierge_image);
        nameText = serviceOverLayout.findViewById(R.id.concierge_name);
        stateHintText = serviceOverLayout.findViewById(R.id.concierge_state_hint);
        stateText = serviceOverLayout.findViewById(R.id.concierge_state);
        cancelLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        bindServerInfo();
        serviceOverLayout.setVisibility(View.VISIBLE);
        // Price hint and description are both visible; the description carries the server message.
        priceDesText.setVisibility(View.VISIBLE);
        serviceDescText.setVisibility(View.VISIBLE);
        stateText.setText(entry.getPickupVipOrderStatusDesc());
        priceDesText.setText(getContext().getResources().getString(R.string.concierge_service_finish_wait_pay));
        serviceDescText.setText(entry.getPickupVipServerMsg());
    }

    private void showPayingState(PickupVipInfoResultEntry entry) {
        avatarImage = (CircleImageView) serviceOverLayout.findViewById(R.id.concierge_image);
        nameText = serviceOverLayout.findViewById(R.id.concierge_name);
        stateHintText = serviceOverLayout.findViewById(R.id.concierge_state_hint);
        stateText = serviceOverLayout.findViewById(R.id.concierge_state);
        cancelLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        bindServerInfo();
        serviceOverLayout.setVisibility(View.VISIBLE);
        priceDesText.setVisibility(View.VISIBLE);
        serviceDescText.setVisibility(View.VISIBLE);
        // The rating section is hidden while payment is in progress.
        appraiseLayout.setVisibility(View.GONE);
        stateText.setText(entry.getPickupVipOrderStatusDesc());
        priceDesText.setText(getContext().getResources().getString(R.string.concierge_service_finish_paying));
        serviceDescText.setText(entry.getPickupVipServerMsg());
    }

    private void showAppraiseState() {
        avatarImage = (CircleImageView) serviceOverLayout.findViewById(R.id.concierge_image);
        nameText = serviceOverLayout.findViewById(R.id.concierge_name);
        stateHintText = serviceOverLayout.findViewById(R.id.concierge_state_hint);
        stateText = serviceOverLayout.findViewById(R.id.concierge_state);
        cancelLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        bindServerInfo();
        serviceOverLayout.setVisibility(View.VISIBLE);
        priceDesText.setVisibility(View.VISIBLE);
        serviceDescText.setVisibility(View.GONE);
        appraiseLayout.setVisibility(View.VISIBLE);
        appraiseRatingBar.setVisibility(View.VISIBLE);
        // Starts outside per-star mode; the rating callback switches it on once the user picks a
        // star.
        appraiseRatingBar.setPerStarMode(false);
        appraisedRatingBar.setVisibility(View.GONE);
        appraiseDescText.setVisibility(View.VISIBLE);
        appraiseDescText.setText(getContext().getResources().getString(R.string.concierge_service_finish_comment_rate_description));
        // Comment box and confirm button stay hidden until a star is picked.
        appraiseOpinionArea.setVisibility(View.GONE);
        appraiseConfirmButton.setVisibility(View.GONE);
        stateText.setText(mEntry.getPickupVipOrderStatusDesc());
        priceDesText.setText(getContext().getResources().getString(R.string.concierge_service_finish_comment));
        // Clears the bar so each entry into this state starts at zero stars; the score field
        // itself is not reset here.
        appraiseRatingBar.setProgress(0);
    }

    private void showFinishedState(PickupVipInfoResultEntry entry) {
        avatarImage = (CircleImageView) serviceOverLayout.findViewById(R.id.concierge_image);
        nameText = serviceOverLayout.findViewById(R.id.concierge_name);
        stateHintText = serviceOverLayout.findViewById(R.id.concierge_state_hint);
        stateText = serviceOverLayout.findViewById(R.id.concierge_state);
        cancelLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        bindServerInfo();
        serviceOverLayout.setVisibility(View.VISIBLE);
        priceDesText.setVisibility(View.VISIBLE);
        serviceDescText.setVisibility(View.GONE);
        appraiseLayout.setVisibility(View.VISIBLE);
        appraiseRatingBar.setVisibility(View.GONE);
        appraisedRatingBar.setVisibility(View.VISIBLE);
        appraiseDescText.setVisibility(View.GONE);
        appraiseOpinionArea.setVisibility(View.GONE);
        appraiseConfirmButton.setVisibility(View.GONE);
        stateText.setText(getContext().getResources().getString(R.string.concierge_service_finish));
        priceDesText.setText(getContext().getResources().getString(R.string.concierge_service_finish_comment));
        // Passes the stored order score as the read-only bar's progress.
        appraisedRatingBar.setProgress(entry.getPickupVipOrderScore());
    }


    private void showOverdueState() {
        avatarImage = (CircleImageView) serviceOverLayout.findViewById(R.id.concierge_image);
        nameText = serviceOverLayout.findViewById(R.id.concierge_name);
        stateHintText = serviceOverLayout.findViewById(R.id.concierge_state_hint);
        stateText = serviceOverLayout.findViewById(R.id.concierge_state);
        cancelLayout.setVisibility(View.GONE);
        dispatchingLayout.setVisibility(View.GONE);
        waitServiceLayout.setVisibility(View.GONE);
        bindServerInfo();
        serviceOverLayout.setVisibility(View.VISIBLE);
        priceDesText.setVisibility(View.VISIBLE);
        serviceDescText.setVisibility(View.VISIBLE);
        appraiseLayout.setVisibility(View.GONE);
        appraiseRatingBar.setVisibility(View.VISIBLE);
        appraiseDescText.setVisibility(View.GONE);
        appraiseOpinionArea.setVisibility(View.GONE);
        appraiseConfirmButton.setVisibility(View.GONE);
        stateText.setText(getContext().getResources().getString(R.string.concierge_service_finish));
        priceDesText.setText(getContext().getResources().getString(R.string.concierge_service_finish_comment));
        // The overdue message goes in the description line while the rating section stays hidden.
        serviceDescText.setText(getContext().getResources().getString(R.string.concierge_service_finish_comment_overdue));
    }

    /**
     * Maps 1 to 5 stars to its description string; any other value, such as 0 or 6, falls back to
     * the five-star text.
     */
    private void showScoreDescription(int score) {
        appraiseDescText.setVisibility(View.VISIBLE);
        switch (score) {
            case 1:
                appraiseDescText.setText(getContext().getResources().getString(R.string.appraise_one_star));
                break;
            case 2:
                appraiseDescText.setText(getContext().getResources().getString(R.string.appraise_two_star));
                break;
            case 3:
                appraiseDescText.setText(getContext().getResources().getString(R.string.appraise_three_star));
                break;
            case 4:
                appraiseDescText.setText(getContext().getResources().getString(R.string.appraise_four_star));
                break;
            case 5:
                appraiseDescText.setText(getContext().getResources().getString(R.string.appraise_five_star));
                break;
            default:
                appraiseDescText.setText(getContext().getResources().getString(R.string.appraise_five_star));
                break;
        }
    }

    /**
     * Builds the label from name and id, e.g. an empty name with id 12 gives "编号12" and a name N
     * gives "N(编号12)". It must run after the state method has pointed avatarImage, nameText and
     * stateHintText at the visible section.
     */
    private void bindServerInfo() {
        String serverIdText;
        if (StringUtils.isEmpty(mEntry.getPickupVipServerName())) {
            serverIdText = "编号" + mEntry.getPickupVipServerId();
        } else {
            serverIdText = mEntry.getPickupVipServerName() + "(编号" + mEntry.getPickupVipServerId() + ")";
        }
        // Without an icon URL the avatar keeps whatever image it already had.
        if (!StringUtils.isEmpty(mEntry.getPickupVipServerIcon())) {
            Sdk.getLocationService().loadImage(mEntry.getPickupVipServerIcon(), avatarImage);
        }
        nameText.setText(serverIdText);
        // the server message is only shown as a hint while waiting for service
        if (!StringUtils.isEmpty(mEntry.getPickupVipServerMsg()) && Integer.parseInt(mEntry.getPickupVipOrderStatus()) == 2001) {
            stateHintText.setVisibility(View.VISIBLE);
            stateHintText.setText(mEntry.getPickupVipServerMsg());
        } else {
            // Hidden explicitly so a hint from an earlier wait-service display does not linger.
            stateHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Host-supplied listener for the dispatching-cancel, call and wait-cancel buttons.
     */
    private View.OnClickListener clickListener;

    /**
     * Must precede onCreateView, because initViews copies the current value into the three views.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCallback(ConciergeServicePanel.PanelListener callback) {
        this.callback = callback;
    }

}
