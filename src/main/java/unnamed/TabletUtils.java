/*
 * Treats the device as a tablet when the screen size class in the app's configuration is LARGE or
 * bigger.
 */
package unnamed;

import android.content.res.Configuration;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

public class TabletUtils {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static boolean isTablet() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9010, new Class[0], boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// The mask keeps only the size bits of screenLayout; the size constants rise from small to
		// xlarge, so the >= test accepts both large and xlarge.
		return (Sdk.getApplication().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
