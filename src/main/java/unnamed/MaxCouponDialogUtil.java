/*
 * Shows a coupon dialog with an amount and a text that closes itself after a countdown in seconds,
 * and records by calendar day whether it has been shown. The button, the close icon and the end of
 * the countdown each dismiss the dialog and run onConfirm, if given. The two clicks cancel the
 * timer first, so onConfirm does not run a second time from the timer. isShownToday and
 * markShownToday read and write the same preference file and key with the same yyyyMMdd format.
 * After markShownToday, isShownToday returns true until the local date changes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 最大优惠券弹窗工具类
 */
public class MaxCouponDialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示最大优惠券弹框
     * @param context 上下文
     * @param amount 金额
     * @param couponName 描述文案
     * @param countdown 倒计时时间（秒）
     * @param onConfirm 弹框关闭后的回调
     */
    public static void showMaxCouponDialog(Context context, int amount, String couponName,
                                           final int countdown, final Runnable onConfirm) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(amount), couponName, new Integer(countdown), onConfirm}, null, changeQuickRedirect, true, 1121, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // 创建自定义Dialog
        final Dialog dialog = new Dialog(context, R.style.UcarDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_max_coupon, null);

        // 获取视图引用
        TextView tvAmount = dialogView.findViewById(R.id.tv_title);
        TextView tvCouponName = dialogView.findViewById(R.id.tv_desc);
        final TextView tvButton = dialogView.findViewById(R.id.btn_know);
        View ivClose = dialogView.findViewById(R.id.iv_close);
        tvAmount.setText("¥" + amount);
        tvCouponName.setText(couponName);

        // 设置Dialog属性
        dialog.setContentView(dialogView);
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // button, the close icon or the timer.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Screen width minus 50dp of margin on each side; example: 1080px at density 3 gives
            // 1080 - 2 * 150 = 780px.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - (int) (50 * context.getResources().getDisplayMetrics().density) * 2;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.6f);
        }

        dialog.show();

        // 启动倒计时
        final CountDownTimer timer = new CountDownTimer(countdown * 1000, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Post-decrement shows the value before lowering it, so the first tick, which fires on
            // start, shows the full count, e.g. 5S, then 4S.
            int remainingSeconds = countdown;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 1124, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                tvButton.setText("我知道了(" + remainingSeconds-- + "S)");
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1125, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Reached only if neither button was clicked, since both cancel the timer before
                // dismissing.
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        }.start();

        // 设置按钮点击事件
        tvButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1126, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling before dismissal keeps onFinish from dismissing again and running
                // onConfirm a second time.
                timer.cancel();
                if (onConfirm != null) {
                    dialog.dismiss();
                    onConfirm.run();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // 设置关闭按钮点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1128, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The close icon behaves exactly like the button, including running onConfirm.
                timer.cancel();
                if (onConfirm != null) {
                    dialog.dismiss();
                    onConfirm.run();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 检查当天是否已经显示过弹框
     * @param context 上下文
     * @return true-已显示过，false-未显示过
     */
    public static boolean isShownToday(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1122, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        SharedPreferences sp = context.getSharedPreferences("max_coupon", Context.MODE_PRIVATE);
        // With no stored date the default cannot equal today's eight-digit date, so the method
        // returns false.
        String lastShowDate = sp.getString("KEY_MAX_COUPON_LAST_SHOW_DATE", "");
        // Formats with the device's default locale and time zone, so "today" follows the local
        // calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String todayDate = sdf.format(new Date());
        return todayDate.equals(lastShowDate);
    }

    /**
     * 标记当天已显示过弹框
     * @param context 上下文
     */
    public static void markShownToday(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1123, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String todayDate = sdf.format(new Date());

        SharedPreferences sp = context.getSharedPreferences("max_coupon", Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the in-memory value changes at once, so an
        // immediate isShownToday call already sees today's date.
        sp.edit().putString("KEY_MAX_COUPON_LAST_SHOW_DATE", todayDate).apply();
    }
}
