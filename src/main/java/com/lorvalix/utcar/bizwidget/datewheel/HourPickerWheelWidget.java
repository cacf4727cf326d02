/*
 * A fragment that lets the user pick a start and an end hour on two wheels and hands the pair
 * back. onCreate reads the preselected times from its arguments and builds the hour lists.
 * onCreateView inflates the layout, and initWheels binds each wheel to an HourWheelAdapter,
 * selects the matching rows and wires the buttons. Cancel just closes; complete refuses two equal
 * times with a toast, and otherwise passes a Bundle to pageParams and closes. The inner adapter
 * sets each row's text itself from its list.
 */
package com.lorvalix.utcar.bizwidget.datewheel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

import com.ixratia.ucar.pilot.R;
import unnamed.TextWheelAdapter;

public class HourPickerWheelWidget extends BaseFragment {

  public static ChangeQuickRedirect changeQuickRedirect;
  private AbstractWheel startWheel;
  private AbstractWheel endWheel;

  /**
   * Start offers 00:00 to 23:00 and end offers 01:00 to 24:00. Each list has 24 entries, and only
   * 01:00 to 23:00 appear in both.
   */
  private String[] startHourValues = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
          "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
          "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"}, endHourValues = {"01:00", "02:00",
          "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00",
          "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00",
          "23:00", "24:00"};
  private HourWheelAdapter startAdapter, endAdapter;
  private ArrayList<String> startHours, endHours;
  /**
   * Both stay null when the fragment has no arguments; the defaults below only cover keys missing
   * from a Bundle that is present.
   */
  private String startTime, endTime;
  private View view;

  private void initHourLists() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9689, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // These lists are rebuilt on each onCreate. The adapters hold them by reference through
    // setItems.
    startHours = new ArrayList<>(Arrays.asList(startHourValues));
    endHours = new ArrayList<>(Arrays.asList(endHourValues));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // As in every method here, an isSupported PatchProxy result ends the method before its body.
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9690, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      startTime = bundle.getString("start_time", "00:00");
      endTime = bundle.getString("end_time", "24:00");
    }
    initHourLists();
  }

  /**
   * Linear search using equals. An unknown or null hour falls back to row 0, so a null startTime
   * selects 00:00 and a null endTime selects 01:00.
   */
  private int indexOfHour(ArrayList list, String hour) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{list, hour}, this, changeQuickRedirect, false, 9691, new Class[]{ArrayList.class, String.class}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).equals(hour)) {
        return i;
      }
    }
    return 0; // show the first position.
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9692, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    view = inflater.inflate(R.layout.fragment_hour_picker_wheel_layout, null);
    try {
      // A failure while binding the wheels closes the fragment, but the inflated view is still
      // returned.
      initWheels();
    } catch (Exception e) {
      closeSelf();
      e.printStackTrace();
    }
    return view;
  }

  private void notifyResult(Bundle result) {
    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9693, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // With no pageParams set, the result is dropped.
    if (pageParams != null)
      pageParams.onResult(result);
  }

  private void initWheels() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9694, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    startWheel = (AbstractWheel) view.findViewById(R.id.start_time);
    endWheel = (AbstractWheel) view.findViewById(R.id.end_time);

    startAdapter = new HourWheelAdapter(getActivity());
    startAdapter.setItems(startHours);
    startWheel.setViewAdapter(startAdapter);
    startWheel.setVisibleItems(5);
    // Relies on onCreate having built startHours and read startTime.
    startWheel.setCurrentItem(indexOfHour(startHours, startTime));

    endAdapter = new HourWheelAdapter(getActivity());
    endAdapter.setItems(endHours);
    endWheel.setViewAdapter(endAdapter);
    endWheel.setVisibleItems(5);
    endWheel.setCurrentItem(indexOfHour(endHours, endTime));

    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9695, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        closeSelf();
      }
    });

    view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9697, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // These locals shadow the fields; they hold the rows now selected, not the times passed
        // in.
        String startTime = startAdapter.getItem(startWheel.getCurrentItem());
        String endTime = endAdapter.getItem(endWheel.getCurrentItem());
        // Only identical strings are refused; for example, 05:00 on both wheels shows the toast
        // and keeps the picker open.
        if (startTime.equals(endTime)) {
          ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.close_contact_share_time_tip));
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("start_time", startTime);
          bundle.putString("end_time", endTime);
          notifyResult(bundle);
          closeSelf();
        }
      }
    });
  }

  /**
   * An inner, non-static class, so it can call the fragment's isAdded.
   */
  public class HourWheelAdapter extends TextWheelAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> items;

    public HourWheelAdapter(Context context) {
      super(context, R.layout.time_picker_custom_time, R.id.time_value);
      this.items = new ArrayList<>();
    }

    public void setItems(ArrayList<String> items) {
      // Keeps the given list itself, so later changes to that list show up in the wheel.
      this.items = items;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), cachedView, parent}, this, changeQuickRedirect, false, 9699, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
      if (result.isSupported) {
        return (View) result.result;
      }
      View view = super.getItem(index, cachedView, parent);
      TextView textView = (TextView) view.findViewById(R.id.time_value);
      // Text is set only while the fragment is attached and the index is in range; otherwise the
      // row keeps what the base adapter produced.
      if (isAdded() && index < items.size()) {
        textView.setText((String) items.get(index));
      }
      return view;
    }

    @Override
    public int getItemsCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9700, new Class[0], Integer.TYPE);
      if (result.isSupported) {
        return (Integer) result.result;
      }
      return items.size();
    }

    public String getItem(int index) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9701, new Class[]{Integer.TYPE}, String.class);
      if (result.isSupported) {
        return (String) result.result;
      }
      if (index < items.size()) {
        return items.get(index);
      }
      // Past the end of the list, callers get null.
      return null;
    }

    @Override
    public CharSequence getItemText(int index) {
      // Empty, because getItem(int, View, ViewGroup) above writes the label into the row view
      // directly.
      return "";
    }
  }

}
