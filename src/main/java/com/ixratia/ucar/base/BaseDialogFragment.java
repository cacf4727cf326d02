/*
 * Dialog fragment base built by BaseActivity.createFragment. newInstance instantiates the class by
 * name with the argument bundle and stores the callback. onViewCreated makes the root view consume
 * every touch, so touches do not fall through to views behind it.
 */
package com.ixratia.ucar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import unnamed.FragmentCallback;

/**
 * Dialog基类
 */
public class BaseDialogFragment extends DialogFragment implements
		View.OnTouchListener {

	public FragmentCallback callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (view != null) {
			view.setOnTouchListener(this);
		}
		super.onViewCreated(view, savedInstanceState);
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
	 * 实例化类
	 */
	public static Fragment newInstance(Context context,
			Class<? extends Fragment> fragClazz, Bundle arguments,
			FragmentCallback callback) {
		// fragClazz must be a BaseDialogFragment subclass. The callback is held as a plain field,
		// not in the argument bundle.
		Fragment fragment = Fragment.instantiate(context,
				fragClazz != null ? fragClazz.getName() : null, arguments);
		((BaseDialogFragment) fragment).callback = callback;
		return fragment;
	}

	/**
	 * 重写Touch，用于View的拦截
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes every event that reaches the root view.
		return true;
	}

}
