/*
 * Maps layout resource ids and view tags to generated binding objects, and maps numeric binding
 * ids to property names. getDataBinder picks a case by layout id and then requires the view's tag
 * to equal that layout's "layout/<name>_0" string before it constructs the matching binding class
 * with the view. getLayoutId runs the same mapping backwards, from tag string to layout id, and
 * covers the same 22 layouts. convertBrIdToString reads the nested InnerBrLookup array, where an
 * id is the index of its name.
 */
package android.databinding;

import android.view.View;

import com.ixratia.ucar.pilot.R;

import unnamed.ChangeBoardingTimeBinding;
import unnamed.OrderPassengerPriceBinding;
import unnamed.CarTypeItemBinding;
import unnamed.FlightInfoBinding;
import unnamed.FlightDelayTimeMvvmBinding;
import unnamed.FlightMvvmLayoutBinding;
import unnamed.FlightTitleMvvmLayoutBinding;
import unnamed.HireCarMvvmLayoutBinding;
import unnamed.HireCarTitleMvvmLayoutBinding;
import unnamed.HirePickerMvvmLayoutBinding;
import unnamed.InvitationCarMvvmLayoutBinding;
import unnamed.InvitationCarTitleMvvmLayoutBinding;
import unnamed.TimeBoardBinding;
import unnamed.FlightNumberBinding;
import unnamed.DownAddressMvvmLayoutBinding;
import unnamed.OrderPassengerAccountUplusMvvmLayoutBinding;
import unnamed.OrderPriceDescLayoutBinding;
import unnamed.TitleTextBinding;
import unnamed.OrderUpAddressBinding;
import unnamed.PregnantCarMvvmLayoutBinding;
import unnamed.TrainStationMvvmLayoutBinding;
import unnamed.TrainStationTitleMvvmLayoutBinding;

/**
 * The forward switch in getDataBinder and the reverse switch in getLayoutId hold the same 22
 * layout and tag pairs, so a layout added to one must be added to the other with an identical tag
 * string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Gets its result in two checks: the layout id selects a case, then the view's tag must match
     * that case's single expected string. Only the tag is inspected, never the view's children. A
     * match yields a new binding, a wrong or missing tag throws, and an unlisted id yields null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case sits in its own braces so that every case can declare a local named tag
        // without clashing with the others.
        switch (layoutId) {
            case R.layout.book_ucar_mvvm_layout: {
                final Object tag = view.getTag();
                // A view with no tag fails here with a RuntimeException, before any string
                // comparison, rather than getting a null binding back.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Calling equals on the literal means a tag of any non-String type is simply
                // unequal and reaches the throw below. For example, a tag of
                // "layout/book_ucar_mvvm_layout_1" is rejected because only the "_0" suffix is
                // accepted.
                if("layout/book_ucar_mvvm_layout_0".equals(tag)) {
                    // The binding class isn't derived from the layout name: book_ucar_mvvm_layout
                    // produces ChangeBoardingTimeBinding. Follow this table, not the naming, when
                    // tracing which binding a layout gets.
                    return new ChangeBoardingTimeBinding(bindingComponent, view);
                }
                // String concatenation calls toString on the tag, so the message shows whatever
                // object was found, including a non-String tag.
                throw new IllegalArgumentException("The tag for book_ucar_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.book_ucar_next_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/book_ucar_next_mvvm_layout_0".equals(tag)) {
                    // Here too the binding name differs from the layout:
                    // book_ucar_next_mvvm_layout produces OrderPassengerPriceBinding.
                    return new OrderPassengerPriceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for book_ucar_next_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.car_type_horizontal_mvvm_item: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/car_type_horizontal_mvvm_item_0".equals(tag)) {
                    // The horizontal item layout maps to CarTypeItemBinding. The binding name
                    // drops the "horizontal" and "mvvm" parts.
                    return new CarTypeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for car_type_horizontal_mvvm_item is invalid. Received: " + tag);
            }
            case R.layout.flight_channel_logo_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/flight_channel_logo_mvvm_layout_0".equals(tag)) {
                    // The channel-logo layout maps to FlightInfoBinding, so searching for a logo
                    // binding class will not find it.
                    return new FlightInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flight_channel_logo_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.flight_delay_time_mvvm: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/flight_delay_time_mvvm_0".equals(tag)) {
                    return new FlightDelayTimeMvvmBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flight_delay_time_mvvm is invalid. Received: " + tag);
            }
            case R.layout.flight_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/flight_mvvm_layout_0".equals(tag)) {
                    // For this layout, and for the delay-time, title, hire, picker and invitation
                    // layouts, the binding class name follows the layout name.
                    return new FlightMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flight_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.flight_title_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/flight_title_mvvm_layout_0".equals(tag)) {
                    return new FlightTitleMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flight_title_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.hire_car_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/hire_car_mvvm_layout_0".equals(tag)) {
                    return new HireCarMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hire_car_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.hire_car_title_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/hire_car_title_mvvm_layout_0".equals(tag)) {
                    return new HireCarTitleMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hire_car_title_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.hire_picker_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/hire_picker_mvvm_layout_0".equals(tag)) {
                    return new HirePickerMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for hire_picker_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.invitation_car_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/invitation_car_mvvm_layout_0".equals(tag)) {
                    return new InvitationCarMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invitation_car_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.invitation_car_title_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/invitation_car_title_mvvm_layout_0".equals(tag)) {
                    return new InvitationCarTitleMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invitation_car_title_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.layout_board_time_mvvm: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/layout_board_time_mvvm_0".equals(tag)) {
                    // The word order is changed here: layout_board_time_mvvm produces
                    // TimeBoardBinding.
                    return new TimeBoardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_board_time_mvvm is invalid. Received: " + tag);
            }
            case R.layout.layout_flight_number_mvvm: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/layout_flight_number_mvvm_0".equals(tag)) {
                    // layout_flight_number_mvvm produces FlightNumberBinding, without the "mvvm"
                    // part.
                    return new FlightNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_flight_number_mvvm is invalid. Received: " + tag);
            }
            case R.layout.order_down_address_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/order_down_address_mvvm_layout_0".equals(tag)) {
                    // The "order_" prefix is dropped here: order_down_address_mvvm_layout produces
                    // DownAddressMvvmLayoutBinding.
                    return new DownAddressMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_down_address_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.order_passenger_account_uplus_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/order_passenger_account_uplus_mvvm_layout_0".equals(tag)) {
                    return new OrderPassengerAccountUplusMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_passenger_account_uplus_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.order_price_desc_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/order_price_desc_mvvm_layout_0".equals(tag)) {
                    // The binding for order_price_desc_mvvm_layout is OrderPriceDescLayoutBinding,
                    // which leaves out "Mvvm".
                    return new OrderPriceDescLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_price_desc_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.order_price_hire_car_hint: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/order_price_hire_car_hint_0".equals(tag)) {
                    // A hint layout about hire-car pricing produces TitleTextBinding, a name
                    // unrelated to the layout's.
                    return new TitleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_price_hire_car_hint is invalid. Received: " + tag);
            }
            case R.layout.order_up_address_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/order_up_address_mvvm_layout_0".equals(tag)) {
                    // order_up_address_mvvm_layout produces OrderUpAddressBinding, unlike its
                    // down-address counterpart, which keeps "MvvmLayout".
                    return new OrderUpAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_up_address_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.pregnant_car_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/pregnant_car_mvvm_layout_0".equals(tag)) {
                    return new PregnantCarMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pregnant_car_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.train_station_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/train_station_mvvm_layout_0".equals(tag)) {
                    return new TrainStationMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for train_station_mvvm_layout is invalid. Received: " + tag);
            }
            case R.layout.train_station_title_mvvm_layout: {
                final Object tag = view.getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if("layout/train_station_title_mvvm_layout_0".equals(tag)) {
                    return new TrainStationTitleMvvmLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for train_station_title_mvvm_layout is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId matches none of the 22 cases. Callers get null instead of an
        // exception, so they must check for it.
        return null;
    }

    /**
     * The overload that takes an array of root views returns null for every layout id and every
     * array, so no multi-root layout is bound here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a view tag to its layout id, used to pair with getDataBinder: the id
     * returned for a tag is the case whose expected tag is that same string. A null or
     * unrecognised tag yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check is required, because a switch on a null String throws
        // NullPointerException.
        if(tag == null) {
            return 0;
        }
        // The String switch matches exactly and is case-sensitive. Case order doesn't matter,
        // which is why it differs from the order in getDataBinder.
        switch(tag) {
            // For example, "layout/flight_channel_logo_mvvm_layout_0" yields
            // R.layout.flight_channel_logo_mvvm_layout. Passing that id to getDataBinder with a
            // view carrying the same tag yields a FlightInfoBinding.
            case "layout/flight_channel_logo_mvvm_layout_0": {
                return R.layout.flight_channel_logo_mvvm_layout;
            }
            case "layout/order_down_address_mvvm_layout_0": {
                return R.layout.order_down_address_mvvm_layout;
            }
            case "layout/pregnant_car_mvvm_layout_0": {
                return R.layout.pregnant_car_mvvm_layout;
            }
            case "layout/hire_picker_mvvm_layout_0": {
                return R.layout.hire_picker_mvvm_layout;
            }
            case "layout/flight_mvvm_layout_0": {
                return R.layout.flight_mvvm_layout;
            }
            case "layout/train_station_mvvm_layout_0": {
                return R.layout.train_station_mvvm_layout;
            }
            case "layout/train_station_title_mvvm_layout_0": {
                return R.layout.train_station_title_mvvm_layout;
            }
            case "layout/car_type_horizontal_mvvm_item_0": {
                return R.layout.car_type_horizontal_mvvm_item;
            }
            case "layout/layout_flight_number_mvvm_0": {
                return R.layout.layout_flight_number_mvvm;
            }
            case "layout/flight_title_mvvm_layout_0": {
                return R.layout.flight_title_mvvm_layout;
            }
            case "layout/book_ucar_mvvm_layout_0": {
                return R.layout.book_ucar_mvvm_layout;
            }
            case "layout/invitation_car_title_mvvm_layout_0": {
                return R.layout.invitation_car_title_mvvm_layout;
            }
            case "layout/order_price_desc_mvvm_layout_0": {
                return R.layout.order_price_desc_mvvm_layout;
            }
            case "layout/hire_car_mvvm_layout_0": {
                return R.layout.hire_car_mvvm_layout;
            }
            case "layout/hire_car_title_mvvm_layout_0": {
                return R.layout.hire_car_title_mvvm_layout;
            }
            case "layout/invitation_car_mvvm_layout_0": {
                return R.layout.invitation_car_mvvm_layout;
            }
            case "layout/order_passenger_account_uplus_mvvm_layout_0": {
                return R.layout.order_passenger_account_uplus_mvvm_layout;
            }
            case "layout/order_up_address_mvvm_layout_0": {
                return R.layout.order_up_address_mvvm_layout;
            }
            case "layout/flight_delay_time_mvvm_0": {
                return R.layout.flight_delay_time_mvvm;
            }
            case "layout/layout_board_time_mvvm_0": {
                return R.layout.layout_board_time_mvvm;
            }
            case "layout/order_price_hire_car_hint_0": {
                return R.layout.order_price_hire_car_hint;
            }
            case "layout/book_ucar_next_mvvm_layout_0": {
                return R.layout.book_ucar_next_mvvm_layout;
            }
        }
        // 0 serves as the not-found value, and Android never assigns it as a resource id, so
        // callers can test for it.
        return 0;
    }

    /**
     * Turns a binding id into its property name by array index. For example, 0 gives "_all" and 19
     * gives "uPlusVIewModel", spelled exactly as stored.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The array holds 21 names, indices 0 to 20, so -1 and 21 both return null instead of
        // throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * As a nested static class, it builds sKeys when the class is first initialized, which happens
     * on the first read of the array, not when the outer mapper loads.
     */
    public static class InnerBrLookup {
        /**
         * An entry's position is its id. After "_all", the names are in ordinal string order,
         * where uppercase sorts before lowercase. Inserting or removing a name shifts the id of
         * every later entry.
         */
        static String[] sKeys = new String[]{
            "_all",
            "allowDriverCallViewModel",
            "boardingTimeViewModel",
            "bookBaseViewModel",
            "carGroupViewModel",
            "carTypeListItemViewModel",
            "downLocationViewModel",
            "estimatePriceViewModel",
            "flightNumViewModel",
            "flightPickupVipViewModel",
            "flightViewModel",
            "hireCarViewModel",
            "invitationViewModel",
            "orderUserViewModel",
            "passengerViewModel",
            "pregnantCarViewModel",
            "rentCarPackageViewModel",
            "startOrderButtonViewModel",
            "trainStationViewModel",
            "uPlusVIewModel",
            "upLocationViewModel"};

        /**
         * The private constructor leaves the static array as the only use of this class.
         */
        private InnerBrLookup() {}
    }
}
