/*
 * Shows a wheel picker over a list of integers passed in the fragment arguments. It reports the
 * chosen value through pageParams.onResult when the complete button is pressed. setupViews reads
 * the list and the preselected value, sets the wheel's start position, and makes cancel, complete
 * and the mark_layout area close the fragment. The inner TimeWheelAdapter reads the same
 * piecesInvoiceList field, so it renders exactly what setupViews stored.
 */
package com.lorvalix.utcar.tcar.book.fragment;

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
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;

import unnamed.TextWheelAdapter;
import unnamed.R;

public class TipPiecesFragment extends BaseFragment {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Preselected value, defaulting to 1 when the arguments omit "piecesInvoice".
   */
  private int piecesInvoice = 1;
  private View view ;
  private ArrayList<Integer> piecesInvoiceList;
  public TipPiecesFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState}, this, changeQuickRedirect, false, 10534, new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Inflated with a null parent, so the layout_* attributes on the layout's root element are not
    // applied.
    view = inflater.inflate(R.Layout.fragment_tippieces_layout,  null);
    setupViews();
    return view;
  }

  private void setupViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10535, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Bundle bundle = getArguments();
    // Without arguments the method stops here: the wheel gets no adapter and none of the buttons
    // get listeners.
    if (bundle == null) {
      return;
    }
    piecesInvoiceList = (ArrayList<Integer>) bundle.getSerializable("piecesInvoiceList");
    piecesInvoice = Integer.valueOf(bundle.getInt("piecesInvoice", 1));

    final AbstractWheel timeWheel = (AbstractWheel) view.findViewById(R.ViewIds.time);
    timeWheel.setViewAdapter(new TimeWheelAdapter(getActivity()));
    int defaultPickIndex = 0;
    // The start position is where the preselected value sits in the list, for example list [1, 2,
    // 3] with piecesInvoice 2 gives index 1. With a null or empty list it stays 0.
    if (null != piecesInvoiceList && piecesInvoiceList.size() >0) defaultPickIndex = piecesInvoiceList.indexOf(piecesInvoice);
    timeWheel.setCurrentItem(defaultPickIndex);

    view.findViewById(com.ixratia.ucar.pilot.R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10536, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        closeSelf();
      }
    });
    view.findViewById(com.ixratia.ucar.pilot.R.id.complete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10538, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // The fragment closes first, then the value under the wheel's current position is
        // reported. Nothing is reported when pageParams is null or the list is null or empty.
        closeSelf();
        if (pageParams != null && piecesInvoiceList != null && !piecesInvoiceList.isEmpty()) pageParams.onResult(piecesInvoiceList.get(timeWheel.getCurrentItem()));
      }
    });
    // Tapping the mark_layout area closes the fragment the same way as cancel, without reporting a
    // value.
    view.findViewById(com.ixratia.ucar.pilot.R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10540, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        closeSelf();
      }
    });
  }

  /**
   * Adapts piecesInvoiceList to the wheel: item count is the list size, and each row shows the
   * integer at its position.
   */
  public class TimeWheelAdapter extends TextWheelAdapter {


    public TimeWheelAdapter(Context context) {
      super(context, R.Layout.time_picker_custom_time, 0);

      // Tells the base adapter which TextView inside time_picker_custom_time receives the item
      // text.
      setItemTextResource(R.ViewIds.time_value);
    }

    /**
     * Pins an index into the list range. For a list of 3, -1 gives 0 and 5 gives 2. It assumes a
     * non-empty list, because an empty one makes the upper bound -1.
     */
    public int clampIndex(int idx) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(idx)}, this, changeQuickRedirect, false, 10542, new Class[]{int.class}, Integer.TYPE);
      if (result.isSupported) {
        return ((Integer) result.result).intValue();
      }else{
        if (idx <= 0) return 0;
        if (idx >= piecesInvoiceList.size()) return piecesInvoiceList.size() - 1;
        return idx;
      }

    }

    @Override
    public int getItemsCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10543, new Class[0], Integer.TYPE);
      if (result.isSupported) {
        return ((Integer) result.result).intValue();
      }
      // A missing list counts as zero items rather than failing.
      return piecesInvoiceList == null ? 0 : piecesInvoiceList.size();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index),cachedView,parent}, this, changeQuickRedirect, false, 10544, new Class[]{int.class,View.class,ViewGroup.class}, View.class);
      if (result.isSupported) {
        return (View) result.result;
      }
      int idx = clampIndex(index);
      Integer pieces = piecesInvoiceList.get(idx);

      // The clamped index is used only to read the value; the base adapter still receives the
      // wheel's original index. The row's tag holds the same Integer that is shown.
      View view = super.getItem(index, cachedView, parent);
      ((TextView) view.findViewById(R.ViewIds.time_value)).setText(pieces.toString());

      view.setTag(pieces);
      return view;
    }

    @Override
    public CharSequence getItemText(int index) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10545, new Class[]{int.class}, CharSequence.class);
      if (result.isSupported) {
        return (CharSequence) result.result;
      }
      index = clampIndex(index);
      // Unboxes the clamped entry and returns it as decimal text, for example 3 becomes "3".
      int count =  piecesInvoiceList.get(index);
      return ""+count;
    }


  }

}
