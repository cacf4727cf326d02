/*
 * Builds a one-button dialog body that shows only a title. The constructors inflate the layout
 * into this LinearLayout and wire the button. bindData sets the texts and stores the callback that
 * the button reads, so taps before it reach no callback. Each tap is reported to ClickEventTracker
 * afterwards.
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
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.HtmlTextUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：带1个按钮的弹窗
 */
public class OneTitleOneBtnDlg extends LinearLayout {

	//@hook@
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;
	private TextView titleText;
	private Button button;
	/**
	 * Kept from bindData; the click listener never reads it.
	 */
	private DialogParams dialogData;
	private DialogCallback clickListener;

	public OneTitleOneBtnDlg(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OneTitleOneBtnDlg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5163, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.onetitle_onebtn_dlg_layout, this);
		titleText = view.findViewById(R.id.onetitle_onebutton_title);
		button = (Button) view.findViewById(R.id.onetitle_onebutton_button);
		// A tap calls onButtonClick and then onLeftButtonClick, both with the button's ID, so the
		// single button is reported through the left-button method.
		button.setOnClickListener(new View.OnClickListener() {

			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5166, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("OneTitleOneBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.OneTitleOneBtnDlg$1",
						"android.view.View", "view", "", "void"), 50);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5165, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// Built from the static part set up in ajc$preClinit; the finally block passes it
				// on even if the callback throws.
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
				try {
					if(clickListener != null){
						clickListener.onButtonClick(R.id.onetitle_onebutton_button);
						clickListener.onLeftButtonClick(R.id.onetitle_onebutton_button);
					}
				} finally {
					ClickEventTracker.aspectOf().afterClick(joinPoint);
				}
			}
		});
	}

	/**
	 * Stores data and callback, then fills the title and button. The mask step precedes setText
	 * because TextView applies its auto-link mask when text is set. A style of 0 leaves the view's
	 * current mask untouched, including one from an earlier call. Alignment runs only after the
	 * title text is in place. data must be non-null.
	 */
	public void bindData(DialogParams data, DialogCallback clighandler) {
		if (PatchProxy.proxy(new Object[]{data, clighandler}, this, changeQuickRedirect, false, 5164, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		dialogData = data;
		clickListener = clighandler;

		//非0时作为标题的自动链接掩码
		if(dialogData.style != 0){
			titleText.setAutoLinkMask(dialogData.style);
		}
		titleText.setText(dialogData.title);
		HtmlTextUtil.alignTextByLines(titleText);
		button.setText(dialogData.firstButton);
	}
}
