/*
 * Builds the PayPal SDK configuration from the fixed payEnvironment value: 1 selects the mock
 * environment, 2 sandbox, and 3 or any other value live.
 */
package unnamed;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.ixratia.ucar.robust.PatchProxy;

public class PayPalConfigProvider {
	public static com.ixratia.ucar.robust.ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Set to 3 here, so createConfiguration returns the live configuration unless this value is
	 * changed.
	 */
	private static int payEnvironment = 3;

	public static PayPalConfiguration createConfiguration() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7266, new Class[0], PayPalConfiguration.class)) {
			return (PayPalConfiguration) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7266, new Class[0], PayPalConfiguration.class);
		}
		switch (payEnvironment) {
			case 1:
				return new PayPalConfiguration()
						.environment("mock")
						.clientId("");
			case 2:
				return new PayPalConfiguration()
						.environment("sandbox")
						.clientId("YOUR_PAYPAL_SANDBOX_CLIENT_ID"); // Sandbox ID
			case 3:
				return new PayPalConfiguration()
						.environment("live")
						.clientId("YOUR_PAYPAL_LIVE_CLIENT_ID"); // Formal ID
			// Identical to case 3, so an unknown environment value falls back to live.
			default:
				return new PayPalConfiguration()
						.environment("live")
						.clientId("YOUR_PAYPAL_LIVE_CLIENT_ID"); // Formal ID
		}

	}
}
