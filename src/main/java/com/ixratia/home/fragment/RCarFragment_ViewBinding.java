/*
 * Connects RCarFragment's view fields to views in its layout and sends clicks on eighteen of those
 * views to target.onClick through ThrottledClickListener. The constructor looks up each view by
 * id, casts it to the field's type and fills the field. For each clickable view it also keeps the
 * view in a private field of this class. unbind later uses those kept views to drop the listeners
 * and clears every fragment field the constructor filled, so it belongs after construction, once,
 * before the fragment's views are discarded.
 */
package com.ixratia.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.base.widget.CustomRadioGroup;
import com.lorvalix.base.view.WidgetPilotLamp;
import com.lorvalix.base.view.ZCLoopViewPager;

import com.ixratia.ucar.pilot.R;
import unnamed.ThrottledClickListener;

public class RCarFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind; unbind sets it to null and uses that to
     * reject a second call.
     */
    private RCarFragment target;

    /**
     * Each of these holds a view whose click listener this class set, so unbind can remove it.
     * They are kept apart from the fragment's fields because unbind nulls those fields before it
     * detaches the listeners.
     */
    private View userGuideLayoutView;
    private View takeTypeIndicatedIconView;
    private View returnTypeIndicatedIconView;
    private View takeTypeNameView;
    private View takeCityNameView;
    private View takeLocationNameView;
    private View returnTypeNameView;
    private View returnCityNameView;
    private View returnLocationNameView;
    private View takeDayView;
    private View takeTimeView;
    private View returnDayView;
    private View returnTimeView;
    private View nextButtonView;
    /**
     * The four radio views below have no fragment field, so these are the only references this
     * class or the fragment keeps to them.
     */
    private View takeStoreRadioView;
    private View takeCallRadioView;
    private View returnStoreRadioView;
    private View returnCallRadioView;

    /**
     * Must run on the UI thread with source holding the inflated layout. findRequiredView throws
     * if an id is missing, and castView and findRequiredViewAsType throw if the view has another
     * type; the quoted text names the field or method in that error. A failure partway leaves the
     * fields filled so far set and the rest untouched.
     */
    @UiThread
    public RCarFragment_ViewBinding(final RCarFragment target, View source) {
        this.target = target;

        View view;
        // view is reused for each clickable lookup: the view is first cast into the fragment
        // field, then stored in this class's own field, then given its listener.
        view = Utils.findRequiredView(source, R.id.home_guide_layout, "field 'mUserGuideLayout' and method 'onClick'");
        target.mUserGuideLayout = Utils.castView(view, R.id.home_guide_layout, "field 'mUserGuideLayout'", RelativeLayout.class);
        userGuideLayoutView = view;
        // Every listener in this constructor forwards the clicked view to the same target.onClick,
        // so that method must tell the eighteen sources apart by the clicked view's id.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views with no click binding are looked up and cast in one step, and this class keeps
        // nothing of them, so unbind only nulls their fragment fields.
        target.mReturnCallRB = Utils.findRequiredViewAsType(source, R.id.radio_button_return_call, "field 'mReturnCallRB'", RadioButton.class);
        target.mReturnStoreRB = Utils.findRequiredViewAsType(source, R.id.radio_button_return_store, "field 'mReturnStoreRB'", RadioButton.class);
        target.mTakeCallRB = Utils.findRequiredViewAsType(source, R.id.radio_button_take_call, "field 'mTakeCallRB'", RadioButton.class);
        target.mTakeStoreRB = Utils.findRequiredViewAsType(source, R.id.radio_button_take_store, "field 'mTakeStoreRB'", RadioButton.class);
        target.mTakeChooseLayout = Utils.findRequiredViewAsType(source, R.id.home_take_choose_container, "field 'mTakeChooseLayout'", LinearLayout.class);
        target.mReturnChooseLayout = Utils.findRequiredViewAsType(source, R.id.home_return_choose_container, "field 'mReturnChooseLayout'", LinearLayout.class);
        // The dividers are stored as plain View, so no cast type is given.
        target.mTakeCarLayoutDivider = Utils.findRequiredView(source, R.id.take_car_layout_divider, "field 'mTakeCarLayoutDivider'");
        target.mReturnCarLayoutDivider = Utils.findRequiredView(source, R.id.return_car_layout_divider, "field 'mReturnCarLayoutDivider'");
        // The expand icons and the type, city and location names for taking and returning each get
        // the same three steps: cast into the field, keep the view, attach the forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.take_car_type_expand_icon, "field 'mTakeTypeIndicatedIcon' and method 'onClick'");
        target.mTakeTypeIndicatedIcon = Utils.castView(view, R.id.take_car_type_expand_icon, "field 'mTakeTypeIndicatedIcon'", ImageView.class);
        takeTypeIndicatedIconView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_car_type_expand_icon, "field 'mReturnTypeIndicatedIcon' and method 'onClick'");
        target.mReturnTypeIndicatedIcon = Utils.castView(view, R.id.return_car_type_expand_icon, "field 'mReturnTypeIndicatedIcon'", ImageView.class);
        returnTypeIndicatedIconView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_car_type_name, "field 'mTakeTypeName' and method 'onClick'");
        target.mTakeTypeName = Utils.castView(view, R.id.take_car_type_name, "field 'mTakeTypeName'", TextView.class);
        takeTypeNameView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_car_city_name, "field 'mTakeCityName' and method 'onClick'");
        target.mTakeCityName = Utils.castView(view, R.id.take_car_city_name, "field 'mTakeCityName'", TextView.class);
        takeCityNameView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_car_location_name, "field 'mTakeLocationName' and method 'onClick'");
        target.mTakeLocationName = Utils.castView(view, R.id.take_car_location_name, "field 'mTakeLocationName'", TextView.class);
        takeLocationNameView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_car_type_name, "field 'mReturnTypeName' and method 'onClick'");
        target.mReturnTypeName = Utils.castView(view, R.id.return_car_type_name, "field 'mReturnTypeName'", TextView.class);
        returnTypeNameView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_car_city_name, "field 'mReturnCityName' and method 'onClick'");
        target.mReturnCityName = Utils.castView(view, R.id.return_car_city_name, "field 'mReturnCityName'", TextView.class);
        returnCityNameView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_car_location_name, "field 'mReturnLocationName' and method 'onClick'");
        target.mReturnLocationName = Utils.castView(view, R.id.return_car_location_name, "field 'mReturnLocationName'", TextView.class);
        returnLocationNameView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The two time containers get no listener; clicks are bound on the four day and time text
        // views that follow.
        target.mTakeTimeContainer = Utils.findRequiredViewAsType(source, R.id.take_time_container, "field 'mTakeTimeContainer'", LinearLayout.class);
        target.mReturnTimeContainer = Utils.findRequiredViewAsType(source, R.id.return_time_container, "field 'mReturnTimeContainer'", LinearLayout.class);
        // mTakeDayTV is filled from take_car_date_hhmm and mTakeTimeTV from take_car_date_id, and
        // the return pair follows the same pattern; a change to a field or an id must keep the
        // pairs matched.
        view = Utils.findRequiredView(source, R.id.take_car_date_hhmm, "field 'mTakeDayTV' and method 'onClick'");
        target.mTakeDayTV = Utils.castView(view, R.id.take_car_date_hhmm, "field 'mTakeDayTV'", TextView.class);
        takeDayView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_car_date_id, "field 'mTakeTimeTV' and method 'onClick'");
        target.mTakeTimeTV = Utils.castView(view, R.id.take_car_date_id, "field 'mTakeTimeTV'", TextView.class);
        takeTimeView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_car_date_hhmm, "field 'mReturnDayTV' and method 'onClick'");
        target.mReturnDayTV = Utils.castView(view, R.id.return_car_date_hhmm, "field 'mReturnDayTV'", TextView.class);
        returnDayView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_car_date_id, "field 'mReturnTimeTV' and method 'onClick'");
        target.mReturnTimeTV = Utils.castView(view, R.id.return_car_date_id, "field 'mReturnTimeTV'", TextView.class);
        returnTimeView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mRentDuration and the two CustomRadioGroup fields are only bound here, with no listener.
        target.mRentDuration = Utils.findRequiredViewAsType(source, R.id.lease_date, "field 'mRentDuration'", TextView.class);
        target.mTakeRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_take, "field 'mTakeRadioGroup'", CustomRadioGroup.class);
        target.mReturnRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_return, "field 'mReturnRadioGroup'", CustomRadioGroup.class);
        // The next button follows the same pattern, so its clicks also arrive at target.onClick
        // and not at a handler of their own.
        view = Utils.findRequiredView(source, R.id.home_bottom_next, "field 'mNextButton' and method 'onClick'");
        target.mNextButton = Utils.castView(view, R.id.home_bottom_next, "field 'mNextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These two must be exactly these view types in the layout, or the cast inside
        // findRequiredViewAsType fails.
        target.mAdsViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mAdsViewPager'", ZCLoopViewPager.class);
        target.mPilotLamp = Utils.findRequiredViewAsType(source, R.id.home_pilot_lamp, "field 'mPilotLamp'", WidgetPilotLamp.class);
        // These four views are bound only for clicks: the description names only the method, no
        // fragment field is filled, and the view is kept only in this class.
        view = Utils.findRequiredView(source, R.id.radio_left_take_store, "method 'onClick'");
        takeStoreRadioView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_left_take_call, "method 'onClick'");
        takeCallRadioView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_left_return_store, "method 'onClick'");
        returnStoreRadioView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_left_return_call, "method 'onClick'");
        returnCallRadioView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is cleared first. Afterwards the
     * fragment's view fields are null and no bound view refers back to it.
     */
    @Override
    public void unbind() {
        RCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeat call hits the check above even if a later step
        // throws.
        this.target = null;

        // The local copy keeps the fragment reachable for these assignments after this.target has
        // been set to null.
        target.mUserGuideLayout = null;
        target.mReturnCallRB = null;
        target.mReturnStoreRB = null;
        target.mTakeCallRB = null;
        target.mTakeStoreRB = null;
        target.mTakeChooseLayout = null;
        target.mReturnChooseLayout = null;
        target.mTakeCarLayoutDivider = null;
        target.mReturnCarLayoutDivider = null;
        target.mTakeTypeIndicatedIcon = null;
        target.mReturnTypeIndicatedIcon = null;
        target.mTakeTypeName = null;
        target.mTakeCityName = null;
        target.mTakeLocationName = null;
        target.mReturnTypeName = null;
        target.mReturnCityName = null;
        target.mReturnLocationName = null;
        target.mTakeTimeContainer = null;
        target.mReturnTimeContainer = null;
        target.mTakeDayTV = null;
        target.mTakeTimeTV = null;
        target.mReturnDayTV = null;
        target.mReturnTimeTV = null;
        target.mRentDuration = null;
        target.mTakeRadioGroup = null;
        target.mReturnRadioGroup = null;
        target.mNextButton = null;
        target.mAdsViewPager = null;
        target.mPilotLamp = null;

        // Each listener captured target, so it must be detached as well as the stored view nulled.
        // The views kept by this class are used because the fragment's own fields are already
        // null.
        userGuideLayoutView.setOnClickListener(null);
        userGuideLayoutView = null;
        takeTypeIndicatedIconView.setOnClickListener(null);
        takeTypeIndicatedIconView = null;
        returnTypeIndicatedIconView.setOnClickListener(null);
        returnTypeIndicatedIconView = null;
        takeTypeNameView.setOnClickListener(null);
        takeTypeNameView = null;
        takeCityNameView.setOnClickListener(null);
        takeCityNameView = null;
        takeLocationNameView.setOnClickListener(null);
        takeLocationNameView = null;
        returnTypeNameView.setOnClickListener(null);
        returnTypeNameView = null;
        returnCityNameView.setOnClickListener(null);
        returnCityNameView = null;
        returnLocationNameView.setOnClickListener(null);
        returnLocationNameView = null;
        takeDayView.setOnClickListener(null);
        takeDayView = null;
        takeTimeView.setOnClickListener(null);
        takeTimeView = null;
        returnDayView.setOnClickListener(null);
        returnDayView = null;
        returnTimeView.setOnClickListener(null);
        returnTimeView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        // The four radio views can only be reached through these fields, so skipping them would
        // leave their listeners attached.
        takeStoreRadioView.setOnClickListener(null);
        takeStoreRadioView = null;
        takeCallRadioView.setOnClickListener(null);
        takeCallRadioView = null;
        returnStoreRadioView.setOnClickListener(null);
        returnStoreRadioView = null;
        returnCallRadioView.setOnClickListener(null);
        returnCallRadioView = null;
    }
}
