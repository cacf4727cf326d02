/*
 * Top of the province-city-district tree: a named province owning a list of CityModel. When
 * PatchProxy declines, toString prints the name and the list, whose own toString nests each city
 * and in turn its districts, so one call renders the whole subtree.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

public class ProvinceModel {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String name;
	private List<CityModel> cities;
	
	
	public ProvinceModel() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCities() {
		return cities;
	}

	public void setCities(List<CityModel> cities) {
		this.cities = cities;
	}
	
	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17262, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "ProvinceModel [name=" + name + ", cityList=" + cities + "]";
	}
}
