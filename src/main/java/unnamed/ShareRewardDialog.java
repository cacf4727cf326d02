/*
 * Dialog offering a share reward, filled from a ShareRewardInfo that the constructor reads from
 * its Bundle under the key "shareRewardInfo". The constructor parses that info into an icon URL, a
 * title, content and button labels. onCreate inflates the layout, loads the icon and sets each
 * text only when it is non-empty, so otherwise the layout's own text stays. The content is styled
 * so yuan signs and digits appear in a red color resource. Button clicks are only forwarded to the
 * listener given through setListener; the dialog never dismisses itself in these handlers.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.ShareRewardInfo;

/**
 * 分享有礼弹框
 */
public class ShareRewardDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView rewardIcon;
    private Context context;
    private String iconUrl;
    /**
     * Default "" so that the empty checks in init skip fields the reward info did not provide.
     */
    private String title = "";
    private String content = "";
    private String confirmButton = "";
    private String cancelButton = "";
    private ShareRewardInfo shareRewardInfo;
    /**
     * May be null, in which case button clicks do nothing.
     */
    private ShareRewardListener listener;

    public interface ShareRewardListener {
        void onConfirm();

        void onCancel();
    }

    public ShareRewardDialog(Context context, int themeResID, Bundle bundle) {
        super(context, themeResID);

        this.context = context;
        if (bundle != null) {
            // A missing key or a null bundle leaves shareRewardInfo null, and every field keeps
            // its default.
            shareRewardInfo = (ShareRewardInfo) bundle.getSerializable("shareRewardInfo");
        }
        // Parsing runs in the constructor, so the fields are ready before onCreate calls init.
        parseRewardInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11011, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11012, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.share_reward_layout, null);
        setContentView(view);

        rewardIcon = (ImageView) view.findViewById(R.id.reward_coupon_icon);
        loadIcon();
        // Each button and text view keeps its layout text unless a non-empty value was parsed.
        if (!TextUtils.isEmpty(confirmButton)) {
            ((Button) view.findViewById(R.id.now_go)).setText(confirmButton);
        }

        if (!TextUtils.isEmpty(cancelButton)) {
            ((Button) view.findViewById(R.id.wait_button)).setText(cancelButton);
        }

        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.share_title)).setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.share_content)).setText(formatContent(content));
        }

        // The wait button reports cancel; the now-go button below reports confirm.
        view.findViewById(R.id.wait_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11016, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        view.findViewById(R.id.now_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11018, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

    }


    private void loadIcon() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11013, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty URL is loaded into rewardIcon through the SDK service; otherwise the bundled
        // reward_coupon_icon drawable is shown.
        if (!TextUtils.isEmpty(iconUrl)) {
            Sdk.getLocationService().loadImage(iconUrl, rewardIcon);
        } else {
            rewardIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.reward_coupon_icon));
        }
    }

    private SpannableStringBuilder formatContent(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 11014, new Class[]{String.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        for (int i = 0; i < content.length(); i++) {
            if (Character.toString(content.charAt(i)).equals("\u00a5") || Character.toString(content.charAt(i)).equals("\uffe5")) {
                StringUtils2.setColorSpan(builder, context.getResources().getColor(R.color.color_ff4444), i, i + "\uffe5".length());
            }
        }

        // Each digit gets its own span: "Get ¥10" colors ¥, 1 and 0 separately. Character.isDigit
        // also accepts non-ASCII digits.
        for (int i = 0; i < content.length(); i++) {
            if (Character.isDigit(content.charAt(i))) {
                StringUtils2.setColorSpan(builder, context.getResources().getColor(R.color.color_ff4444), i, i + 1);
            }
        }

        return builder;
    }

    public void setListener(ShareRewardListener listener) {
        this.listener = listener;
    }

    private void parseRewardInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11015, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (shareRewardInfo != null) {
            iconUrl = shareRewardInfo.getIcon();

            // With two or more desc entries, the first two become title and content and the rest
            // are ignored. With exactly one, only the title is set. A null or empty list keeps the
            // defaults.
            if (shareRewardInfo.getDesc() != null && shareRewardInfo.getDesc().size() >= 2) {
                title = (String) shareRewardInfo.getDesc().get(0);
                content = (String) shareRewardInfo.getDesc().get(1);
            } else if (shareRewardInfo.getDesc() != null && shareRewardInfo.getDesc().size() == 1) {
                title = (String) shareRewardInfo.getDesc().get(0);
                content = "";
            }

            // Button labels are overwritten only by non-empty values.
            if (!TextUtils.isEmpty(shareRewardInfo.getConfirmButton())) {
                confirmButton = shareRewardInfo.getConfirmButton();
            }

            if (!TextUtils.isEmpty(shareRewardInfo.getCancelButton())) {
                cancelButton = shareRewardInfo.getCancelButton();
            }
        }
    }
}
