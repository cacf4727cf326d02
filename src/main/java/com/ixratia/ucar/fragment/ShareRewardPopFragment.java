/*
 * Builds a share-reward pop-up from a ShareRewardInfo passed under the "shareRewardInfo" argument.
 * The pop-up has an icon loaded from a URL or a bundled fallback, a title, a content line and two
 * buttons. Text fields start empty and are replaced only by non-empty values from the info, so a
 * view left untouched keeps the text from its layout. Currency signs and digits in the content are
 * coloured red, and clicks on the backdrop and on both buttons go to separate listener classes.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.ImageLoader;
import unnamed.NowGoClickListener;
import unnamed.RewardMarkClickListener;
import unnamed.ShareRewardInfo;
import unnamed.SpanUtil;
import unnamed.WaitButtonClickListener;

/**
 * Description 分享有礼弹窗广告
 */
public class ShareRewardPopFragment extends BaseFragment {
    private String iconUrl;
    private String titleText = "";
    private String contentText = "";
    private String goButtonText = "";
    private String waitButtonText = "";

    private ShareRewardInfo rewardInfo;

    private View view;
    private ImageView rewardIcon;


    /**
     * Arguments go through setArguments, so they survive the system recreating the fragment.
     */
    public static final ShareRewardPopFragment newInstance(Bundle args) {
        ShareRewardPopFragment popFragment = new ShareRewardPopFragment();
        popFragment.setArguments(args);
        return popFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null)
            rewardInfo = (ShareRewardInfo) args.getSerializable("shareRewardInfo");

        if (rewardInfo != null) {
            iconUrl = rewardInfo.iconUrl;
            // The first text is the title and the second is the content; any entries after the
            // second are ignored.
            if (rewardInfo.texts != null && rewardInfo.texts.size() >= 2) {
                titleText = rewardInfo.texts.get(0);
                contentText = rewardInfo.texts.get(1);
            } else if (rewardInfo.texts != null && rewardInfo.texts.size() == 1) {
                titleText = rewardInfo.texts.get(0);
                contentText = "";
            }

            if (!TextUtils.isEmpty(rewardInfo.goButtonText)) goButtonText = rewardInfo.goButtonText;
            if (!TextUtils.isEmpty(rewardInfo.waitButtonText))
                waitButtonText = rewardInfo.waitButtonText;
        }
        view = inflater.inflate(R.layout.share_reward_layout, null);
        rewardIcon = (ImageView) view.findViewById(R.id.reward_coupon_icon);
        // A null or empty URL falls back to the bundled coupon drawable.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().displayImage(iconUrl, rewardIcon);
        } else {
            rewardIcon.setImageDrawable(getResources().getDrawable(R.drawable.reward_coupon_icon));
        }

        if (!TextUtils.isEmpty(goButtonText))
            ((Button) view.findViewById(R.id.now_go)).setText(goButtonText);
        if (!TextUtils.isEmpty(waitButtonText))
            ((Button) view.findViewById(R.id.wait_button)).setText(waitButtonText);

        if (!TextUtils.isEmpty(titleText))
            ((TextView) view.findViewById(R.id.share_title)).setText(titleText);

        if (!TextUtils.isEmpty(contentText)) {
            TextView shareContent = (TextView) view.findViewById(R.id.share_content);
            String contentMessage = contentText;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentMessage);
            // Colours each half-width or full-width yen sign, one character at a time.
            for (int i = 0; i < contentMessage.length(); i++) {
                String temp = Character.toString(contentMessage.charAt(i));
                if (temp.equals("¥") || temp.equals("￥"))
                    SpanUtil.setForegroundColor(spannableStringBuilder, getActivity().getResources().getColor(R.color.color_ff4444), i, i + 1);
            }
            // A second pass colours every digit, so for content "满50减¥10" the characters 5, 0, ¥,
            // 1 and 0 turn red and the others keep the default colour.
            for (int i = 0; i < contentMessage.length(); i++) {
                if (Character.isDigit(contentMessage.charAt(i))) {
                    SpanUtil.setForegroundColor(spannableStringBuilder, getActivity().getResources().getColor(R.color.color_ff4444), i, i + 1);
                }
            }
            shareContent.setText(spannableStringBuilder);
        }
        ///事件监听
        view.findViewById(R.id.mark_layout).setOnClickListener(new RewardMarkClickListener(this));
        view.findViewById(R.id.wait_button).setOnClickListener(new WaitButtonClickListener(this));
        view.findViewById(R.id.now_go).setOnClickListener(new NowGoClickListener(this));
        return view;
    }

    public interface OnRewardActionListener {
        void onGoClick();

        void onWaitClick();
    }
}
