package unnamed;

/**
 * Stand-in for the unified payment SDK's request (lost name; see PayEngine): the channel (mode,
 * "04" the Alipay mini program) and the order's payment data.
 */
public class PayRequest2 {
    public String mode;
    public String payInfo;
}
