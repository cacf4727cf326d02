/*
 * Mutable holder for a named city and its list of DistrictModel entries, the middle level of a
 * province-city-district tree that ProvinceModel tops. toString first asks PatchProxy for a
 * replacement result and builds its own text only when none is supported; the list's own toString
 * then renders each district.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

public class CityModel {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String name;
	private List<DistrictModel> districts;
	
	
	public CityModel() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistricts() {
		return districts;
	}

	public void setDistricts(List<DistrictModel> districts) {
		this.districts = districts;
	}
	
	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17258, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return "CityModel [name=" + name + ", districtList=" + districts + "]";
	}
	
}
