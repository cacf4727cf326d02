/*
 * A text view whose selected state can be set freely until the first forced select call. After
 * that, only forced calls change it.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 说明 文字/颜色的显示切换
 */

public class CheckText extends AppCompatTextView {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Stays true until the first forced select, because non-forced calls never clear it.
	 */
	private boolean initial = true;

	public CheckText(Context context) {
		super(context);
	}

	public CheckText(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 选择状态切换
	 *
	 * @param selected 选择状态
	 * @param force    强制
	 */
	public boolean select(boolean selected, boolean force) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0),
				new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12987,
				new Class[]{boolean.class, boolean.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// Example: select(true,false) applies and returns true; select(false,true) applies and
		// clears initial; a later select(true,false) changes nothing and returns false.
		if (initial || force) {
			if (force) {
				initial = false;
			}
			setSelected(selected);
			return true;
		}
		return false;
	}
}
