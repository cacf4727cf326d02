/*
 * Fragment base paired with BaseActivity. newInstance builds a fragment by class name with its
 * arguments and a callback, and onCreate hands non-null arguments to the handleArguments hook. The
 * helpers forward toasts, tip dialogs and self-closing to the host BaseActivity, but only when one
 * is attached and not finishing.
 */
package com.ixratia.ucar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import unnamed.FragmentCallback;

/**
 * 管辖Fragment。
 */
public class BaseFragment extends Fragment implements View.OnTouchListener {

	public FragmentCallback callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			handleArguments(arguments);
		}
	}

	/**
	 * Hook for subclasses. It is called during onCreate, and only when arguments are present.
	 */
	public void handleArguments(Bundle arguments) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (view != null) {
			// The root view consumes all touches so they do not reach views beneath this fragment.
			view.setOnTouchListener(this);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 实例化类
	 */
	public static Fragment newInstance(Context context,
			Class<? extends Fragment> fragClazz, Bundle arguments,
			FragmentCallback callback) {
		// fragClazz must be a BaseFragment subclass. The callback is stored as a field, not in the
		// argument bundle.
		Fragment fragment = Fragment
				.instantiate(context, fragClazz != null ? fragClazz.getName()
						: null, arguments);
		((BaseFragment) fragment).callback = callback;
		return fragment;
	}

	public final BaseActivity getBaseActivity() {
		FragmentActivity activity = getActivity();
		// Returns null when the fragment is detached or hosted by another activity type, which
		// turns the helpers below into no-ops.
		return activity != null && activity instanceof BaseActivity ? (BaseActivity) activity
				: null;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 重写Touch，用于View的拦截
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	public final void showToast(String message) {
		BaseActivity activity = getBaseActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.showToast(message);
		}
	}

	public final void showTipDialog(String message) {
		BaseActivity activity = getBaseActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.showTipDialog(message);
		}
	}

	/**
	 * 关闭自身
	 */
	public void closeSelf() {
		// First asks the activity to close it by class name, which pops a back stack entry or
		// removes a fragment with that tag. Only when that returns false does it remove this
		// instance directly.
		if (getBaseActivity() != null
				&& !getBaseActivity().closeFragment(getClass())) {
			getBaseActivity().removeFragment(this);
		}
	}
}
