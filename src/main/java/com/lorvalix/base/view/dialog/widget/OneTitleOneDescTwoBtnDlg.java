/*
 * Builds a two-button dialog body with a title and a tappable description by inflating a layout
 * into this LinearLayout. The constructors inflate the layout and attach three listeners. bindData
 * fills title, description and button texts and stores the parameters and callback those listeners
 * read. Before bindData the callback is null, so taps reach nobody. Each tap is still reported to
 * ClickEventTracker.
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
import unnamed.HtmlTextUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：带Title、2个按钮的弹窗
 */
public class OneTitleOneDescTwoBtnDlg extends LinearLayout {

	//@hook@
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;
	private TextView titleText, descText;
	private Button leftButton, rightButton;
	/**
	 * Parameters from the last bindData call; the description listener reads its description when
	 * tapped.
	 */
	private DialogParams dialogData;
	/**
	 * Null until bindData runs; each listener checks it first.
	 */
	private DialogCallback clickListener;

	public OneTitleOneDescTwoBtnDlg(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OneTitleOneDescTwoBtnDlg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Inflates with this view as root and looks up title, description and buttons from the result.
	 * If PatchProxy.proxy reports isSupported, it returns at once and none of the views are looked
	 * up or wired.
	 */
	private void initView() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5171, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.onetitle_onedesc_twobtn_dlg_layout, this);
		titleText = view.findViewById(R.id.onetitle_onedesc_twobutton_style1_title);
		descText = view.findViewById(R.id.onetitle_onedesc_twobutton_style1_desc);
		// A description tap sends the description's string form to onUrlClick. Taps for which
		// DeviceUtils.isFastClick() returns true are dropped, so quick repeats do not call it
		// again.
		descText.setOnClickListener(new View.OnClickListener() {

			// Set once by ajc$preClinit from the static initializer, before any tap can use it.
			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5174, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("OneTitleOneDescTwoBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.OneTitleOneDescTwoBtnDlg$1",
						"android.view.View", "view", "", "void"), 52);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5173, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// Join point for this tap, with the listener as this and target and the view as
				// argument. The finally block below passes it on even when the callback throws or
				// the tap was dropped.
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
		leftButton = view.findViewById(R.id.onetitle_onedesc_twobutton_style1_leftbutton);
		// A left tap calls onButtonClick and then onLeftButtonClick, both with the left button's
		// ID. There is no fast-click check on the buttons.
		leftButton.setOnClickListener(new View.OnClickListener() {

			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5176, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("OneTitleOneDescTwoBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.OneTitleOneDescTwoBtnDlg$2",
						"android.view.View", "view", "", "void"), 66);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5175, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
				try {
					if(clickListener != null){
						clickListener.onButtonClick(R.id.onetitle_onedesc_twobutton_style1_leftbutton);
						clickListener.onLeftButtonClick(R.id.onetitle_onedesc_twobutton_style1_leftbutton);
					}
				} finally {
					ClickEventTracker.aspectOf().afterClick(joinPoint);
				}
			}
		});
		rightButton = view.findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton);
		// Mirrors the left button, with onRightButtonClick and the right button's ID.
		rightButton.setOnClickListener(new View.OnClickListener() {

			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5178, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("OneTitleOneDescTwoBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.OneTitleOneDescTwoBtnDlg$3",
						"android.view.View", "view", "", "void"), 78);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5177, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
				try {
					if(clickListener != null){
						clickListener.onButtonClick(R.id.onetitle_onedesc_twobutton_style1_rightbutton);
						clickListener.onRightButtonClick(R.id.onetitle_onedesc_twobutton_style1_rightbutton);
					}
				} finally {
					ClickEventTracker.aspectOf().afterClick(joinPoint);
				}
			}
		});
	}

	/**
	 * Stores the parameters and callback, then sets title and description, aligning each by lines
	 * after its text is set, and finally sets both button labels. data must be non-null. A repeat
	 * call replaces the stored values and every text.
	 */
	public void bindData(DialogParams data, DialogCallback clighandler) {
		if (PatchProxy.proxy(new Object[]{data, clighandler}, this, changeQuickRedirect, false, 5172, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		dialogData = data;
		clickListener = clighandler;
		titleText.setText(dialogData.title);
		HtmlTextUtil.alignTextByLines(titleText);
		descText.setText(dialogData.description);
		HtmlTextUtil.alignTextByLines(descText);
		leftButton.setText(dialogData.firstButton);
		rightButton.setText(dialogData.secondButton);
	}
}
