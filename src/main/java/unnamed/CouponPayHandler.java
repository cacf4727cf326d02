package unnamed;

/**
 * Web bridge call: buy a coupon package: the page hands over the package code, the app shows the
 * pay types and pays. The screen that registers it handles the call.
 */
public abstract class CouponPayHandler implements StepItem {

    @Override
    public String getName() {
        return "couponPay";
    }
}
