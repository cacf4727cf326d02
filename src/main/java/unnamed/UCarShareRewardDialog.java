package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;

/**
 * 分享奖励弹窗
 */

public class UCarShareRewardDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private CircleImageView iconView;
    private String iconUrl;
    private String shareTitle = "";
    private String shareContent = "";
    private String confirmButton = "";
    private String cancelButton = "";
    private ShareRewardInfo rewardInfo;
    /**
     * Reads the "shareRewardInfo" serializable from the bundle. A null bundle or a missing entry
     * leaves every text empty and the icon on its default drawable.
     */
    public UCarShareRewardDialog(Context context, int theme, Bundle bundle) {
        super(context, theme);
        this.context = context;
        if (null != bundle) {
            rewardInfo = (ShareRewardInfo) bundle.getSerializable("shareRewardInfo");
        }
        // Must run here, before onCreate calls init, because init only reads the fields this
        // method fills.
        parseRewardInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15294, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.share_reward_layout, null);
        setContentView(dialogView);

        iconView = (CircleImageView) dialogView.findViewById(R.id.reward_coupon_icon);
        loadIcon();
        // An empty value keeps the text already in the layout, so a missing label, title or
        // content falls back to the layout's text.
        if (!TextUtils.isEmpty(confirmButton))
            ((Button) dialogView.findViewById(R.id.now_go)).setText(confirmButton);
        if (!TextUtils.isEmpty(cancelButton))
            ((Button) dialogView.findViewById(R.id.wait_button)).setText(cancelButton);
        if (!TextUtils.isEmpty(shareTitle))
            ((TextView) dialogView.findViewById(R.id.share_title)).setText(shareTitle);
        if (!TextUtils.isEmpty(shareContent))
            ((TextView) dialogView.findViewById(R.id.share_content)).setText(buildHighlightedText(shareContent));

        // Neither button dismisses the dialog here. Closing it is left to the callback, and with
        // no callback set a click does nothing.
        dialogView.findViewById(R.id.wait_button).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15299, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callback)
                    callback.onCancel();
            }
        });

        dialogView.findViewById(R.id.now_go).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15301, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callback)
                    callback.onConfirm();
            }
        });
    }

    private void loadIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty URL shows the bundled reward_coupon_icon instead of a remote image.
        if (!TextUtils.isEmpty(iconUrl))
            Sdk.getLocationService().loadImage(iconUrl, iconView);
        else
            iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.reward_coupon_icon));
    }

    // Highlights currency signs and digits in the content text
    private SpannableStringBuilder buildHighlightedText(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 15297, new Class[]{String.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        // For "Get ¥15 off" the spans land on ¥, 1 and 5, all in color_dbac6f.
        SpannableStringBuilder spannableWordtext = new SpannableStringBuilder(content);
        for (int i = 0; i < content.length(); i++) {
            // Both the ¥ sign and its full-width form ￥ are one char long, so the span covers
            // exactly position i.
            if (Character.toString(content.charAt(i)).equals("¥") || Character.toString(content.charAt(i)).equals("￥")) {
                StringUtils2.setColorSpan(spannableWordtext, context.getResources().getColor(R.color.color_dbac6f), i, i + "￥".length());
            }
        }

        for (int i = 0; i < content.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits, such as full-width ones.
            if (Character.isDigit(content.charAt(i))) {
                StringUtils2.setColorSpan(spannableWordtext, context.getResources().getColor(R.color.color_dbac6f), i, i + 1);
            }
        }
        return spannableWordtext;
    }

    public interface ShareRewardCallback {
        void onConfirm();

        void onCancel();
    }

    private ShareRewardCallback callback;

    public void setCallback(ShareRewardCallback callback) {
        this.callback = callback;
    }

    private void parseRewardInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == rewardInfo)
            return;

        iconUrl = rewardInfo.getIcon();
        // desc[0] is the title and desc[1] the content, and entries past the second are ignored.
        // One entry gives a title with empty content. A null or empty list leaves both empty.
        if (null != rewardInfo.getDesc() && rewardInfo.getDesc().size() >= 2) {
            shareTitle = rewardInfo.getDesc().get(0);
            shareContent = rewardInfo.getDesc().get(1);
        } else if (null != rewardInfo.getDesc() && rewardInfo.getDesc().size() == 1) {
            shareTitle = rewardInfo.getDesc().get(0);
            shareContent = "";
        }
        // Empty button labels are not copied, so the fields stay "" and init keeps the layout's
        // labels.
        if (!TextUtils.isEmpty(rewardInfo.getConfirmButton())) {
            confirmButton = rewardInfo.getConfirmButton();
        }
        if (!TextUtils.isEmpty(rewardInfo.getCancelButton())) {
            cancelButton = rewardInfo.getCancelButton();
        }
    }
}
