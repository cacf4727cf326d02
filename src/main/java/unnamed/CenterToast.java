/*
 * Shows one process-wide toast that uses a custom layout and sits in the centre of the screen,
 * with a text view and an icon that can be hidden. getInstance builds the toast once on the
 * application context, using double-checked locking, and caches its text and icon views. setText
 * and setIconVisible then change those cached views, so every caller reuses and overwrites the
 * same toast. After each text change, a one-shot layout listener picks the text alignment from the
 * number of lines rendered.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.ixratia.ucar.pilot.R;

public class CenterToast extends Toast
{
	/**
	 * Volatile so that a thread passing the unlocked null test in getInstance sees a fully built
	 * instance.
	 */
	private static volatile CenterToast instance = null;
	private static Object LOCK = new Object();

	private LayoutInflater inflater;
	private View view;

	private TextView textView;
	private ImageView iconView;

	/**
	 * Waits for the next global layout so that getLineCount reflects the new text; two or more
	 * lines are left-aligned and vertically centred, and a single line is fully centred.
	 */
	private static void adjustGravity(final TextView textView)
	{
		textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout()
			{
				if (textView.getLineCount() >= 2)
				{
					textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				else
				{
					textView.setGravity(Gravity.CENTER);
				}
				// Unregisters itself so the check runs once per setText call, not on every later
				// layout pass; the deprecated method name is why the warning is suppressed.
				textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private CenterToast(Context context)
	{
		super(context);
	}

	public static CenterToast getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (LOCK)
			{
				if (instance == null)
				{
					// Uses the application context so the shared instance does not keep the
					// caller's activity alive.
					final Context appContext = context.getApplicationContext();
					instance = new CenterToast(appContext);
					instance.inflater = LayoutInflater.from(appContext);
					instance.view = instance.inflater.inflate(R.layout.toast_layout, null);
					instance.setView(instance.view);
					instance.setGravity(Gravity.CENTER, 0, 0);
					instance.textView = (TextView) instance.view.findViewById(R.id.TextViewInfo);
					instance.iconView = (ImageView) instance.view.findViewById(R.id.toastimg);
					instance.setDuration(LENGTH_SHORT); // 默认2秒
				}
			}
		}
		return instance;
	}

	@Override
	public void show()
	{
		super.show();
	}

	@Override
	public void setText(CharSequence text)
	{
		// Goes through the shared instance, which is this same object because only one is ever
		// built.
		instance.textView.setText(text);
		adjustGravity(instance.textView);
	}

	public void setIconVisible(boolean visible)
	{
		if (visible)
		{
			instance.iconView.setVisibility(View.VISIBLE);
		}
		else
		{
			instance.iconView.setVisibility(View.GONE);
		}
	}
}
