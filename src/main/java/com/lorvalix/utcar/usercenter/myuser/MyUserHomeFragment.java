/*
 * Runs the user center home screen as the view half of a view and presenter pair. onCreateView
 * inflates the layout, builds an ActivityHandler, then init binds every widget before attaching
 * listeners, and the last step of bindListeners asks the presenter to load the promotion. Clicks
 * on widgets, list rows and the extra-services footer all pass a fast-click check and then go to
 * the lazily created UserHomePresenter. The presenter calls back into the UserHomeView methods
 * here to fill text and images or to open other screens. Each method first offers its call to
 * PatchProxy and skips its own body when that call reports it handled, and each click is recorded
 * through a ClickEventTracker join point.
 */
package com.lorvalix.utcar.usercenter.myuser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.view.AutoSizeTextView;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.mode.UserFunction;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.biz.web.H5PluginWebActivity;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.usercenter.company.activity.ApplyCompayAccountOnline;
import com.lorvalix.utcar.usercenter.company.activity.CompanyServiceActivity;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.edrivingservice.DrivingServiceAuthorActivity;
import com.lorvalix.utcar.usercenter.edrivingservice.entry.DrivingServiceAuthorEntry;
import com.lorvalix.utcar.usercenter.message.activity.PushMessageActivity;
import com.lorvalix.utcar.usercenter.more.activity.CustomerServiceWebActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserSettingActivity;
import com.lorvalix.utcar.usercenter.vip.activity.MemberInfoActivity;
import com.lorvalix.utcar.usercenter.vip.activity.PersonalCenter;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserCoupons;
import com.lorvalix.utcar.usercenter.wallet.activity.WalletActivity;

import java.lang.invoke.MethodHandles;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickEventTracker;
import unnamed.RechargeSwitchManager;
import unnamed.DeviceUtils;
import unnamed.WxMiniProgramLauncher;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.UserFunctionAdapter;
import unnamed.UserHomePresenter;
import unnamed.UserHomeView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

/**
 * Serves as the View.OnClickListener, the list's item listener and the UserHomeView for its
 * presenter, so nearly every user action and presenter answer passes through one of the methods
 * below.
 */
@SuppressLint("ValidFragment")
public class MyUserHomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, UserHomeView<UserHomePresenter> {

	// click tracking join points, filled in by initJoinPoints()
	private static JoinPoint.StaticPart onClickJoinPoint = null;
	private static JoinPoint.StaticPart onItemClickJoinPoint = null;
	// hot-fix redirect hook
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Set once in onCreateView. Every findViewById in bindViews searches this view, so it must
	 * exist before init runs.
	 */
	private View rootView;
	private View userInfoContainer;
	/**
	 * Created in onCreateView before init, so by the time bindViews has set loadingView this
	 * handler also exists. setLoading relies on that when it only null-checks loadingView.
	 */
	public ActivityHandler handler;

	private CircleImageView avatarView;
	private AutoSizeTextView usernameView;
	private ImageView levelSignView;
	private ImageView messageView;
	private ListView functionListView;

	private ImageView bannerView;

	private LinearLayout inviteLayout;

	private LinearLayout welfareOfficerLayout;

	/**
	 * Attached to functionListView in bindListeners and refilled by setBarList. onItemClick reads
	 * rows from it by list position.
	 */
	private UserFunctionAdapter functionAdapter;

	private AVLoadingIndicatorView loadingView = null;

	private boolean needsRefresh;

	/**
	 * Built lazily by getPresenter. Read it through that method rather than directly, because it
	 * stays null until the first call.
	 */
	private UserHomePresenter presenter = null;

	private TextView balanceView;
	private View balanceLayout;
	private AutoSizeTextView couponView;
	private View couponLayout;
	private TextView benefitView;
	private ImageView levelImageView;
	/**
	 * Lives outside the layout. setExtendServiceBarList adds it as a list footer only while there
	 * are extra services to show.
	 */
	private MoreFunctionView moreFunctionView;

	static {
		// Runs at class load, so both join point static parts exist before any click handler can
		// build a JoinPoint from them.
		initJoinPoints();
	}

	public UserHomePresenter getPresenter() {
		// Every method uses this guard. It passes the arguments and a per-method number to
		// PatchProxy, and when the result is supported it returns that result in place of running
		// the body below.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17544, new Class[0], UserHomePresenter.class);
		if (result.isSupported) {
			return (UserHomePresenter) result.result;
		}
		// Built on the first call with whatever getActivity() returns at that moment, then
		// attached to this view. Later calls reuse the same instance.
		if (presenter == null) {
			presenter = new UserHomePresenter(getActivity());
			presenter.attachView(this);
		}
		return presenter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17545, new Class[]{Bundle.class}, void.class).isSupported) {
			return;
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17546, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated with a null parent, so the root's layout_ attributes from the XML
		// are not applied against the container.
		rootView = inflater.inflate(R.layout.myuser_home_layout, null);
		// Must come before init, because setLoading posts to this handler once bindViews has made
		// loadingView non-null.
		handler = new ActivityHandler(getBaseActivity());
		// init binds widgets and listeners, and through bindListeners starts the promotion load.
		// refreshFunctionBars then sets the message icon on the now-bound messageView.
		init();
		refreshFunctionBars();
		return rootView;
	}

	@Override
	public void refreshFunctionBars() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17547, new Class[0], void.class).isSupported) {
			return;
		}
		// Picks the icon from the app-wide new-message flag. Calling this again, for example after
		// returning from the message screen, updates the icon to the current flag.
		if (PilotApp.hasNewMessage()) {
			messageView.setImageResource(R.drawable.icon_have_message);
		} else {
			messageView.setImageResource(R.drawable.icon_none_message);
		}
		messageView.setVisibility(View.VISIBLE);
	}

	public void init() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17548, new Class[0], void.class).isSupported) {
			return;
		}
		// The order matters because bindViews assigns every field that bindListeners attaches
		// listeners to. Reversing the two calls would dereference null views.
		bindViews();
		bindListeners();
	}

	public void bindViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17549, new Class[0], void.class).isSupported) {
			return;
		}
		userInfoContainer = rootView.findViewById(R.id.user_info_container);
		usernameView = (AutoSizeTextView) rootView.findViewById(R.id.username);
		levelSignView = (ImageView) rootView.findViewById(R.id.user_level_sign);
		messageView = (ImageView) rootView.findViewById(R.id.message);
		// Unlike the other clickable widgets, the message icon gets its listener here. It still
		// ends up in onClick, which dispatches by view id.
		messageView.setOnClickListener(this);
		functionListView = (ListView) rootView.findViewById(R.id.user_func_list);

		avatarView = (CircleImageView) rootView.findViewById(R.id.user_image);
		bannerView = (ImageView) rootView.findViewById(R.id.banner);

		// Created here but only attached to the list in bindListeners. It has no rows until the
		// presenter calls setBarList.
		functionAdapter = new UserFunctionAdapter(getActivity());
		loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.base_loading_jubu);
		inviteLayout = (LinearLayout) rootView.findViewById(R.id.invitely);
		welfareOfficerLayout = (LinearLayout) rootView.findViewById(R.id.ll_welfare_officer);
		balanceView = (TextView) rootView.findViewById(R.id.user_info_balance);
		balanceLayout = rootView.findViewById(R.id.user_info_balance_layout);
		couponLayout = rootView.findViewById(R.id.user_info_coupon_layout);
		couponView = (AutoSizeTextView) rootView.findViewById(R.id.user_info_coupon);
		benefitView = (TextView) rootView.findViewById(R.id.user_info_benefit);
		levelImageView = (ImageView) rootView.findViewById(R.id.user_level_image);

		// Created before bindListeners so that its function-click listener can be set there. It
		// appears on screen only when setExtendServiceBarList adds it as a footer.
		moreFunctionView = new MoreFunctionView(getActivity());
	}

	@Override
	public void showPromotionImage(boolean exist, Bitmap bitmap) {
		if (PatchProxy.proxy(new Object[]{new Byte(exist ? (byte) 1 : (byte) 0), bitmap}, this, changeQuickRedirect, false, 17550, new Class[]{boolean.class, Bitmap.class}, void.class).isSupported) {
			return;
		}

		// Shows the banner only for a present, non-null and not recycled bitmap, because drawing a
		// recycled bitmap throws. Any other case hides the banner and frees its space with GONE.
		if (exist && bitmap != null && !bitmap.isRecycled()) {
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setImageBitmap(bitmap);
		} else {
			bannerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setPromotionClickListener(View.OnClickListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17551, new Class[]{View.OnClickListener.class}, void.class).isSupported) {
			return;
		}
		// Replaces any earlier banner listener, so only the presenter's latest listener handles
		// banner taps.
		bannerView.setOnClickListener(listener);
	}

	public void bindListeners() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17552, new Class[0], void.class).isSupported) {
			return;
		}

		// All of these route to this fragment's onClick, where the presenter receives only the
		// view id. Each id here, and the message id, has to be one the presenter recognizes.
		userInfoContainer.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		welfareOfficerLayout.setOnClickListener(this);
		levelSignView.setOnClickListener(this);
		functionListView.setOnItemClickListener(this);
		functionListView.setAdapter(functionAdapter);
		benefitView.setOnClickListener(this);
		balanceView.setOnClickListener(this);
		couponView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);

		// Clicks inside the footer use the same pattern as onItemClick: a fast-click check, the
		// presenter's onItemClick with the UserFunction, and tracking in a finally block. The
		// anonymous class carries its own patch hook and join point.
		moreFunctionView.setOnFunctionClickListener(new MoreFunctionView.OnFunctionClickListener() {
			private static JoinPoint.StaticPart functionClickJoinPoint = null;
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				initJoinPoints();
			}

			private static void initJoinPoints() {
				if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17590, new Class[0], void.class).isSupported) {
					return;
				}
				// the factory is bound to this anonymous listener class itself
				Factory jp = new Factory("MyUserHomeFragment.java", MethodHandles.lookup().lookupClass());
				// This static part is built once per class load and is reused for every function
				// click. It is declared on the listener class itself with a UserFunction and int
				// parameter list.
				functionClickJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.usercenter.myuser.MyUserHomeFragment$1", "com.lorvalix.businesscomponent.biz.mode.UserFunction:int", "func:position", "", "void"), 202);
			}

			@Override
			public void onFunctionClick(UserFunction func, int position) {
				if (PatchProxy.proxy(new Object[]{func, new Integer(position)}, this, changeQuickRedirect, false, 17589, new Class[]{UserFunction.class, int.class}, void.class).isSupported) {
					return;
				}
				// The join point is built before the fast-click check, so the finally block
				// records the click even when it is dropped as too fast or the presenter throws.
				JoinPoint joinPoint = Factory.makeJP(functionClickJoinPoint, this, this, func, Conversions.intObject(position));
				try {
					if (!DeviceUtils.isFastClick())
						getPresenter().onItemClick(func);
				} finally {
					ClickEventTracker.getInstance().trackItemClick(joinPoint);
				}
			}
		});

		// Runs last, after bannerView is bound. showPromotionImage and setPromotionClickListener
		// touch that view, so it is ready before the load starts. This call is also the first use
		// of getPresenter during onCreateView.
		getPresenter().loadPromotion();
	}


	@Override
	public void setLoading(final boolean loading) {
		if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17553, new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		if (loadingView != null) {
			// The handler was created in onCreateView without a Looper argument, so it is bound to
			// that thread's looper. The runnable therefore touches loadingView on the UI thread
			// whatever thread setLoading is called from.
			handler.post(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17591, new Class[0], void.class).isSupported) {
						return;
					}
					// If the host activity is gone or finishing by the time the runnable runs, the
					// indicator is left untouched.
					if (getBaseActivity() == null || getBaseActivity().isFinishing())
						return;

					// Hiding first makes false leave the indicator hidden, while true hides and
					// then shows it, so repeated true calls restart the display rather than
					// stacking.
					loadingView.hide();
					if (loading) {
						loadingView.show();
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17554, new Class[0], void.class).isSupported) {
			return;
		}
		super.onDestroy();
	}

	@Override
	public void setLevelBackground(int resId) {
		if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 17555, new Class[]{int.class}, void.class).isSupported) {
			return;
		}
		levelSignView.setImageResource(resId);
	}

	/**
	 * 主页的点击事件处理
	 */
	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17556, new Class[]{View.class}, void.class).isSupported) {
			return;
		}
		// The join point is built before the guard, so trackClick in finally records every tap,
		// including ones dropped by the fast-click check.
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		try {
			if (!DeviceUtils.isFastClick())
				getPresenter().onViewClick(v.getId());
		} finally {
			ClickEventTracker.getInstance().trackClick(joinPoint);
		}
	}

	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}

	@Override
	public void setContentVisible(boolean visible) {
		if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17557, new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		// Only enables or disables the user info container. It stays on screen but takes no clicks
		// when visible is false. Before bindViews runs, the call does nothing.
		if (userInfoContainer != null)
			userInfoContainer.setEnabled(visible);
	}

	@Override
	public void setUserName(String name) {
		if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 17558, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		if (usernameView != null) {
			// Names longer than seven chars are cut to seven and followed by three dots. For
			// example, a ten-char name "ABCDEFGHIJ" becomes "ABCDEFG...", while a seven-char name
			// is shown as is. Length counts UTF-16 chars.
			if (name.length() > 7) {
				String tmp = name.substring(0, 7) + "...";
				usernameView.setText(tmp);
			} else {
				usernameView.setText(name);
			}
		}
	}

	@Override
	public void updateAvatar(String avatarUrl, int sex) {
		if (PatchProxy.proxy(new Object[]{avatarUrl, new Integer(sex)}, this, changeQuickRedirect, false, 17559, new Class[]{String.class, int.class}, void.class).isSupported) {
			return;
		}
		if (avatarView == null) return;

		// An empty URL or the literal text "null" gets the default icon. A sex of 1 picks the man
		// icon and any other value the woman icon, and no network load is made in this case.
		if (TextUtils.isEmpty(avatarUrl) || avatarUrl.equals("null")) {
			avatarView.setImageResource(sex == 1 ? R.drawable.icon_passenger_man : R.drawable.icon_passenger_woman);
			avatarView.setTag("done");
			return;
		}
		// A null tag means no placeholder has been set yet. Once it is set, later updates skip
		// this block, so an image already loaded isn't swapped back to the default icon before the
		// new request.
		if (avatarView.getTag() == null) {
			avatarView.setImageResource(sex == 1 ? R.drawable.icon_passenger_man : R.drawable.icon_passenger_woman);
			avatarView.setTag("done");
		}
		// The default icon set above stays while the image loads and when it fails. The image is
		// requested at the dd_dimen_100px size in both directions.
		Sdk.getLocationService().loadImageSized(avatarUrl, avatarView, getResources().getDimensionPixelSize(R.dimen.dd_dimen_100px), getResources().getDimensionPixelSize(R.dimen.dd_dimen_100px));
	}

	@Override
	public void setBarList(List<UserFunction> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17560, new Class[]{List.class}, void.class).isSupported) {
			return;
		}
		// Hands the new list to the adapter and then notifies it, so the ListView redraws its
		// rows. Without the notify call, the old rows would stay on screen.
		functionAdapter.setData(list);
		functionAdapter.notifyDataSetChanged();
	}

	@Override
	public void setExtendServiceBarList(List<UserFunction> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17561, new Class[]{List.class}, void.class).isSupported) {
			return;
		}
		// Recreates the footer view if it is missing, so the add or remove calls below always have
		// a view to work with.
		if (moreFunctionView == null)
			moreFunctionView = new MoreFunctionView(getActivity());
		// A null list would throw here. A non-empty list shows the footer and an empty one removes
		// it, and removing a footer that was never added is harmless.
		if (list.size() > 0) {
			if (functionListView.getFooterViewsCount() == 0)
				functionListView.addFooterView(moreFunctionView, null, false);
			moreFunctionView.setFunctions(list);
		} else {
			functionListView.removeFooterView(moreFunctionView);
		}
	}

	@Override
	public void showPromotion(PromotionContentDto promotionContent) {
		if (PatchProxy.proxy(new Object[]{promotionContent}, this, changeQuickRedirect, false, 17562, new Class[]{PromotionContentDto.class}, void.class).isSupported) {
			return;
		}
		// A skip flag of 1 fires an implicit intent with the action "adjumpinner" and the skip
		// link as its data URI. Any other value opens CommonWebActivity with the link URL, share
		// list, title and share flag as extras.
		if (promotionContent.getSkipFlag() == 1) {
			final String skipLinkUrl = promotionContent.getSkipLinkUrl();
			Intent intentA = new Intent("adjumpinner", Uri.parse(skipLinkUrl));
			getActivity().startActivity(intentA);
		} else {
			Intent intent = new Intent(getActivity(), CommonWebActivity.class);
			intent.putExtra("forwardurl", promotionContent.getLinkUrl());
			intent.putParcelableArrayListExtra("shareList", promotionContent.getShareList());
			intent.putExtra("title", promotionContent.getTitle());
			intent.putExtra("isShowShare", promotionContent.getIsShowShare());

			getActivity().startActivity(intent);
		}
	}

	@Override
	public void showGuideView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17563, new Class[0], void.class).isSupported) {
			return;
		}
		// The location extras are added only when the app knows an end city with a non-empty id.
		// Otherwise the setting screen opens with no extras.
		Intent intent = new Intent(getActivity(), MyUserSettingActivity.class);
		BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
		if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityId)) {
			intent.putExtra("title", "选择上车地点");
			intent.putExtra("cityInfo", cityInfo);
			intent.putExtra("city", cityInfo.cityName);
			intent.putExtra("lat", cityInfo.cityLat);
			intent.putExtra("lng", cityInfo.cityLng);
			intent.putExtra("address", cityInfo.poiAddress);

		}
		// The request is started on the activity, not the fragment, so the result with request
		// code 10012 reaches the host activity's onActivityResult rather than this fragment's.
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void openOnlineService(String forwardUrl, String onLineServiceUrl) {
		if (PatchProxy.proxy(new Object[]{forwardUrl, onLineServiceUrl}, this, changeQuickRedirect, false, 17564, new Class[]{String.class, String.class}, void.class).isSupported) {
			return;
		}
		Intent intent = new Intent(getActivity(), CustomerServiceWebActivity.class);
		// An empty forwardUrl falls back to the app web domain followed by
		// "/app/questions?from=app&customer_service=true". The host activity must be a
		// BaseActivity for this cast to succeed.
		intent.putExtra("forwardUrl", TextUtils.isEmpty(forwardUrl)
				? ((BaseActivity)getActivity()).app.getHttpWebDomain() + "/app/questions?from=" + "app" + "&customer_service=true"
				: forwardUrl);
		intent.putExtra("title", getActivity().getString(R.string.myuser_customer_servic_center));
		intent.putExtra("isShowMore", true);
		intent.putExtra("onlineServiceUrl", onLineServiceUrl);

		getActivity().startActivity(intent);
	}

	@Override
	public void hideMessageBadge() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17565, new Class[0], void.class).isSupported) {
			return;
		}
		// Opens the push message list for a result on the host activity. Nothing in this method
		// changes messageView itself.
		Intent intent = new Intent(getActivity(), PushMessageActivity.class);
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void openServiceUrl(String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17566, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		Intent intent = new Intent(getActivity(), IdealChatWebActivity.class);
		intent.putExtra("forwardurl", url);
		intent.putExtra("title", getActivity().getString(R.string.myuser_online_servic_center));
		getActivity().startActivity(intent);
	}

	@Override
	public void openMemberRights() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17567, new Class[0], void.class).isSupported) {
			return;
		}
		// Opens nothing itself; it only asks the presenter to check the driving service
		// authorization.
		getPresenter().checkDrivingServiceAuthor();
	}


	@Override
	public void showAuthorized(DrivingServiceAuthorEntry result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17568, new Class[]{DrivingServiceAuthorEntry.class}, void.class).isSupported) {
			return;
		}
		// Returns when the fragment is detached or the presenter passed no result, so a late
		// answer after the user leaves opens nothing.
		if (getActivity() == null || result == null)
			return;
		H5PluginWebActivity.startSimple(getActivity(), result.eDaiJiaH5);
	}

	@Override
	public void showAuthorizeRequired(DrivingServiceAuthorEntry result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17569, new Class[]{DrivingServiceAuthorEntry.class}, void.class).isSupported) {
			return;
		}
		if (getActivity() == null || result == null)
			return;

		// Records the show event first, then opens the authorization screen with the agreement and
		// unauthorized page URLs from the result.
		MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_user_djsq_show");
		Intent intent = new Intent(getActivity(), DrivingServiceAuthorActivity.class);
		intent.putExtra("agreement_url", result.eDaiJiaProtocolH5);
		intent.putExtra("unAuthor_url", result.eDaiJiaAnonH5);
		startActivity(intent);
	}

	@Override
	public void setAccountBalance(String balance) {
		if (PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect, false, 17570, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		// An empty or null balance leaves the previous text in place. The trailing ">" marks the
		// balance as tappable and is added when recharge or gift card purchase is enabled. With
		// balance "12.5", the text becomes "余额 12.5元>" when either switch is on, and "余额 12.5元"
		// when both are off.
		if (!TextUtils.isEmpty(balance)) {
			boolean enable = RechargeSwitchManager.getInstance().isRechargeEnabled();
			boolean bi = RechargeSwitchManager.getInstance().isBuyGiftCardEnabled();
			if (enable || bi) {
				balanceView.setText(String.format("余额 %s" + "元>", balance));
			} else {
				balanceView.setText(String.format("余额 %s" + "元", balance));
			}
		}
	}

	@Override
	public void setCashCouponNum(String count) {
		if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 17571, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(count)) {
			// An empty or null count keeps the old text. With count "3", the text becomes "券 3张>".
			couponView.setText(String.format("券 %s" + "张>", count));
		}
	}

	@Override
	public void showBalanceTip() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17572, new Class[0], void.class).isSupported) {
			return;
		}
		// Skips opening the screen when the fragment is not attached to an activity.
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), RechargeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 显示优惠券页面
	 */
	@Override
	public void showCouponPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17573, new Class[0], void.class).isSupported) {
			return;
		}
		if (getActivity() != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MyUserCoupons.class);
			startActivity(intent);
		}
	}

	@Override
	public void setCardIcon(int resId) {
		if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 17574, new Class[]{int.class}, void.class).isSupported) {
			return;
		}
		levelImageView.setImageResource(resId);
	}

	@Override
	public void setLevel(int level) {
		if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 17575, new Class[]{int.class}, void.class).isSupported) {
			return;
		}
		// Level 4 colours the balance, benefit and coupon text with color_f2d185 and returns
		// early, so the default colour below never overwrites it. Every other level gets
		// color_333333.
		if (level == 4) {
			balanceView.setTextColor(getResources().getColor(R.color.color_f2d185));
			benefitView.setTextColor(getResources().getColor(R.color.color_f2d185));
			couponView.setTextColor(getResources().getColor(R.color.color_f2d185));
			return;
		}
		balanceView.setTextColor(getResources().getColor(R.color.color_333333));
		benefitView.setTextColor(getResources().getColor(R.color.color_333333));
		couponView.setTextColor(getResources().getColor(R.color.color_333333));
	}

	@Override
	public void showWelfareOfficer() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17576, new Class[0], void.class).isSupported) {
			return;
		}
		// Hands the host activity to WxMiniProgramLauncher, which opens the promotion page.
		WxMiniProgramLauncher.getInstance().launchPromotionPage(getActivity());
	}

	@Override
	public void openShareUrl(String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17577, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		// Opens the invite link in CommonWebActivity, with the invite title, for a result on the
		// host activity.
		Intent intent = new Intent(getActivity(), CommonWebActivity.class);
		intent.putExtra("title", getActivity().getString(R.string.myuser_invite));
		intent.putExtra("forwardurl", url);
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void showSupport() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17579, new Class[0], void.class).isSupported) {
			return;
		}
		// Opens WalletActivity for a result on the host activity.
		Intent intent = new Intent(getActivity(), WalletActivity.class);
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void showTripRecord() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17580, new Class[0], void.class).isSupported) {
			return;
		}
		Intent intent = new Intent(getActivity(), TripListActivity.class);
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void showUserDetail(UserDetailEntry detail) {
		if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 17582, new Class[]{UserDetailEntry.class}, void.class).isSupported) {
			return;
		}
		// Passes the detail object as the "info" extra to PersonalCenter. showUserInfoEdit does
		// the same for MemberInfoActivity.
		Intent intent = new Intent(getActivity(), PersonalCenter.class);
		intent.putExtra("info", detail);
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void showUserInfoEdit(UserDetailEntry detail) {
		if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 17583, new Class[]{UserDetailEntry.class}, void.class).isSupported) {
			return;
		}
		Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
		intent.putExtra("info", detail);
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void showCompanyList(ArrayList<CompanyInfo> list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 17584, new Class[]{ArrayList.class}, void.class).isSupported) {
			return;
		}
		Intent intent = new Intent(getActivity(), CompanyServiceActivity.class);
		intent.putExtra("companyList", list);
		// Unlike the other launches, this uses the fragment's startActivityForResult, so the
		// result with request code 10012 is delivered to this fragment's onActivityResult.
		startActivityForResult(intent, 10012);
	}

	@Override
	public void showEmptyCompanyList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17585, new Class[0], void.class).isSupported) {
			return;
		}
		Intent intent = new Intent(getActivity(), ApplyCompayAccountOnline.class);
		// The apply page URL is built from the app web domain plus a fixed path and invite code.
		// The extra isFromNoCompany tells the screen it was opened because the user has no
		// company.
		intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/entApply?inviteCode=QY33333333333");
		intent.putExtra("isFromNoCompany", true);
		intent.putExtra("title", getString(R.string.apply_company_account_title));
		getActivity().startActivityForResult(intent, 10012);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17586, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
			return;
		}
		// All four arguments are boxed into the join point so the tracker sees the whole call,
		// including position and id.
		JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
		try {
			if (!DeviceUtils.isFastClick()) {
				// The position is used directly as the adapter index. This works because the list
				// has no header views, and the footer is added as not selectable, so it never
				// reaches this method.
				UserFunction func = functionAdapter.getItem(position);
				getPresenter().onItemClick(func);
			}
		} finally {
			ClickEventTracker.getInstance().trackItemClick(joinPoint);
		}
	}

	@Override
	public void showErrorTip(final String msg) {
		if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17587, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		// Errors are shown as a toast on the base activity; no dialog or retry is offered here.
		getBaseActivity().showToast(msg);
	}

	/**
	 * Holds its activity only through a WeakReference, so the handler does not keep the activity
	 * alive. It is bound to the looper of the thread that creates it.
	 */
	public static class ActivityHandler extends Handler {
		public static ChangeQuickRedirect changeQuickRedirect;
		private WeakReference<Activity> activityRef = null;

		public ActivityHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17592, new Class[]{Message.class}, void.class).isSupported) {
				return;
			}
			// Drops the message when the activity was never set, has been collected or is
			// finishing.
			if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}

		}
	}

	/**
	 * Builds the static parts for onClick and onItemClick once, from the source file name and this
	 * class. Each handler then creates a per-call JoinPoint from them.
	 */
	private static void initJoinPoints() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17588, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Factory jp = new Factory("MyUserHomeFragment.java", MyUserHomeFragment.class);
		// The signature strings give the public modifier flag, declaring class, parameter types
		// and names, and return type, so each tracked click is reported under this class's method.
		onClickJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.myuser.MyUserHomeFragment", "android.view.View", "v", "", "void"), 254);
		onItemClickJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.usercenter.myuser.MyUserHomeFragment", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 567);
	}
}
