/*
 * Shows a wheel picker of traveler ID card types passed in through the fragment arguments and
 * reports the user's choice back through pageParams. onCreateView inflates the layout and then
 * calls initViews, which reads the list and the current type from the arguments, binds the wheel
 * to the inner TypeWheelAdapter and wires three click targets. The adapter reads
 * travelerIdCardTypes from the enclosing fragment on every call, so that list must be set before
 * the wheel asks for items. Each method first calls PatchProxy.proxy, and when that reports
 * isSupported its result replaces the rest of the method.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.TravelerIdCardType;

import java.util.ArrayList;

import unnamed.R2;
import unnamed.TextWheelAdapter;

public class TravelerIdCardTypeSelectFragment extends BaseFragment {
    /**
     * Passed to the PatchProxy.proxy calls in onCreateView and initViews; the proxy's isSupported
     * answer decides whether the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view created in onCreateView; initViews finds the wheel and the buttons through it, so
     * it must be assigned before initViews runs.
     */
    private View view;
    /**
     * Read from the "travelerIdCardTypeList" argument; both the wheel adapter and the complete
     * handler index into this same list.
     */
    private ArrayList<TravelerIdCardType> travelerIdCardTypes;
    /**
     * Read from the "currentType" argument and used only to choose the wheel's starting position.
     */
    private TravelerIdCardType selectedType;

    public TravelerIdCardTypeSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the proxy handles the call, its returned object becomes the fragment's view and
        // nothing is inflated or initialised here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17246, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Inflated without a parent; the view is stored first because initViews looks up all
            // its children through this field.
            this.view = inflater.inflate(R.layout.fragment_invoice_traveler_idcard_type_layout, null);
            this.initViews();
            return this.view;
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17247, new Class[0], Void.TYPE).isSupported) {
            // With no arguments bundle nothing is bound, so the wheel gets no adapter and none of
            // the three targets get click listeners.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.travelerIdCardTypes = (ArrayList) bundle.getSerializable("travelerIdCardTypeList");
                this.selectedType = (TravelerIdCardType) bundle.getSerializable("currentType");
                final AbstractWheel timeWheel = (AbstractWheel) this.view.findViewById(R.id.time);
                timeWheel.setViewAdapter(new TypeWheelAdapter(this.getActivity()));
                // The start position comes from indexOf, which matches by equals; for a list [A,
                // B, C] with currentType B the wheel starts at 1. A null or empty list starts it
                // at 0.
                timeWheel.setCurrentItem(this.travelerIdCardTypes != null && this.travelerIdCardTypes.size() > 0 ? this.travelerIdCardTypes.indexOf(this.selectedType) : 0);
                this.view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17248, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The fragment is closed first and the result is reported afterwards,
                            // and only when pageParams is present.
                            TravelerIdCardTypeSelectFragment.this.closeSelf();
                            if (TravelerIdCardTypeSelectFragment.this.pageParams != null) {
                                // Cancel reports false instead of a type.
                                TravelerIdCardTypeSelectFragment.this.pageParams.onResult(false);
                            }

                        }
                    }
                });
                this.view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17250, new Class[]{View.class}, Void.TYPE).isSupported) {
                            TravelerIdCardTypeSelectFragment.this.closeSelf();
                            if (TravelerIdCardTypeSelectFragment.this.pageParams != null) {
                                // The wheel position is read at click time, so the reported type
                                // is the one the user scrolled to, not selectedType.
                                TravelerIdCardTypeSelectFragment.this.pageParams.onResult(TravelerIdCardTypeSelectFragment.this.travelerIdCardTypes.get(timeWheel.getCurrentItem()));
                            }

                        }
                    }
                });
                this.view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17252, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // Tapping the mark layout behaves the same as cancel: close, then
                            // report false.
                            TravelerIdCardTypeSelectFragment.this.closeSelf();
                            if (TravelerIdCardTypeSelectFragment.this.pageParams != null) {
                                TravelerIdCardTypeSelectFragment.this.pageParams.onResult(false);
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Wheel adapter over the enclosing fragment's list; each row uses the time_picker_custom_time
     * layout with its text in time_value.
     */
    public class TypeWheelAdapter extends TextWheelAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TypeWheelAdapter(Context context) {
            super(context, R.layout.time_picker_custom_time, 0);
            this.setItemTextResource(R.id.time_value);
        }

        /**
         * Pins an index into the list's range; with three types, -2 gives 0, 1 stays 1 and 5 gives
         * 2.
         */
        public int clampIndex(int index) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 17254, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            } else {
                if (index <= 0) {
                    index = 0;
                } else if (index >= TravelerIdCardTypeSelectFragment.this.travelerIdCardTypes.size()) {
                    index = TravelerIdCardTypeSelectFragment.this.travelerIdCardTypes.size() - 1;
                }

                return index;
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17255, new Class[0], Integer.TYPE);
            // The count is taken from the live list on each call, so it follows whatever list
            // initViews stored.
            return proxyResult.isSupported ? (Integer) proxyResult.result : TravelerIdCardTypeSelectFragment.this.travelerIdCardTypes.size();
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index, cachedView, parent}, this, changeQuickRedirect, false, 17256, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            } else {
                // The index is clamped before the lookup, so a position past either end shows the
                // nearest end item.
                TravelerIdCardType currentType = (TravelerIdCardType) TravelerIdCardTypeSelectFragment.this.travelerIdCardTypes.get(this.clampIndex(index));
                // The base adapter builds or reuses the row with the unclamped index; its text is
                // then overwritten with the clamped type's name.
                View view = super.getView(index, cachedView, parent);
                ((TextView) view.findViewById(R.id.time_value)).setText(currentType.getName());
                // The row carries its TravelerIdCardType as the tag, so the shown view can be
                // mapped back to the type.
                view.setTag(currentType);
                return view;
            }
        }

        @Override
        public CharSequence getItemText(int index) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 17257, new Class[]{Integer.TYPE}, CharSequence.class);
            if (proxyResult.isSupported) {
                return (CharSequence) proxyResult.result;
            }
            // Uses the same clamp as getView, so the text and the row always name the same type.
            int clampedIndex = this.clampIndex(index);
            return ((TravelerIdCardType) TravelerIdCardTypeSelectFragment.this.travelerIdCardTypes.get(clampedIndex)).getName();
        }
    }
}
