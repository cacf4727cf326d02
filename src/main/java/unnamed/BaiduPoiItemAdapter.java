/*
 * Presents one map-SDK point of interest through the PoiData interface. Title, snippet, id, city
 * and type come from the wrapped PoiInfo, and the administrative name is kept in a field of the
 * adapter.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Adapts an SDK PoiInfo to PoiData; many setters do nothing and several getters return fixed
 * values.
 */
public class BaiduPoiItemAdapter implements PoiData {

	/**
	 * Null only if the first constructor is given null. The getters then fall back to null, except
	 * getSnippet, which falls back to an empty string.
	 */
	private PoiInfo poiInfo;

	/**
	 * Kept in the adapter instead of the PoiInfo. It starts empty, so getAdName returns "" until
	 * setAdName is called.
	 */
	private String adName = "";

	public BaiduPoiItemAdapter(PoiInfo info){
		poiInfo = info;
	}
	
	/**
	 * Builds a new PoiInfo from parts: lid becomes the uid, the point's latitude and longitude
	 * become the location, title becomes the name and type becomes the address. getSnippet
	 * therefore returns the type string.
	 */
	public BaiduPoiItemAdapter(String lid, BdGeoLocation latlngPoint, String title, String type){
		if (poiInfo == null) {
			poiInfo = new PoiInfo();
		}
		poiInfo.uid = lid;
		poiInfo.location = new LatLng(latlngPoint.getLatitude(),latlngPoint.getLongitude());
		poiInfo.name = title;
		poiInfo.address = type;
	}
	
	@Override
	public void setAdCode(String arg0) {

	}

	@Override
	public void setAdName(String arg0) {
		adName = arg0;
	}

	@Override
	public void setCityCode(String arg0) {
	}

	@Override
	public void setCityName(String arg0) {
		if (poiInfo != null) {
			poiInfo.city = arg0;
		}
	}

	@Override
	public String getAdName() {
		return adName;
	}

	@Override
	public String getCityCode() {
		if (poiInfo != null) {
			return poiInfo.postCode;
		}
		return null;
	}

	@Override
	public String getCityName() {
		if (poiInfo != null) {
			return poiInfo.city;
		}
		return null;
	}

	/**
	 * Always 0, because setDistance keeps nothing.
	 */
	@Override
	public int getDistance() {
		return 0;
	}

	@Override
	public void setDistance(int arg0) {
	}

	@Override
	public void setDirection(String arg0) {
	}
	
	@Override
	public void setPostcode(String arg0) {
		
	}
	
	@Override
	public void setProvinceCode(String arg0) {		
	}
	
	@Override
	public void setProvinceName(String arg0) {		
	}
	
	@Override
	public void setTel(String arg0) {		
	}
	
	@Override
	public void setTypeDes(String arg0) {
		
	}

	@Override
	public GeoLocation getLocation() {
		// Returns a new BdGeoLocation on each call, or null when there is no location.
		if (poiInfo != null && poiInfo.location != null) {
			return new BdGeoLocation(poiInfo.location.latitude, poiInfo.location.longitude);
		}
		return null;
	}
	
	/**
	 * Always null, whatever setProvinceName was given.
	 */
	@Override
	public String getProvinceName() {
		return null;
	}

	@Override
	public String getPoiId() {
		if (poiInfo != null) {
			return poiInfo.uid;
		}
		return null;
	}
	
	@Override
	public List<SubPoi> getSubPois() {
		return null;
	}
	
	@Override
	public void setSubPois(List<SubPoi> arg0) {
		
	}
	
	@Override
	public String getSnippet() {
		if (poiInfo != null) {
			return poiInfo.address;
		}
		return "";
	}
	
	@Override
	public String getTitle() {
		if (poiInfo != null) {
			return poiInfo.name;
		}
		return null;
	}
	
	@Override
	public String getTypeDes() {
		if (poiInfo != null && poiInfo.type != null) {
			return poiInfo.type.toString();
		}
		return null;
	}
}
