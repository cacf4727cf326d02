/*
 * Fragment that lets the user pick booking days on a calendar and then times on a time picker,
 * with the city's booking rules from RuleConfig bounding both steps. initViews reads a preselected
 * entry, a preselected list and the city id from the arguments, then wires back and confirm
 * listeners. Calendar confirm passes the chosen days to the time picker and swaps which picker is
 * visible. Time confirm hands the result to pageParams and closes the fragment. When one entry is
 * preselected, the fragment opens straight on the time picker, and back from there closes it
 * instead of returning to the calendar.
 */
package com.lorvalix.utcar.bizwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;
import com.lorvalix.utcar.bizwidget.limitcalendar.LimitCalendar;
import com.lorvalix.utcar.bizwidget.limittimepicker.LimitTimePicker;

import java.util.ArrayList;
import java.util.List;

import unnamed.RuleConfig;

public class MultiDateSelecterFragment extends BaseFragment {
  public static ChangeQuickRedirect changeQuickRedirect;
  private LimitCalendar calendarPicker;
  private LimitTimePicker timePicker;
  private DayEntry selectedTime;
  private ArrayList<DayEntry> selectedTimes;
  private String cityId;
  public void onCreate(Bundle paramBundle) {
    if (PatchProxy.proxy(new Object[] { paramBundle }, this, changeQuickRedirect, false, 9195, new Class[] { Bundle.class }, Void.TYPE).isSupported)
      return;
    super.onCreate(paramBundle);
  }
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { paramLayoutInflater, paramViewGroup, paramBundle }, this, changeQuickRedirect, false, 9196, new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class }, View.class);
    if (patchProxyResult.isSupported)
      return (View)patchProxyResult.result;
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View view = paramLayoutInflater.inflate(R.layout.fragment_multi_date_selecter_layout, paramViewGroup, false);
    initViews(view);
    return view;
  }
  private void initViews(View paramView) {
    if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 9197, new Class[] { View.class }, Void.TYPE).isSupported)
      return;
    // Tapping this view dismisses the fragment, the same as back on the calendar.
    paramView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      public void onClick(View param1View) {
        if (PatchProxy.proxy(new Object[] { param1View }, this, changeQuickRedirect, false, 9198, new Class[] { View.class }, Void.TYPE).isSupported)
          return;
        MultiDateSelecterFragment.this.closeSelf();
      }
    });
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Missing keys leave these fields null, and a null cityId is still passed to each RuleConfig
      // lookup below.
      selectedTime = (DayEntry)bundle.getSerializable("SELECTPR_TIME");
      selectedTimes = (ArrayList<DayEntry>)bundle.getSerializable("SELECTPR_TIMES");
      cityId = bundle.getString("cityId");
    }
    // Declared final so the calendar confirm listener can capture it. The time picker receives
    // this same value whether it is reached by confirm or directly.
    final int interval = RuleConfig.getInstance().getRecentCarInterval(cityId);

    int min = RuleConfig.getInstance().getMinOrderDays(cityId);
    int max = RuleConfig.getInstance().getMaxOrderDays(cityId);
    int orderPeriod = RuleConfig.getInstance().getOrderPeriod(cityId);
    calendarPicker = (LimitCalendar)paramView.findViewById(R.id.calendar_picker);
    timePicker = (LimitTimePicker)paramView.findViewById(R.id.timer_picker);
    calendarPicker.setBackListener(new LimitCalendar.BackListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      public void onBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9200, new Class[0], Void.TYPE).isSupported)
          return;
        MultiDateSelecterFragment.this.closeSelf();
      }
    });
    calendarPicker.setConfirmListener(new LimitCalendar.ConfirmListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      public void onConfirm(List<DayEntry> param1List) {
        if (PatchProxy.proxy(new Object[] { param1List }, this, changeQuickRedirect, false, 9201, new Class[] { List.class }, Void.TYPE).isSupported)
          return;
        calendarPicker.setVisibility(View.GONE);
        timePicker.setVisibility(View.VISIBLE);
        // The interval used here is the one read when the views were built, not re-read at confirm
        // time.
        timePicker.setEntries(param1List, interval);
      }
    });
    timePicker.setBackListener(new LimitCalendar.BackListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      public void onBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9202, new Class[0], Void.TYPE).isSupported)
          return;
        // After opening directly on the time picker there is no calendar step to go back to, so
        // back closes the fragment.
        if (selectedTime != null) {
          MultiDateSelecterFragment.this.closeSelf();
          return;
        }
        calendarPicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);
      }
    });
    timePicker.setConfirmListener(new LimitCalendar.ConfirmListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      public void onConfirm(List<DayEntry> param1List) {
        if (PatchProxy.proxy(new Object[] { param1List }, this, changeQuickRedirect, false, 9203, new Class[] { List.class }, Void.TYPE).isSupported)
          return;
        // pageParams comes from the base class; if it is null the result is dropped, but the
        // fragment still closes.
        if (MultiDateSelecterFragment.this.pageParams != null)
          MultiDateSelecterFragment.this.pageParams.onResult(param1List);
        MultiDateSelecterFragment.this.closeSelf();
      }
    });
    // Without a complete booking rule set for the city there is nothing to pick, so close.
    if (!(max <= 0 || min <= 0 || orderPeriod <= 0 || interval <= 0)) {
      if (selectedTime != null) {
        // With a preselected entry, the time picker gets both the full list and that entry, and
        // the calendar stays hidden.
        timePicker.setData(this.selectedTimes, selectedTime, interval);
        calendarPicker.setVisibility(View.GONE);
        timePicker.setVisibility(View.VISIBLE);
      } else {
        // Selection limits are applied before the data is loaded, and the calendar stays visible
        // with the time picker hidden until the calendar's confirm fires.
        calendarPicker.setSelectionLimits(min, max);
        calendarPicker.setData(this.selectedTimes, orderPeriod, interval);
        calendarPicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);
      }
    } else {
      // Runs while onCreateView is still in progress, before the inflated view has been returned.
      closeSelf();
    }
  }
}
