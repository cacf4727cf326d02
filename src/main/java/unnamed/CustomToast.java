/*
 * Shows in-app toasts by adding a view to the current activity's content frame instead of using
 * the system toast. The view fades in, fades out and is removed once its duration ends. Each
 * instance only fills in a ToastConfig; show posts that config to a shared handler, and all later
 * work runs from handler messages and posted runnables. handleShow either displays the config or
 * queues it while isShow is set. startAnimations schedules the fade-out and dismissal, and 200 ms
 * after dismiss, nextTask clears the flag and shows the next queued config. The view, container,
 * animations, flag and queue are static, so one toast at a time is attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.util.toast.customtoast.ToastView;

import com.orhanobut.logger.Logger;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class CustomToast implements ToastBuilder
{
	private static ToastView toastView; // 第一个参数activity context
	private static ViewGroup container;

	private static Handler handler;

	private static AlphaAnimation fadeInAnimation;
	private static AlphaAnimation fadeOutAnimation;

	private static boolean isShow = false;
	/**
	 * Holds at most two waiting configs; when it is full, add throws, and handleShow catches and
	 * logs the exception, so the extra toast is dropped.
	 */
	private static BlockingQueue<ToastConfig> queue = new LinkedBlockingDeque<ToastConfig>(2);

	static
	{
		// Bound to the looper of the thread that first loads this class; message 0 shows or queues
		// a config, and message 1 dismisses the current view.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					case 0:
						handleShow(msg);
						break;

					case 1:
						dismiss();
						break;
				}
			}
		};
	}

	/**
	 * Starts the 600 ms fade early enough that it ends as dismissTask fires at config.duration.
	 */
	private static final Runnable startFadeOutTask = new Runnable() {
		@Override
		public void run()
		{
			toastView.startAnimation(fadeOutAnimation);
		}
	};

	private static final Runnable dismissTask = new Runnable() {
		@Override
		public void run()
		{
			handler.sendEmptyMessage(1);
		}
	};

	// 如果有在等待排列的任务，执行下一个
	private static final Runnable nextTask = new Runnable() {
		@Override
		public void run()
		{
			// Cleared only here, after the 200 ms gap left by dismiss (or at once when nothing was
			// shown), so queued toasts never overlap.
			isShow = false;
			if (queue.size() > 0)
			{
				showToast(queue.remove());
			}
		}
	};

	/**
	 * While a toast is up, the config waits in the queue; otherwise it starts at once.
	 */
	private static void handleShow(Message msg)
	{
		try
		{
			ToastConfig config = (ToastConfig) msg.obj;
			if (isShow)
			{
				queue.add(config);
			}
			else
			{
				showToast(config);
			}
		}
		catch (Exception ex)
		{
			Log.e("CustomToast", Log.getStackTraceString(ex));
			Logger.e(Log.getStackTraceString(ex));
		}
	}

	/**
	 * Acts only while the view is attached, so a repeated message 1 does nothing. Clearing
	 * container and toastView makes the next toast look both up again for whichever activity is
	 * current.
	 */
	private static void dismiss()
	{
		try
		{
			if (toastView != null && toastView.getParent() != null)
			{
				toastView.setVisibility(View.GONE);
				container.removeView(toastView);
				container = null;
				toastView = null;
				// The next toast appears after this 200 ms gap plus the 200 ms delay inside
				// showToast.
				handler.postDelayed(nextTask, 200);
			}
		}
		catch (Exception ex)
		{
			Log.e("CustomToast", Log.getStackTraceString(ex));
			Logger.e(Log.getStackTraceString(ex));
		}
	}

	public static ToastBuilder makeText(Context context, String text, int duration)
	{
		ToastConfig config = new ToastConfig();
		config.text = String.valueOf(text);
		if (duration < 2000)
		{
			config.duration = 2000; // 默认展示时间2秒
		}

		if (duration == android.widget.Toast.LENGTH_SHORT)
		{
			config.duration = 2000;
		}
		else if (duration == android.widget.Toast.LENGTH_LONG)
		{
			config.duration = 3500; // 3.5秒
		}
		else
		{
			config.duration = duration;
		}

		// Fade-out starts 600 ms before the end so its animation finishes at dismissal; for
		// example LENGTH_LONG gives 3500 ms and a fade-out at 2900 ms, and LENGTH_SHORT gives 2000
		// ms and 1400 ms.
		config.fadeOutDelay = config.duration - 600;

		return new CustomToast(config).setText(text);
	}

	/**
	 * Attaches the prepared view, centred at wrap-content size, and starts its timed animations;
	 * exceptions are logged instead of thrown.
	 */
	private static void displayToast(Activity activity, ToastConfig config)
	{
		try
		{
			if (!prepareView(activity, config))
			{
				return;
			}
			if (toastView == null)
			{
				return;
			}
			// 增加viewgroup处理
			if (toastView.getParent() != null)
			{
				// remove the old one from its parent
				container.removeView(toastView);
			}
			ViewGroup.LayoutParams toastParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			FrameLayout.LayoutParams tempLayoutParams = (FrameLayout.LayoutParams) toastParams;
			tempLayoutParams.gravity = Gravity.CENTER;

			container.addView(toastView, toastParams);
			startAnimations(config);
		}
		catch (Exception ex)
		{
			Log.e("CustomToast", Log.getStackTraceString(ex));
			Logger.e(Log.getStackTraceString(ex));
		}
	}

	private static void showToast(final ToastConfig config)
	{
		// Set before the delay so that a show arriving during those 200 ms is queued and does not
		// start a second display.
		setIsShow(true);
		handler.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				// The activity is looked up when the delay ends, so the toast lands on whichever
				// activity is in front at that moment.
				Activity activity = Sdk.getApplication().getCurrentActivity();
				if (activity != null && !activity.isFinishing())
				{
					displayToast(activity, config);
				}
				if (toastView == null || toastView.getParent() == null)
				{
					// Nothing was shown, so clear the flag and move on to any waiting toast.
					handler.post(nextTask);
				}
			}
		}, 200);
	}

	/**
	 * Uses the content frame, or the decor view if that is absent, and creates the view on first
	 * use with this activity. Returns false when there is no activity, the activity is finishing,
	 * or no container is found.
	 */
	private static boolean prepareView(Activity activity, ToastConfig config)
	{
		if (activity != null && !activity.isFinishing())
		{
			try
			{
				if (container == null)
				{
					container = (ViewGroup) activity.findViewById(android.R.id.content);
				}
				// fullscreen-theme-support
				if (container == null)
				{
					container = (ViewGroup) activity.getWindow().getDecorView();
				}
			}
			catch (Exception ex)
			{
				Log.e("CustomToast", Log.getStackTraceString(ex));
				Logger.e(Log.getStackTraceString(ex));
			}
			if (container == null)
			{
				return false;
			}

			if (toastView == null)
			{
				toastView = new ToastView(activity);
			}
			// Null or empty text leaves the reused view showing its previous text.
			if (!TextUtils.isEmpty(config.text))
			{
				toastView.setToastText(config.text.trim());
			}
			if (config.iconVisible)
			{
				toastView.setToastIconVisible(true);
			}
			else
			{
				toastView.setToastIconVisible(false);
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Builds new 600 ms fades for each toast; for 2000 ms, the fade-in runs from 0 to 600, the
	 * fade-out from 1400 to 2000, and then message 1 is sent.
	 */
	private static void startAnimations(ToastConfig config)
	{
		fadeInAnimation = new AlphaAnimation(0f, 1.0f);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
		fadeOutAnimation.setDuration(600);
		fadeInAnimation.setDuration(600);
		toastView.setVisibility(View.VISIBLE);
		toastView.startAnimation(fadeInAnimation);
		handler.postDelayed(startFadeOutTask, config.fadeOutDelay);
		handler.postDelayed(dismissTask, config.duration);
	}

	private CustomToast selfRef = this;

	private CustomToast(ToastConfig config)
	{
		selfRef.config = config;
	}

	private ToastConfig config;

	/**
	 * Same mapping as makeText: LENGTH_SHORT becomes 2000 ms, LENGTH_LONG becomes 3500 ms, other
	 * values are used as milliseconds, and the fade-out start is recomputed.
	 */
	@Override
	public ToastBuilder setDuration(long duration)
	{
		if (duration < 2000)
		{
			config.duration = 2000; // 默认展示时间2秒
		}

		if (duration == android.widget.Toast.LENGTH_SHORT)
		{
			config.duration = 2000;
		}
		else if (duration == android.widget.Toast.LENGTH_LONG)
		{
			config.duration = 3500; // 3.5秒
		}
		else
		{
			config.duration = (int) duration;
		}

		config.fadeOutDelay = config.duration - 600;

		return this;
	}

	public ToastBuilder setText(String text)
	{
		if (config != null)
		{
			config.text = text;
		}
		return selfRef;
	}

	@Override
	public void setIconVisible(boolean visible)
	{
		if (config != null)
		{
			config.iconVisible = visible;
		}
	}

	@Override
	public void show()
	{
		// Sends the config object by reference, so setters called before it is displayed still
		// change what appears.
		handler.sendMessage(handler.obtainMessage(0, config));
	}

	/**
	 * Per-toast settings that the static display code reads after show.
	 */
	public static class ToastConfig
	{
		String text;
		int duration;
		int fadeOutDelay;
		boolean iconVisible;

		private ToastConfig()
		{

		}
	}

	private static void setIsShow(boolean isShow)
	{
		CustomToast.isShow = isShow;
	}
}
