/*
 * Builds a one-button dialog body with a title and a description held in a ScrollView. The
 * constructors inflate the layout into this LinearLayout and wire the button. bindData sets the
 * texts, passes the description and scroll view to HtmlTextUtil, and stores the callback the
 * button reads. Taps before bindData reach no callback, and every tap is reported to
 * ClickEventTracker.
 */
package com.lorvalix.base.view.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * 功能描述：带1个按钮，描述支持滚动的弹窗
 */
public class OneTitleOneDescOneBtnDlg extends LinearLayout {

	//@hook@
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;
	private TextView titleText, descText;
	private Button button;
	/**
	 * Container of the description; bindData passes it with descText to
	 * HtmlTextUtil.alignTextAndLimitHeight.
	 */
	private ScrollView scrollView;
	private DialogParams dialogData;
	private DialogCallback clickListener;

	public OneTitleOneDescOneBtnDlg(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OneTitleOneDescOneBtnDlg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5167, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.onetitle_onedesc_onebtn_dlg_layout, this);
		titleText = view.findViewById(R.id.onetitle_onedesc_onebutton_title);
		descText = view.findViewById(R.id.onetitle_onebutton_scroll_desc);
		scrollView = view.findViewById(R.id.onetitle_onedesc_onebutton_scroll_view);
		button = view.findViewById(R.id.onetitle_onebutton_scroll_button);
		// A tap calls onButtonClick and then onLeftButtonClick with
		// R.id.onetitle_onebutton_button. OneTitleOneBtnDlg passes that same ID, so a callback
		// gets one value from either dialog's button.
		button.setOnClickListener(new View.OnClickListener() {

			private static JoinPoint.StaticPart ajc$tjp_0 = null;

			//@hook@
			public static ChangeQuickRedirect changeQuickRedirect;

			static {
				ajc$preClinit();
			}

			private static void ajc$preClinit() {
				if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5170, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				Factory factory = new Factory("OneTitleOneDescOneBtnDlg.java", MethodHandles.lookup().lookupClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.lorvalix.base.view.dialog.widget.OneTitleOneDescOneBtnDlg$1",
						"android.view.View", "view", "", "void"), 56);
			}

			@Override
			public void onClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5169, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// Join point for this tap, built from the static part that ajc$preClinit fills.
				// The finally block passes it on even if the callback throws.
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
	 * Each text is set before its HtmlTextUtil call, so the helpers work on the final text. The
	 * description goes through line alignment first, then through alignTextAndLimitHeight together
	 * with the scroll view. data must be non-null because its fields are read directly.
	 */
	public void bindData(DialogParams data, DialogCallback clighandler) {
		if (PatchProxy.proxy(new Object[]{data, clighandler}, this, changeQuickRedirect, false, 5168, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		dialogData = data;
		clickListener = clighandler;
		titleText.setText(dialogData.title);
		HtmlTextUtil.alignTextByLines(titleText);
		descText.setText(dialogData.description);
		HtmlTextUtil.alignTextByLines(descText);
		HtmlTextUtil.alignTextAndLimitHeight(descText, scrollView);
		button.setText(dialogData.firstButton);
	}
}
