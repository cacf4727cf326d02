/*
 * Holds one hour value for the limit time picker, shows it as two digits and checks it against a
 * LimitTime's hour; each patched method returns PatchProxy's result instead of its body when that
 * result reports isSupported.
 */
package com.lorvalix.utcar.bizwidget.limittimepicker;

import android.support.annotation.Nullable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

/**
 *
 * <p>Title:     时</p>
 *
 */
public class Hour extends BaseEntry {
	public static ChangeQuickRedirect changeQuickRedirect;
	private int hour;
	
	public Hour(int hour) {
		this.hour = hour;
	}
	public int getHour() {
		return hour;
	}
	public void setHour(int hour) {
		this.hour = hour;
	}
	

	public String getShowText() {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9735,new Class[]{},String.class);
		if (patch.isSupported)
		{
			return (String)patch.result;
		}else{


		 // Single digits get a leading zero: 7 gives "07", while 14 is returned as "14".
		 if(hour < 10) {
			 return "0" + hour;
		 }
		return String.valueOf(hour);  
		}

	}
	public boolean isValidate(LimitTime limitTime) {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{limitTime}, this, changeQuickRedirect, false, 9736,new Class[]{LimitTime.class},Boolean.TYPE);
		if (patch.isSupported)
		{
			return (boolean)patch.result;
		}else{


		// Only the hours are compared and the limit's minute is ignored, so 9 passes a 9:45 limit.
		return this.hour >= limitTime.getHour().getHour();

		}

	}
	
	@Override
	public boolean equals(@Nullable Object obj) {
		// The argument is cast directly, so it must be an Hour or null; null gives false.
		Hour hour2 = (Hour) obj;
		if(hour2 != null && hour2.hour == this.hour) {
			return  true;
		}
		else {
			return  false;
		}
		
	}
}
