/*
 * Leaf of the province-city-district tree: a district name plus a zipcode. The zipcode can only be
 * given through the two-argument constructor, since there is no setter, and the no-argument
 * constructor leaves both fields null. Like the other models, toString defers to PatchProxy first.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class DistrictModel {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String name;
	private String zipcode;

	

	public DistrictModel() {
		super();
	}

	public DistrictModel(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}
	
	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17259, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
}
