/*
 * Holds one service type code shared by all callers that reach the single instance through
 * getInstance, which creates it on the first call. The value is null until setServiceType runs,
 * and each call replaces it.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ServiceTypeManager {

	private String serviceType;
	private static ServiceTypeManager instance;
	public static ChangeQuickRedirect changeQuickRedirect;

	public static ServiceTypeManager getInstance(){
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13450, new Class[0], ServiceTypeManager.class);
		if (proxyResult.isSupported) return (ServiceTypeManager) proxyResult.result;
		if (instance == null){
			instance = new ServiceTypeManager();
		}
		return instance;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
