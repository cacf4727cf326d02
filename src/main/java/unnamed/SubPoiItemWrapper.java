/*
 * Implements SubPoi by holding an AMap SubPoiItem and forwarding each getter and setter to it. The
 * location accessors convert between GeoLocation and AMap's LatLonPoint. The item is created once
 * in the constructor from the id, point, name and description. Every accessor first lets
 * PatchProxy supply a replacement result. Getters return null and setters do nothing while the
 * item is null.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.SubPoiItem;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class SubPoiItemWrapper implements SubPoi {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * This is the only place data is stored; every accessor reads or writes it.
	 */
	private SubPoiItem subPoiItem;
	/**
	 * The point's latitude and longitude are read immediately, so a null point throws here.
	 */
	public SubPoiItemWrapper(String poiId, GeoLocation point,
			String subName, String describe) {
		subPoiItem = new SubPoiItem(poiId, new LatLonPoint(point.getLatitude(), point.getLongitude()), subName, describe);
	}
	
	/**
	 * The distance is stored on the wrapped item, but no getter in this class reads it back.
	 */
	public void setDistance(int distance){
		if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 4183,
				new Class[]{int.class}, void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			subPoiItem.setDistance(distance);
		}
	}

	@Override
	public GeoLocation getLocation() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4184, new Class[0],
				GeoLocation.class);
		if (result.isSupported) {
			return (GeoLocation) result.result;
		}
		if (subPoiItem != null) {
			// A new LatLonPointAdapter is built on every call from copied coordinates, so changing
			// it does not reach the wrapped item; use setLatLonPoint for that.
			return new LatLonPointAdapter(subPoiItem.getLatLonPoint().getLatitude(), subPoiItem.getLatLonPoint().getLongitude());
		} else 
			return null;
	}


	public void setLatLonPoint(GeoLocation latLonPoint){
		if (PatchProxy.proxy(new Object[]{latLonPoint}, this, changeQuickRedirect, false, 4185, new Class[]{GeoLocation.class},
				void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			// The coordinates are copied into a fresh LatLonPoint, so later changes to the
			// argument are not seen. A null argument throws.
			subPoiItem.setLatLonPoint(new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
		}
	}
	@Override
	public String getPoiId() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4186, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (subPoiItem != null) {
			// The id given to the constructor is returned unless setPoiId has replaced it.
			return subPoiItem.getPoiId();
		} else 
			return null;
	}
	
	public void setPoiId(String poiId){
		if (PatchProxy.proxy(new Object[]{poiId}, this, changeQuickRedirect, false, 4187, new Class[]{String.class},
				void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			subPoiItem.setPoiId(poiId);
		}
	}

	@Override
	public String getSnippet() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4188, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (subPoiItem != null) {
			return subPoiItem.getSnippet();
		} else 
			return null;
	}

	public void setSnippet(String snippet){
		if (PatchProxy.proxy(new Object[]{snippet}, this, changeQuickRedirect, false, 4189, new Class[]{String.class},
				void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			subPoiItem.setSnippet(snippet);
		}
	}

	@Override
	public String getSubName() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4190, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (subPoiItem != null) {
			return subPoiItem.getSubName();
		} else 
			return null;
	}

	@Override
	public void setSubName(String subName) {
		if (PatchProxy.proxy(new Object[]{subName}, this, changeQuickRedirect, false, 4191, new Class[]{String.class},
				void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			subPoiItem.setSubName(subName);
		}
		
	}
	@Override
	public String getSubTypeDes() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4192, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (subPoiItem != null) {
			return subPoiItem.getSubTypeDes();
		} else 
			return null;
	}
	
	@Override
	public void setSubTypeDes(String subTypeDes) {
		if (PatchProxy.proxy(new Object[]{subTypeDes}, this, changeQuickRedirect, false, 4193, new Class[]{String.class},
				void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			subPoiItem.setSubTypeDes(subTypeDes);
		}
		
	}

	@Override
	public String getTitle() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4194, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The title comes from the wrapped item's title field, which this class sets only through
		// setTitle.
		if (subPoiItem != null) {
			return subPoiItem.getTitle();
		} else 
			return null;
	}
	
	public void setTitle(String title){
		if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 4195, new Class[]{String.class},
				void.class).isSupported) {
			return;
		}
		if (subPoiItem != null) {
			subPoiItem.setTitle(title);
		}
	}
	
}
