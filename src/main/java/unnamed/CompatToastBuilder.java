/*
 * Adapts the shared CenterToast to ToastBuilder. Every builder wraps the same single instance, so
 * setters on any builder change the one toast that show displays. makeText sets text and duration
 * in a single chained call.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

public class CompatToastBuilder implements ToastBuilder
{
	public static ToastBuilder makeText(Context context, String text, long duration)
	{
		return new CompatToastBuilder(context).setText(text).setDuration(duration);
	}

	private Context mContext;
	private CenterToast toast;
	public CompatToastBuilder(Context context)
	{
		mContext = context;
		// Re-applies centre gravity each time a builder is made, because the underlying toast is
		// shared.
		toast = CenterToast.getInstance(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}
	@Override
	public ToastBuilder setDuration(long duration)
	{
		// Narrowed to int for the platform setDuration.
		toast.setDuration((int)duration);
		return this;
	}

	public ToastBuilder setText(String text)
	{
		toast.setText(text);
		return this;
	}

	@Override
	public void setIconVisible(boolean visible)
	{
		toast.setIconVisible(visible);
	}

	@Override
	public void show()
	{
		if (toast != null)
		{
			toast.show();
		}
	}

}
