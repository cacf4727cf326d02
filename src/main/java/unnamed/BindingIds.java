package unnamed;

/**
 * Variable ids of the booking screens' data-binding layouts, under the names the screens use.
 * Each value is the id of the layout variable in DataBinderMapperImpl.InnerBrLookup (the
 * variable's layout name follows in the comment), which the *Binding classes' setVariable match.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int driverCallManager = 1; // allowDriverCallViewModel
    public static final int orderTimeManager = 2; // boardingTimeViewModel
    public static final int carGroupManager = 4; // carGroupViewModel
    public static final int viewModel = 5; // carTypeListItemViewModel
    public static final int endPointManager = 6; // downLocationViewModel
    public static final int couponManager = 7; // estimatePriceViewModel
    public static final int flightHolder = 8; // flightNumViewModel
    public static final int pickupVipHolder = 9; // flightPickupVipViewModel
    public static final int flightViewModel = 10;
    public static final int hireCarViewModel = 11;
    public static final int invitationViewModel = 12;
    public static final int payManager = 13; // orderUserViewModel
    public static final int passengerManager = 14; // passengerViewModel
    public static final int pregnantCarViewModel = 15;
    public static final int packagePresenter = 16; // rentCarPackageViewModel
    public static final int submitButton = 17; // startOrderButtonViewModel
    public static final int trainStationViewModel = 18;
    public static final int acceptCooperationManager = 19; // uPlusVIewModel
    public static final int startPointManager = 20; // upLocationViewModel
}
