/*
 * Pairs an Hour and a Minute into one time of day that can be compared, tested for equality and
 * rounded. setMinute rounds minutes above 50 up to the next whole hour, which changes the held
 * Hour object, so setHour must come before setMinute. compareTo orders times by minutes since
 * midnight. Each patched method returns PatchProxy's result instead of its body when that result
 * reports isSupported.
 */
package com.lorvalix.utcar.bizwidget.limittimepicker;

import android.support.annotation.Nullable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

public class LimitTime extends BaseEntry implements Comparable<LimitTime> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private Hour hour;
	private Minute minute;
	public Hour getHour() {
		return hour;
	}
	public void setHour(Hour hour) {
		this.hour = hour;
	}
	public Minute getMinute() {
		return minute;
	}
	public void setMinute(Minute minute) {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{minute}, this, changeQuickRedirect, false, 9737,new Class[]{Minute.class},Void.TYPE);
		if (patch.isSupported)
		{
			return;
		}else{


		this.minute = minute;
		// Example: with hour 23 and minute 55, the minute becomes 0 and the hour (23 + 1) % 24 =
		// 0, giving 0:00; 50 itself is kept. The passed Minute and the held Hour are changed in
		// place, so anyone sharing them sees the new values.
		if(minute.getMinute() > 50) {
			this.minute.setMinute(0);
			this.hour.setHour((hour.getHour() + 1) % 24);
		}
		}

	}
	
	@Override
	public boolean equals(@Nullable Object obj) {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9738,new Class[]{Object.class},Boolean.TYPE);
		if (patch.isSupported)
		{
			return (boolean)patch.result;
		}else{


		// obj must be a LimitTime or null, and this object must have both hour and minute set.
		LimitTime thisTime = (LimitTime)obj;
		if(thisTime == null) {
			return false;
		}else {
			return this.hour.equals(thisTime.hour) && this.minute.equals(thisTime.minute);
		}
		}

	}
	
	
	@Override
	public int compareTo(LimitTime o) {
		PatchProxyResult patch = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9739,new Class[]{LimitTime.class},Integer.TYPE);
		if (patch.isSupported)
		{
			return (int)patch.result;
		}else{



		// Difference in minutes since midnight: 9:30 against 8:45 gives 570 - 525 = 45, so a
		// positive result means this time is later.
		return (this.hour.getHour() * 60 + this.minute.getMinute()) - (o.hour.getHour() * 60 + o.minute.getMinute());
		}

	}
}
