/*
 * Starts a web payment by launching CmbBankWebActivity with the pay string and a "back" flag set
 * to true. It also holds a receiver that turns one result broadcast into a single callback: it
 * reads the "result" int, passes it to the callback, then detaches itself through
 * unregisterReceiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.pay.paytype.cmbbank.CmbBankWebActivity;
import com.orhanobut.logger.Logger;

public class CmbBankPayHelper {

	public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;

	// 支付参数
	private String payInfo;
	// 广播接收者
	private BroadcastReceiver receiver;
	// 支付回调接口
	private PayFlow.PayResultCallback callback;
	// 上下文
	private Context context;
	// 广播的管理器
	private LocalBroadcastManager localBroadcastManager;
	// 标识是否收到回调方法，防止重复调用
	private boolean callbackReceived;

	{
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// callbackReceived makes the callback fire at most once, even if more broadcasts
				// arrive before the receiver is detached.
				if (!callbackReceived) {
					callbackReceived = true;
					// -100 is the value reported when the intent carries no "result" extra.
					int state = intent.getIntExtra("result", -100);
					Logger.d("PayUtil招商银行一网通支付callBack回调以及参数----->" + state);
					callback.onResult(state);
					unregisterReceiver();
				}
			}
		};
	}

	public CmbBankPayHelper(Context context, String payInfo, PayFlow.PayResultCallback callback) {
		this.context = context;
		this.payInfo = payInfo;
		this.callback = callback;
	}


	public void startPay() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7229, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7229, new Class[0], Void.TYPE);
			return;
		}
		Intent intent = new Intent(context, CmbBankWebActivity.class);
		intent.putExtra("back", true);
		intent.putExtra("payInfo", payInfo);
		context.startActivity(intent);
	}

	private void unregisterReceiver() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], Void.TYPE);
			return;
		}
		// Both fields are nulled after unregistering, so a second call finds them null and does
		// nothing.
		if (localBroadcastManager != null && receiver != null) {
			localBroadcastManager.unregisterReceiver(receiver);
			localBroadcastManager = null;
			receiver = null;
		}
	}

}
