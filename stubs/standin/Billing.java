package standin;

/**
 * The answer of the billing stand-ins (Alipay, UnionPay, PayPal, BestPay, WeChat pay): a
 * payment is cancelled, unpaid, unless a test has called setPaid(true) for its own run. Nothing
 * else sets it.
 */
public final class Billing {
    private static volatile boolean paid;

    private Billing() {
    }

    /** For a test: make the payment stand-ins answer paid (true) or cancelled (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }
}
