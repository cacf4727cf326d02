/*
 * Shows a vehicle activity panel that either sends the user to a web page or fills this
 * FrameLayout with the activity's title and rules. show binds the child views on first use and
 * then takes one of two routes. If the tips URL is non-empty, it starts CommonWebActivity and
 * leaves the panel as it was. Otherwise it makes the panel visible, fills either the rule list or
 * the short linked text, and plays the entry animation on the parent layout. Clickable spans of
 * the inner URLSpanWithUnderline class either dial a number or open a web page. dismiss, also
 * reached through the cancel button, removes the rule rows, empties the short text and hides the
 * panel.
 */
package com.ixratia.vehicle.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.base.third.ui.RoundImageView;
import com.ixratia.vehicle.mode.RuleDescription;
import com.ixratia.vehicle.mode.VehicleActiveInfo;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.sdk.Sdk;

import unnamed.ResourceIds;
import unnamed.StringUtils2;

public class CarActivityView extends FrameLayout implements View.OnClickListener {

    private RoundImageView titleImage;
    private TextView titleText;
    private TextView shortText;
    private LinearLayout shortTextLayout;
    private LinearLayout longTextContainer;
    private TextView longText;
    private LinearLayout longTextLayout;
    private ImageView cancelButton;
    private Animation animation;
    private RelativeLayout parentLayout;
    /**
     * Guards initViews so the findViewById lookups and the cancel listener run only once.
     */
    private boolean initialized = false;
    /**
     * Text that show searches for in the activity tips and that the spans compare against to
     * decide between dialing and browsing; it is 12 characters long.
     */
    private String servicePhone = "400-123-4567";

    public CarActivityView(@NonNull Context context) {
        super(context);
    }

    public CarActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarActivityView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children come from the inflated layout, so this only works after this view's content exists;
     * dismiss relies on views bound by an earlier show.
     */
    private void initViews() {
        if(initialized) {
            return;
        }
        titleImage = (RoundImageView) findViewById(ResourceIds.Id.vih_anim_title_img);
        titleText = (TextView) findViewById(ResourceIds.Id.vih_anim_title);
        shortText = (TextView) findViewById(ResourceIds.Id.anim_txt_short);
        shortTextLayout = (LinearLayout) findViewById(ResourceIds.Id.anim_txt_short_layout);
        longTextContainer = (LinearLayout) findViewById(ResourceIds.Id.anim_txt_long_view);
        longText = (TextView) findViewById(ResourceIds.Id.anim_txt_long);
        longTextLayout = (LinearLayout) findViewById(ResourceIds.Id.anim_txt_long_layout);
        cancelButton = (ImageView) findViewById(ResourceIds.Id.anim_cancel);
        parentLayout = (RelativeLayout) findViewById(ResourceIds.Id.anim_parent);
        cancelButton.setOnClickListener(this);
        initialized = true;
    }

    @Override
    public void onClick(View mView) {
        if (mView.getId() == ResourceIds.Id.anim_cancel) {
            dismiss();
        }
    }

    /**
     * Rule rows are added by show and removed only here, so dismiss must run between two shows or
     * the rules are listed twice.
     */
    public void dismiss() {
        if (longTextContainer.getChildCount() != 0) {
            longTextContainer.removeAllViews();
        }
        shortText.setText("");
        setVisibility(View.GONE);
    }

    public void show(Context mContext, VehicleActiveInfo mData) {
        initViews();
        // The web route returns without touching visibility or the animation.
        if (mData.getTipsUrl().length() > 0) {
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putExtra("forwardurl", mData.getTipsUrl());
            intent.putExtra("title", "活动说明");
            mContext.startActivity(intent);
        } else {
            this.setVisibility(View.VISIBLE);
            // An image URL replaces the text title; the image is loaded bounded by the image
            // view's layout width and height, with the same default drawable passed for both
            // drawable arguments.
            if (mData.getImageUrl().length() > 0) {
                titleText.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = titleImage.getLayoutParams();
                Sdk.getLocationService().loadImageBounded(mData.getImageUrl(), titleImage, params.width, params.height, ResourceIds.Drawable2.defimg, ResourceIds.Drawable2.defimg);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(mData.getHuodongtitle());
                titleImage.setImageResource(ResourceIds.Drawable2.vehicle_anim_title);
            }
            // A non-empty rule list uses the long layout, with one inflated title/content row per
            // rule; otherwise the short layout shows the tips text with links.
            if (mData.getRuleDesc().size() > 0) {
                shortTextLayout.setVisibility(GONE);
                longTextLayout.setVisibility(VISIBLE);
                if (mData.getActiveTips().length() > 0) {
                    longText.setVisibility(VISIBLE);
                    longText.setText(mData.getActiveTips());
                } else {
                    longText.setVisibility(GONE);
                }
                for (RuleDescription rule : mData.getRuleDesc()) {
                    LinearLayout line = new LinearLayout(mContext);
                    View.inflate(mContext, ResourceIds.Layout.item_car_list_rules, line);
                    TextView title = (TextView) line.findViewById(ResourceIds.Id.car_list_rule_title);
                    TextView content = (TextView) line.findViewById(ResourceIds.Id.car_list_rule_content);
                    // Each rule title gets a trailing colon, so a title "Fuel" shows as "Fuel:".
                    title.setText(rule.getTitle() + ":");
                    content.setText(rule.getDesc());
                    longTextContainer.addView(line);
                }
            } else {
                String activityDescription = mData.getActiveTips();
                String linkUrl = mData.getActiveUrl();
                // Resets any scroll left over from an earlier display before the new text is set.
                shortText.scrollTo(0, 0);
                shortText.setMovementMethod(ScrollingMovementMethod.getInstance());
                shortTextLayout.setVisibility(VISIBLE);
                longTextLayout.setVisibility(GONE);
                // No service phone in the tips means at most one link, the detail link;
                // LinkMovementMethod is set in both cases so spans receive taps.
                if (activityDescription.indexOf(servicePhone) == -1) {
                    if (linkUrl.length() > 0) {
                        String descriptionText = activityDescription + "\n点击查看详情>>";
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(descriptionText);
                        // The appended caption is 8 characters, so the span runs from length-8 to
                        // length and covers just the caption after the newline.
                        spannableString.setSpan(new URLSpanWithUnderline(mContext, linkUrl), descriptionText.length() - 8, descriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        shortText.setText(spannableString);
                    } else {
                        shortText.setText(activityDescription);
                    }
                    shortText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // 12 is the length of the service phone number
                    int startPosition = activityDescription.indexOf(servicePhone);
                    int endPosition = startPosition + 12;
                    // The count decides how the text is split: one occurrence links it in the full
                    // text, and more occurrences are appended piece by piece.
                    int servicePhoneSum = StringUtils2.countOccurrences(activityDescription, servicePhone);
                    SpannableStringBuilder ssb;
                    String descriptionText;
                    if (servicePhoneSum == 1) {
                        ssb = new SpannableStringBuilder(activityDescription);
                        ssb.setSpan(new URLSpanWithUnderline(mContext, servicePhone), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // With several occurrences, ssb first holds only the text up to the end of
                        // the first phone, and the loop appends the rest.
                        descriptionText = activityDescription.substring(0, endPosition);
                        ssb = new SpannableStringBuilder(descriptionText);
                        ssb.setSpan(new URLSpanWithUnderline(mContext, servicePhone), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Link each further occurrence, appending the remaining text segment by segment
                    for (int i = 0; i < servicePhoneSum - 1; i++) {
                        // Moves past the current phone so the next indexOf finds the following
                        // occurrence; positions are now relative to the cut remainder. Example:
                        // with "Call " before it, the first phone spans 5..17 and ssb is "Call "
                        // plus the phone; for " or " plus the phone, the remainder starts at 17
                        // and its phone spans 4..16.
                        startPosition = startPosition + 12;
                        activityDescription = activityDescription.substring(startPosition);
                        startPosition = activityDescription.indexOf(servicePhone);
                        endPosition = startPosition + 12;
                        // On the last occurrence the whole remainder is appended, which keeps any
                        // text after the final phone; earlier passes append only up to the end of
                        // that phone.
                        if (i == servicePhoneSum - 2) {
                            SpannableStringBuilder ssb2 = new SpannableStringBuilder(activityDescription);
                            ssb2.setSpan(new URLSpanWithUnderline(mContext, servicePhone), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(ssb2);
                        } else {
                            SpannableStringBuilder ssb2 = new SpannableStringBuilder(activityDescription.substring(0, endPosition));
                            ssb2.setSpan(new URLSpanWithUnderline(mContext, servicePhone), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(ssb2);
                        }
                    }
                    if (linkUrl.length() > 0) {
                        SpannableStringBuilder ssb2 = new SpannableStringBuilder("\n点击查看详情>>");
                        // Here the caption sits after a leading newline, so the span is 1..9,
                        // covering its 8 characters.
                        ssb2.setSpan(new URLSpanWithUnderline(mContext, linkUrl), 1, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(ssb2);
                    }
                    shortText.setText(ssb);
                    shortText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            playAnimation(mContext, parentLayout, true, ResourceIds.Anim.anim_carlist);
        }
    }

    /**
     * Inner (non-static) class so onClick can read the outer servicePhone; ClickableSpan draws its
     * text underlined by default.
     */
    public class URLSpanWithUnderline extends ClickableSpan {
        private final String url;
        private Context context;

        public URLSpanWithUnderline(Context context, String url) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            // A span built with servicePhone dials; any other span's url is opened in
            // CommonWebActivity.
            if (servicePhone.equals(url)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("forwardurl", url);
                intent.putExtra("title", "活动说明");
                context.startActivity(intent);
            }
        }
    }

    /**
     * The animation is loaded once and cached, so later calls reuse the first resource whatever
     * animResId they pass; fill-after keeps the final frame applied.
     */
    private void playAnimation(Context mContext, View mView, boolean mFillAfter, int animResId) {
        synchronized (this) {
            if (animation == null) {
                animation = AnimationUtils.loadAnimation(mContext, animResId);
            }
        }
        animation.setFillAfter(mFillAfter);
        mView.startAnimation(animation);
    }
}
