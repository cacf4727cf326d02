/*
 * Reads a redeem code from clipboard text and opens the redeem screen with it. tryRedeemCoupon
 * checks a config switch, extracts a code with extractCouponCode and stores it in the static
 * couponCode. It then opens the screen directly when the stored login flag is set, or after a
 * login flow otherwise, and clears the clipboard. startRedeemActivity reads couponCode, so a code
 * must be stored before it runs, and a later call overwrites the code a pending login will use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 兑换码工具
 */
public class RedeemCouponHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by tryRedeemCoupon and read by startRedeemActivity; it is not cleared after use.
     */
    private static String couponCode;

    /**
     * 检查剪切板上内容是否有兑换码内容，有则执行兑换逻辑
     * @return 始终为 false
     */
    public static boolean tryRedeemCoupon(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1302, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // With the switch off, the clipboard is neither read nor cleared.
        if (!BaseConfig.getInstance().getOpenClipboardVerifyCode()) {
            return false;
        }
        CharSequence clipboardText = ClipboardUtils.getClipboardText(activity);
        String code = extractCouponCode(clipboardText);
        // When no code is found, nothing is stored or opened and the clipboard is left as is.
        if (!TextUtils.isEmpty(code)) {
            couponCode = code;
            if (isLoggedIn()) {
                startRedeemActivity(activity);
            } else {
                loginThenRedeem(activity);
            }
            // Clearing the clipboard right away means the next call finds no code and does not
            // redeem the same text twice.
            ClipboardUtils.setClipboardText(activity, "");
        }

        return false;
    }

    /**
     * 打开兑换码页面
     */
    public static void startRedeemActivity(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 1303, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The screen is named by a class string, and the code travels as the "code" extra; it is
        // null if no code has been stored yet.
        intent.setClassName(ctx, "com.lorvalix.utcar.usercenter.redeem.activity.RedeemCouponActivity");
        Bundle bundle = new Bundle();
        bundle.putString("code", couponCode);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    private static String extractCouponCode(CharSequence sequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sequence}, null, changeQuickRedirect, true, 1304, new Class[]{CharSequence.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty clipboard text yields null.
        if (TextUtils.isEmpty(sequence)) {
            return null;
        }
        String text = sequence.toString();

        // The text must begin with a fixed bracketed prefix, otherwise no code is returned.
        if (!text.startsWith("【示例出行】")) {
            return null;
        }
        // First form: the code sits between a space followed by ¥ (U+00A5) and the last ¥ followed
        // by a space; for "<prefix> ¥AB12¥ x", start+2 is 'A' and end is the closing ¥, giving
        // "AB12". If the opening pair is found but no later closing pair, null is returned without
        // trying the full-width form.
        int start = text.indexOf(" \u00a5");
        if (start > 0) {
            int end = text.lastIndexOf("\u00a5 ");
            if (end > start) {
                return text.substring(start + 2, end);
            }
        } else {
            // Second form: the code sits between the first and last full-width ¥ (U+FFE5); for
            // "<prefix>￥AB12￥" this gives "AB12". With only one ￥, end equals start and null is
            // returned.
            start = text.indexOf("\uffe5");
            if (start > 0) {
                int end = text.lastIndexOf("\uffe5");
                if (end > start) {
                   return text.substring(start + 1, end);
                }
            }
        }

        return null;
    }

    private static boolean isLoggedIn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1305, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Login state comes from the stored "IsLogin" flag, defaulting to false when it is absent.
        return PrefsStore.getBoolean("IsLogin", false);
    }

    private static void loginThenRedeem(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1306, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // After a successful verification, onResult opens the screen with whatever couponCode
        // holds then; onCancel does nothing, and the clipboard has already been cleared, so that
        // code is not redeemed.
        LoginFlow.startVerify(activity, new BindResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Intent data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1307, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                startRedeemActivity(activity);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
