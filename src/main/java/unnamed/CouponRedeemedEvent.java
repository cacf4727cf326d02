package unnamed;

/**
 * Posted on the event bus when an exchange code was redeemed, so screens showing coupons can
 * load them again.
 */
public class CouponRedeemedEvent {
}
