/*
 * Base activity that sets up shared screen plumbing for its subclasses. In onCreate it sets the
 * layout named by a ContentView annotation, then creates a weak-reference Handler, takes the
 * support FragmentManager, registers a local receiver for the login-error action, and shows a
 * network dialog when offline. Toasts and the loading overlay are posted through that handler. The
 * fragment helpers all go through the same manager and tag fragments by class name, so
 * closeFragment(Class) can find them later. onDestroy cancels the requests that apply() matches,
 * clears handler messages, dismisses the network dialog and unregisters the receiver.
 */
package com.ixratia.ucar.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.pilot.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import unnamed.AppConfig3;
import unnamed.Analytics;
import unnamed.ConfigReader;
import unnamed.ContentView;
import unnamed.CustomToast;
import unnamed.DefaultTipListener;
import unnamed.DialogBuilder;
import unnamed.DialogListener;
import unnamed.DialogParams;
import unnamed.ErrorLoginReceiver;
import unnamed.FragmentCallback;
import unnamed.LoadingTask;
import unnamed.Logger2;
import unnamed.NetworkDialogDismissListener;
import unnamed.NetworkErrorListener;
import unnamed.NetworkUtils;
import unnamed.RequestFilter;
import unnamed.RequestHolder;
import unnamed.Request;
import unnamed.ShowLongToastTask;
import unnamed.ShowToastTask;
import unnamed.ViewInjector;

/**
 * 集中处理Activity的事件
 */
/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity implements RequestFilter {

	/**
	 * Set to this in onCreate after the layout is applied. The network check, analytics calls and
	 * dialogs all read it.
	 */
	public Context context;
	public PilotApp app;

	/**
	 * Assigned in onCreate. While it is null, the fragment helpers return early or return null.
	 */
	public FragmentManager manager;

	/**
	 * Flags for showFragment. ANIM_DEFAULT sets no custom animation, and any value outside 0 to 4
	 * falls back to the bottom slide, as ANIM_BOTTOM does.
	 */
	public static final int ANIM_BOTTOM = 0;
	public static final int ANIM_LEFT = 1;
	public static final int ANIM_RIGHT = 2;
	public static final int ANIM_DEFAULT = 3;
	public static final int ANIM_FADE = 4;

	// Handler的静态子类
	public static final class WeakHandler extends Handler {

		/**
		 * A weak reference, so messages still queued on this handler do not keep a finished
		 * activity reachable.
		 */
		private WeakReference<Activity> activityRef = null;

		public WeakHandler(Activity activity) {

			this.activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public final void handleMessage(Message msg) {

			if (activityRef.get() != null && activityRef.get().isFinishing()) {
			}
		}
	}

	/**
	 * Created in onCreate on the thread running lifecycle callbacks, so it posts to that thread's
	 * looper. showToast, showLongToast and showLoading need it to exist.
	 */
	public WeakHandler handler;

	/**
	 * Initialised at construction from the application instance, so it is ready before onCreate
	 * registers the receiver.
	 */
	public LocalBroadcastManager lbmBase = LocalBroadcastManager
			.getInstance(PilotApp.getApplication());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getClass returns the runtime subclass, so a subclass can declare its layout through the
		// ContentView annotation instead of calling setContentView itself.
		Class<?> clazz = getClass();
		ContentView contentView = (ContentView) clazz
				.getAnnotation(ContentView.class);

		if (contentView != null) {
			int contentViewID = contentView.value();
			Method method;
			try {
				// Looking up the public setContentView(int) makes the call dispatch to the
				// override below, which runs onInjectView after inflation. Any failure is printed,
				// and onCreate carries on with no layout.
				method = clazz.getMethod("setContentView",
						new Class[] { Integer.TYPE });
				method.setAccessible(true);
				method.invoke(this, contentViewID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The context must be assigned before checkNetworkAndShowError at the end, because that
		// call passes it to NetworkUtils and DialogBuilder.
		this.context = this;
		this.handler = new WeakHandler(this);
		manager = getSupportFragmentManager();
		app = PilotApp.getApplication();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixratia.ACTION_ERROR_LOGIN");
		// The receiver field stays registered until onDestroy unregisters it.
		lbmBase.registerReceiver(receiver, filter);
		// 检查是否联网，根据设置进行确认和跳转
		checkNetworkAndShowError();
	}

	/**
	 * 用于检查网络是否可用，如果不可用就弹出网络设置窗口。
	 */
	public void checkNetworkAndShowError() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showNetworkError();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(context);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(context);
		// isActive only moves from false to true here. Nothing in this class sets it back to
		// false.
		if (!isActive) {
			isActive = true;
		}
	}

	/**
	 * 
	 * @param msg
	 *            显示一个短的Toast
	 */
	public void showToast(String msg) {
		// Posting through the handler lets callers on other threads show a toast on the activity's
		// thread.
		handler.post(new ShowToastTask(this, msg));
	}

	/**
	 * 
	 * @param msg
	 *            显示一个长的Toast
	 */
	public void showLongToast(String msg) {
		handler.post(new ShowLongToastTask(this, msg));
	}

	/**
	 * 
	 * @param msg
	 *            显示一个自定义的Toast
	 */
	public static void showGlobalToast(String msg) {
		// Uses the application's base context, so it can be called statically without any activity
		// instance.
		CustomToast toast = CustomToast
				.make(PilotApp.getApplication().getBaseContext());
		toast.setText(msg);
		toast.show();
	}

	/**
	 * 显示一个提示框，传入一个消息的String的类型。
	 * 
	 * @param msg
	 */
	public void showTipDialog(String msg) {
		showTipDialog(msg, new DefaultTipListener(this));
	}

	/**
	 * 显示一个Dialog，传递一个String的信息，再传递一个我们自己实现的回调函数。点确定还是点取消，有逻辑的处理
	 * 
	 * @param msg
	 *            显示的信息
	 * @param listener
	 *            回调函数
	 */
	public void showTipDialog(String msg, DialogListener listener) {
		// 构造一个DialogParams的对象，用于保存和传递字符串。
		DialogParams dialogParams = DialogParams.singleButton(msg,
				getString(R.string.action_sure));
		// 新建一个DialogBuilder，传递给他一个封装好的字符串的对象。启动这个类。
		new DialogBuilder().show(context, dialogParams, listener);
	}

	/**
	 * 显示动画
	 * 
	 * @param showLoading
	 *            是否显示动画
	 */
	public void showLoading(final boolean showLoading) {
		// This only works when the current layout has a FrameLayout with id base_loading. Without
		// one it does nothing.
		FrameLayout contentView = (FrameLayout) findViewById(R.id.base_loading);
		if (null != contentView) {
			handler.post(new LoadingTask(this, contentView, showLoading));
		}
	}

	ImageView _imageView1 = null;
	public AnimationDrawable _animaition = null;

	public final void startAnimationLoading(View inflate) {

		// The inflated view must contain an ImageView with id animation_view. setOneShot(false)
		// makes the frame animation loop until something stops it through the public _animaition
		// field.
		_imageView1 = (ImageView) inflate.findViewById(R.id.animation_view);
		_imageView1.setBackgroundResource(R.anim.animation_loading);

		_animaition = (AnimationDrawable) _imageView1.getBackground();
		_animaition.setOneShot(false);
		_animaition.start();
	}

	/**
	 * 初始化页面标题
	 */
	public void initTitle(String title) {
		((TextView) findViewById(R.id.base_title)).setText(title);
	}

	/**
	 * Resolves the string resource, then sets it on the layout's base_title TextView.
	 */
	public void initTitle(int resId) {
		((TextView) findViewById(R.id.base_title)).setText(getString(resId));
	}

	public boolean isActive = false;

	@Override
	public void onDestroy() {

		// A subclass returns false from isCancelWhenQuit to let its requests outlive the screen.
		// cancelAll(this) passes this activity as the RequestFilter, so apply() decides which
		// requests are dropped.
		if (isCancelWhenQuit()) {
			// 退出时取消本页面发出的未完成请求
			RequestHolder.RequestUnit requestUnit = RequestHolder.RequestUnit
					.getInstance(this);
			if (AppConfig3.IS_DEBUG) {
				Logger2.debug("RequestUnit", "cancelPendingRequests");
			}
			if (requestUnit.requestQueue != null && this != null) {
				if (AppConfig3.IS_DEBUG) {
					Logger2.debug("RequestUnit", "cancelPendingRequests "
							+ getRequestTag());
				}
				requestUnit.requestQueue.cancelAll(this);
			}
		}

		super.onDestroy();
		if (handler != null) {
			// A null token removes every pending callback and message, including queued toast and
			// loading tasks that would otherwise run after destruction.
			handler.removeCallbacksAndMessages(null);
		}

		// The stored dialog is dismissed so its window does not outlive the activity.
		if (showNetworkDialog != null && showNetworkDialog.isShowing()) {
			showNetworkDialog.dismiss();
		}

		// Balances the registration made in onCreate.
		if (lbmBase != null && receiver != null)
			lbmBase.unregisterReceiver(receiver);
	}

	/**
	 * 替换Fragment
	 * 
	 * @param containerViewId
	 *            容器组件
	 * @param fragment
	 *            需要替换的Fragment
	 */
	public void replaceFragment(int containerViewId, Fragment fragment) {
		if (manager == null || fragment == null) {
			return;
		}

		FragmentTransaction transaction = manager.beginTransaction();
		// Tagging with the class name lets findFragmentByTag and closeFragment(Class) locate it
		// later. commitAllowingStateLoss does not throw after state is saved, but the change may
		// be lost on restore.
		transaction.replace(containerViewId, fragment, fragment.getClass()
				.getName());
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 替换Fragment
	 * 
	 * @param containerViewId
	 *            容器组件
	 * @param fragClazz
	 *            要替换的Fragment类类型
	 * @param arguments
	 *            传递数据
	 * @param callback
	 *            用于回调
	 */
	public void replaceFragment(int containerViewId,
			Class<? extends Fragment> fragClazz, Bundle arguments,
			FragmentCallback callback) {
		// createFragment returns null for classes it does not support, and the overload called
		// here then returns without doing anything.
		Fragment fragment = createFragment(fragClazz, arguments, callback);
		replaceFragment(containerViewId, fragment);
	}

	/**
	 * 增加Fragment
	 * 
	 * @param containerViewId
	 *            容器组件
	 * @param fragment
	 *            需要增加的Fragment
	 */
	public void addFragment(int containerViewId, Fragment fragment) {
		if (manager == null || fragment == null) {
			return;
		}

		FragmentTransaction transaction = manager.beginTransaction();
		// Unlike replace, add leaves the fragments already in the container in place. There is no
		// back stack entry, so closeFragment falls back to removing by tag.
		transaction.add(containerViewId, fragment, fragment.getClass()
				.getName());
		transaction.commitAllowingStateLoss();

	}

	/**
	 * 增加Fragment
	 * 
	 * @param containerViewId
	 *            容器组件
	 * @param fragClazz
	 *            要增加的Fragment类类型
	 * @param arguments
	 *            传递数据
	 * @param callback
	 *            用于回调
	 */
	public void addFragment(int containerViewId,
			Class<? extends Fragment> fragClazz, Bundle arguments,
			FragmentCallback callback) {
		Fragment fragment = createFragment(fragClazz, arguments, callback);
		addFragment(containerViewId, fragment);
	}

	/**
	 * 移出Fragment，使用remove的方法
	 * 
	 * @param fragment
	 *            需要移出的Fragment
	 */
	public void removeFragment(Fragment fragment) {
		if (manager == null || fragment == null) {
			return;
		}

		FragmentTransaction transaction = manager.beginTransaction();
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 移出Fragment，使用pop(TagName)back结构的方式
	 * 
	 * @param TagName
	 *            需要移出的Fragment的Tag name
	 */
	public void removeFragment(String TagName) {
		if (manager == null) {
			return;
		}
		// Removes the fragment holding the tag, then pops the back stack down through the entry of
		// that name, inclusive. When no fragment has the tag, the null is ignored by
		// removeFragment(Fragment).
		Fragment fragment = manager.findFragmentByTag(TagName);
		removeFragment(fragment);
		manager.popBackStackImmediate(TagName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * 创建Fragment
	 */
	public Fragment createFragment(Class<? extends Fragment> fragClazz,
			Bundle arguments, FragmentCallback callback) {
		if (null == fragClazz)
			return null;
		// Only subclasses of BaseFragment or BaseDialogFragment are built, because their
		// newInstance sets the callback field. Any other class gives null.
		if (BaseFragment.class.isAssignableFrom(fragClazz)) {
			return BaseFragment.newInstance(this, fragClazz, arguments,
					callback);
		} else if (BaseDialogFragment.class.isAssignableFrom(fragClazz)) {
			return BaseDialogFragment.newInstance(this, fragClazz, arguments,
					callback);
		} else {
			return null;
		}
	}

	/**
	 * 通过Tag查找Fragment
	 */
	public Fragment findFragmentByTag(String tagName) {
		if (null != manager) {
			return manager.findFragmentByTag(tagName);
		}
		return null;
	}

	/**
	 * 通过id查找Fragment
	 */

	public Fragment findFragmentByID(int FragmentID) {
		if (null != manager) {
			return manager.findFragmentById(FragmentID);
		}
		return null;

	}

	/**
	 * 显示Fragment
	 * 
	 * @param tagName
	 *            Tag标志
	 * @param containerViewId
	 *            容器View
	 * @param fragment
	 *            需要展示的Fragment
	 * @param flag
	 *            0:BOTTOM(由下至上展示) 1:LEFT(由左至右展示) 2:RIGHT(由右至左展示) 3:DEFAULT(直接展示)
	 *            4:FADE(渐渐展示)
	 */
	public void showFragment(String tagName, int containerViewId,
			Fragment fragment, int flag) {
		try {
			// An empty tag is rejected because tagName serves as both the fragment tag and the
			// back stack name. Any exception in this method is swallowed.
			if (isFinishing() || fragment == null
					|| TextUtils.isEmpty(tagName)) {
				return;
			}
			FragmentTransaction transaction = manager.beginTransaction();
			switch (flag) {
			case ANIM_BOTTOM:
				transaction.setCustomAnimations(R.anim.bottom_in,
						R.anim.bottom_out);
				break;
			case ANIM_LEFT:
				transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
				break;
			case ANIM_RIGHT:
				transaction.setCustomAnimations(R.anim.right_in,
						R.anim.right_out);
				break;
			case ANIM_DEFAULT:
				break;
			case ANIM_FADE:
				transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
				break;
			default:
				transaction.setCustomAnimations(R.anim.bottom_in,
						R.anim.bottom_out);
				break;
			}
			// A non-positive id selects the shared container. For example, containerViewId 0 puts
			// the fragment in base_extra_layout.
			int view = containerViewId > 0 ? containerViewId
					: R.id.base_extra_layout;
			transaction.replace(view, fragment, tagName);
			// The back stack entry is named by tagName, so closeFragment(tagName) can pop this
			// fragment together with anything shown above it.
			transaction.addToBackStack(tagName).commitAllowingStateLoss();
		} catch (Exception ex) {
		}
	}

	/**
	 * 用动画的方式显示设置的Fragemnt
	 * 
	 * @param tagName
	 *            Tag表示
	 * @param containerViewId
	 *            容器View
	 * @param fragment
	 *            需要展示的Fragment
	 */
	public void showFragment(String tagName, int containerViewId,
			Fragment fragment) {
		showFragment(tagName, containerViewId, fragment,
				ANIM_BOTTOM);
	}

	public void showFragment(int containerViewId, Fragment fragment) {
		// Uses the class name as tag, which is what closeFragment(Class) searches for.
		showFragment(fragment.getClass().getName(), containerViewId, fragment,
				ANIM_BOTTOM);
	}

	/**
	 * 通过设置的class类创建并显示Fragment
	 */
	public void showFragment(int containerViewId,
			Class<? extends Fragment> fragClazz, Bundle arguments,
			FragmentCallback callback, int flag) {
		Fragment fragment = createFragment(fragClazz, arguments, callback);
		if (null != fragment) {
			// Skipped when createFragment returns null for an unsupported class.
			showFragment(fragClazz.getName(), containerViewId, fragment, flag);
		}
	}

	/**
	 * 通过设置的class类名，来显示设置的fragmnet
	 */
	public void showFragment(int containerViewId,
			Class<? extends Fragment> fragClazz, Bundle arguments,
			FragmentCallback callback) {
		showFragment(containerViewId, fragClazz, arguments, callback,
				ANIM_BOTTOM);
	}

	/**
	 * 通过设置的Tag名字来关闭Fragment ,使用框架的的pop功能
	 */
	public boolean closeFragment(String TagName) {
		// 如果当前上下文已经回收或fm对象为空，直接返回
		if (isFinishing() || manager == null) {
			return false;
		}
		try {

			// First tries to pop the back stack entry named TagName and everything above it, which
			// covers fragments shown through showFragment. If no such entry exists, it removes a
			// fragment that only carries that tag, as added by addFragment or replaceFragment. It
			// returns false when neither applies or when an exception is thrown.
			if (manager.popBackStackImmediate(TagName,
					FragmentManager.POP_BACK_STACK_INCLUSIVE)) {

				Logger2.debug("closeFragment", "closeFragment popBackStackImmediate");
				return true;
			} else {
				FragmentTransaction transaction = manager
						.beginTransaction();
				Fragment fragment = manager.findFragmentByTag(TagName);
				if (fragment != null) {
					transaction.remove(fragment).commitAllowingStateLoss();
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 通过设置的class类名，来关闭设置的fragmnet ,使用框架的的pop功能
	 */
	public boolean closeFragment(Class<? extends Fragment> clazz) {
		if (clazz == null) {
			return false;
		}
		Logger2.debug("closeFragment", "closeFragment " + clazz.getName());
		return closeFragment(clazz.getName());
	}

	/**
	 * 隐藏键盘
	 */
	public void hideInputMethod() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);
		}
	}

	public AlertDialog showNetworkDialog;
	private BroadcastReceiver receiver = new ErrorLoginReceiver(this);

	public void showNetworkError() {

		// 提示文字中的%替换为客服电话
		String keyServerPhone = ConfigReader.getString("key_server_phone",
				"10101111");
		// Every % in the tip text is replaced with the configured service phone. For example,
		// "call %" becomes "call " followed by that number.
		String networkTip = getString(R.string.error_network_tip).replace("%",
				keyServerPhone);

		DialogParams dialogParams = DialogParams.twoButtons(networkTip,
				getString(R.string.action_cancel),
				getString(R.string.action_setting));

		NetworkErrorListener newListener = new NetworkErrorListener(this);
		// The dialog is kept so that onDestroy can dismiss it. Calling this again replaces the
		// reference, so only the latest dialog is tracked.
		showNetworkDialog = new DialogBuilder().show(context, dialogParams,
				newListener);
		showNetworkDialog
				.setOnDismissListener(new NetworkDialogDismissListener(this));
	}

	@Override
	public boolean apply(Request<?> request) {
		// A request matches only when its tag equals getRequestTag(). Requests with no tag never
		// match, so onDestroy leaves them queued.
		if (request != null && request.tag != null) {
			return request.tag.equals(getRequestTag());
		}

		return false;
	}

	@Override
	public String getRequestTag() {
		// The activity's hash code as a decimal string; for example, hash 12345 gives "12345".
		// Requests must carry this exact string to be cancelled on destroy.
		return hashCode() + "";
	}

	/**
	 * Subclasses override this to keep their pending requests when the screen closes.
	 */
	public boolean isCancelWhenQuit() {
		return true;
	}

	/**
	 * Each setContentView overload runs injection once the view hierarchy exists, so injected
	 * views can be found.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onInjectView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onInjectView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onInjectView();
	}

	protected void onInjectView() {
		// getClass gives the runtime subclass, so fields declared on that subclass are the ones
		// injected.
		ViewInjector.inject(getClass(), this);
	}
}
