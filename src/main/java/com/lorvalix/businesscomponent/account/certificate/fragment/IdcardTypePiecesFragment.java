/*
 * Shows a scrolling wheel of ID card types and reports the chosen one back through
 * pageParams.onResult. onCreateView inflates the layout, then setupViews reads the list and the
 * current type from the fragment arguments. It binds PiecesTypeAdapter to the wheel and scrolls to
 * the current type's position. Cancel and mark_layout close the fragment and report false, while
 * complete closes it and reports the IdCardType at the wheel's position. PiecesTypeAdapter reads
 * the fragment's own piecesTypeList field, so setupViews must fill that field before the wheel
 * asks for items. Each method first hands its arguments to PatchProxy.proxy and returns that
 * result instead whenever isSupported is true.
 */
package com.lorvalix.businesscomponent.account.certificate.fragment;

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
import com.lorvalix.businesscomponent.account.certificate.mode.IdCardType;

import java.util.ArrayList;

import com.ixratia.ucar.pilot.R;
import unnamed.TextWheelAdapter;

public class IdcardTypePiecesFragment extends BaseFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class, each call with its own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private ArrayList<IdCardType> piecesTypeList;
    private IdCardType piecesType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5499, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so nothing is attached here; the field keeps the root for the
        // findViewById lookups in setupViews.
        view = inflater.inflate(R.layout.fragment_certification_card_type_layout, null);
        setupViews();
        return view;
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle data = getArguments();
        // Without arguments the method returns before filling the list or wiring any click
        // listener, so the buttons then do nothing.
        if (data == null) {
            return;
        }
        // Both values are read by key from the Bundle; the adapter and the complete listener use
        // this list field directly.
        piecesTypeList = (ArrayList<IdCardType>) data.getSerializable("piecesTypeList");
        piecesType = (IdCardType) data.getSerializable("piecesType");
        // Declared final so the complete listener below can read the wheel's current position at
        // click time.
        final AbstractWheel timeWheel = (AbstractWheel)view.findViewById(R.id.time);
        timeWheel.setViewAdapter(new PiecesTypeAdapter(getActivity()));
        // Example: a list [A, B, C] with piecesType B selects position 1; a null or empty list
        // selects 0. indexOf matches by equals on IdCardType.
        timeWheel.setCurrentItem(piecesTypeList != null && piecesTypeList.size() > 0 ? piecesTypeList.indexOf(piecesType) : 0);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5501, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every listener closes the fragment before it calls the result callback.
                closeSelf();
                if (pageParams != null) {
                    pageParams.onResult(false);
                }
            }
        });
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5503, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                closeSelf();
                if (pageParams != null) {
                    // Guards the get below, which would throw on an empty list, and reports false
                    // instead.
                    if (piecesTypeList.isEmpty()) {
                        pageParams.onResult(false);
                    } else {
                        // Reports the IdCardType object itself, not its position or text.
                        pageParams.onResult(piecesTypeList.get(timeWheel.getCurrentItem()));
                    }
                }
            }
        });
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5505, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap on mark_layout is handled exactly like cancel.
                closeSelf();
                if (pageParams != null) {
                    pageParams.onResult(false);
                }
            }
        });
    }

    /**
     * Inner, not static, so every method reads the enclosing fragment's current piecesTypeList.
     */
    public class PiecesTypeAdapter extends TextWheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PiecesTypeAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, R.id.time_value);
        }

        /**
         * Keeps an index inside the list bounds; with three items -2 gives 0, 5 gives 2 and 1
         * stays 1.
         */
        public int clampIndex(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5507, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (index <= 0) {
                return 0;
            } else if (index >= piecesTypeList.size()) {
                return piecesTypeList.size() - 1;
            } else {
                return index;
            }
        }

        @Override
        public int getItemsCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5508, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Read on every call, so the count follows the list field as it is at that moment.
            return piecesTypeList.size();
        }

        @Override
        public View getItem(int index, View view, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), view, parent}, this, changeQuickRedirect, false, 5509, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Only the data lookup is clamped; super.getItem still receives the raw index.
            final IdCardType piecesType = piecesTypeList.get(clampIndex(index));
            view = super.getItem(index, view, parent);
            ((TextView) view.findViewById(R.id.time_value)).setText(piecesType.getIdCardTxt());
            // The row view carries its IdCardType as its tag, so the item can be fetched from the
            // view.
            view.setTag(piecesType);
            return view;
        }

        @Override
        public CharSequence getItemText(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5510, new Class[]{Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            // Clamped the same way as in getItem, so out-of-range positions show the first or last
            // type.
            index = clampIndex(index);
            IdCardType piecesType = piecesTypeList.get(index);
            return piecesType.getIdCardTxt();
        }
    }
}
