/*
 * Holds one minute value for the limit time picker, formats it for display and checks it against a
 * LimitTime's minute. LimitTime keeps one as its minute part and may reset it to 0 when it rounds
 * up. Each patched method returns PatchProxy's result instead of its own body when that result
 * reports isSupported.
 */
package com.lorvalix.utcar.bizwidget.limittimepicker;

import android.support.annotation.Nullable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

/**
 *
 * <p>Title:     分钟</p>
 *
 */
public class Minute extends BaseEntry {
	public static ChangeQuickRedirect changeQuickRedirect;
	private int minute;
	
	public Minute(int minute) {
		this.minute = minute;
	}
	public int getMinute() {
		return minute;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	

	public String getShowText() {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9766,new Class[]{},String.class);
		if (patch.isSupported)
		{
			return (String)patch.result;
		}else{


		// Only zero is padded: 0 gives "00", 5 gives "5" and 30 gives "30".
		if(minute == 0) {
			return "00";
		}else {
			return String.valueOf(minute);
		}
		}

	}
	
	@Override
	public boolean equals(@Nullable Object obj) {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9767,new Class[]{Object.class},Boolean.TYPE);
		if (patch.isSupported)
		{
			return (boolean)patch.result;
		}else{



		// obj must be a Minute or null; null gives false.
		Minute thisMinute = (Minute) obj;
		if(thisMinute == null) {
			return false;
		}else {
			return thisMinute.getMinute() == this.minute;
		}
		}

	}
	public boolean isValidate(LimitTime limitTime) {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{limitTime}, this, changeQuickRedirect, false, 9768,new Class[]{LimitTime.class},Boolean.TYPE);
		if (patch.isSupported)
		{
			return (boolean)patch.result;
		}else{
		// Only the minute fields are compared and the hour plays no part, so 40 against a limit
		// minute of 45 gives false.
		return this.minute >= limitTime.getMinute().getMinute();
		}

	}
	
}
