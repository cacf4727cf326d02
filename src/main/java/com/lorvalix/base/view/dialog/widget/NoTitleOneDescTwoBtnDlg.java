/*
 * Builds a two-button dialog body with a tappable description and no title by inflating a layout
 * into this LinearLayout. The constructors inflate the layout and wire the click listeners.
 * bindData later fills the texts and stores the parameters and callback that those listeners read.
 * Until bindData has run the callback is null, so taps reach nobody, but each tap is still
 * reported to ClickEventTracker.
 */
package com.lorvalix.base.view.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：无Title带2个按钮的弹窗
 */
public class NoTitleOneDescTwoBtnDlg extends LinearLayout {

	//@hook@
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;
	private TextView descText;
	private Button leftButton, rightButton;
	/**
	 * Parameters from the last bindData call; the description listener reads the description from
	 * here at tap time.
	 */
	private DialogParams dialogData;
	/**
	 * Null until bindData runs; every listener checks it before calling out.
	 */
	private DialogCallback clickListener;

	/**
	 * Both constructors store the context first because initView inflates through it.
	 */
	public NoTitleOneDescTwoBtnDlg(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public NoTitleOneDescTwoBtnDlg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Inflates with this view as root, so the layout's children are added to this LinearLayout. If
	 * PatchProxy.proxy reports isSupported, the method returns at once and nothing below runs.
	 */
	private void initView() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5155, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.notitle_onedesc_twobtn_dlg_layout, this);
		descText = view.findViewById(R.id.notitle_onedesc_twobutton_style1_desc);
		// A description tap passes the description's string form to onUrlClick. The tap is dropped
		// when DeviceUtils.isFastClick() returns true.
		descText.setOnClickListener(new View.OnClickListener() {

			// Filled once by ajc$preClinit in the static initializer, so it is set before any tap
			// builds a join point from it.
			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5158, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("NoTitleOneDescTwoBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.NoTitleOneDescTwoBtnDlg$1",
						"android.view.View", "view", "", "void"), 47);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5157, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// Join point for this tap, with the listener as this and target and the tapped
				// view as argument. The finally block hands it to ClickEventTracker even if the
				// callback throws or the fast-click check skipped it.
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
				try {
					if (!DeviceUtils.isFastClick()) {
						if(clickListener != null){
							clickListener.onUrlClick(dialogData.description.toString());
						}
					}
				} finally {
					ClickEventTracker.aspectOf().afterClick(joinPoint);
				}
			}
		});

		leftButton = view.findViewById(R.id.notitle_onedesc_twobutton_style1_leftbutton);
		// A left tap calls onButtonClick and then onLeftButtonClick, both with the left button's
		// ID. Unlike the description, it has no fast-click check.
		leftButton.setOnClickListener(new View.OnClickListener() {

			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5160, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("NoTitleOneDescTwoBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.NoTitleOneDescTwoBtnDlg$2",
						"android.view.View", "view", "", "void"), 61);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5159, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
				try {
					if(clickListener != null){
						clickListener.onButtonClick(R.id.notitle_onedesc_twobutton_style1_leftbutton);
						clickListener.onLeftButtonClick(R.id.notitle_onedesc_twobutton_style1_leftbutton);
					}
				} finally {
					ClickEventTracker.aspectOf().afterClick(joinPoint);
				}
			}
		});
		rightButton = view.findViewById(R.id.notitle_onedesc_twobutton_style1_rightbutton);
		// Mirrors the left button: onButtonClick, then onRightButtonClick, both with the right
		// button's ID.
		rightButton.setOnClickListener(new View.OnClickListener() {

			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5162, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("NoTitleOneDescTwoBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.NoTitleOneDescTwoBtnDlg$3",
						"android.view.View", "view", "", "void"), 73);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5161, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
				try {
					if(clickListener != null){
						clickListener.onButtonClick(R.id.notitle_onedesc_twobutton_style1_rightbutton);
						clickListener.onRightButtonClick(R.id.notitle_onedesc_twobutton_style1_rightbutton);
					}
				} finally {
					ClickEventTracker.aspectOf().afterClick(joinPoint);
				}
			}
		});
	}

	/**
	 * Stores the parameters and callback, then copies description, firstButton and secondButton
	 * into the views. data must be non-null because its fields are read directly. A later call
	 * replaces both stored values and all three texts.
	 */
	public void bindData(DialogParams data, DialogCallback clighandler) {
		if (PatchProxy.proxy(new Object[]{data, clighandler}, this, changeQuickRedirect, false, 5156, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		dialogData = data;
		clickListener = clighandler;
		descText.setText(dialogData.description);
		leftButton.setText(dialogData.firstButton);
		rightButton.setText(dialogData.secondButton);
	}
}
