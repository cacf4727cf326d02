/*
 * Adapts an AMap PoiItem to the PoiData interface, translating between GeoLocation/SubPoi and
 * LatLonPoint/SubPoiItem at the boundary. Every accessor delegates to the single wrapped poiItem.
 * Every method first consults PatchProxy with its own id and returns the proxy's result, or does
 * nothing, when that result reports isSupported. Sub POIs are converted in both directions:
 * getSubPois builds SubPoiItemWrapper objects, and setSubPois rebuilds SubPoiItem objects.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.SubPoiItem;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable wrapper: values set here are written straight into the PoiItem, and getters read them
 * back from it.
 */
public class PoiItemAdapter  implements PoiData
{
    /**
     * 高德Poi数据，实现了Poi接口
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the constructor receives a null location. In that case every setter does
     * nothing, and every getter returns null, or 0 for getDistance.
     */
    private PoiItem poiItem;

    public PoiItemAdapter(String poiID, GeoLocation latLngPoint, String poiTitle, String poiSnippet)
    {

        if (latLngPoint != null)
        {
            // The GeoLocation is copied into a new LatLonPoint by reading its two coordinates, so
            // later changes to the GeoLocation do not reach poiItem.
            LatLonPoint latLonPoint = new LatLonPoint(latLngPoint.getLatitude(), latLngPoint.getLongitude());
            poiItem = new PoiItem(poiID, latLonPoint, poiTitle, poiSnippet);
        }
    }

    @Override
    public void setAdCode(String adCode)
    {

        if (PatchProxy.proxy(new Object[]{adCode}, this, changeQuickRedirect, false, 4105, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setAdCode(adCode);
        }
    }

    @Override
    public String getAdName()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4106, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getAdName() : null);
    }

    @Override
    public void setAdName(String adName)
    {

        if (PatchProxy.proxy(new Object[]{adName}, this, changeQuickRedirect, false, 4107, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setAdName(adName);
        }
    }

    @Override
    public String getCityCode()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4110, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getCityCode() : null);
    }

    @Override
    public void setCityCode(String cityCode)
    {

        if (PatchProxy.proxy(new Object[]{cityCode}, this, changeQuickRedirect, false, 4111, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setCityCode(cityCode);
        }

    }

    @Override
    public String getCityName()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4112, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getCityName() : null);

    }

    @Override
    public void setCityName(String cityName)
    {

        if (PatchProxy.proxy(new Object[]{cityName}, this, changeQuickRedirect, false, 4113, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setCityName(cityName);
        }

    }

    @Override
    public void setDirection(String direction)
    {
        if (PatchProxy.proxy(new Object[]{direction}, this, changeQuickRedirect, false, 4115, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            // Direction, like postcode, province code and tel below, can be written through this
            // adapter, but no getter here reads it back.
            this.poiItem.setDirection(direction);
        }

    }

    @Override
    public int getDistance()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4116, new Class[0],
                Integer.TYPE);
        // The proxy result is cast from Object to int through Integer unboxing, so a result of any
        // other type throws ClassCastException.
        return proxyResult.isSupported ? (int) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getDistance() : 0);
    }

    /**
     * 设置距离
     * @param distance 距离
     */
    @Override
    public void setDistance(int distance)
    {

        // The int is autoboxed into the Object array, while the declared parameter type stays
        // int.class.
        if (PatchProxy.proxy(new Object[]{distance}, this, changeQuickRedirect, false, 4117, new Class[]{int.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setDistance(distance);
        }
    }

    @Override
    public GeoLocation getLocation()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4124, new Class[0],
                GeoLocation.class);
        // Builds a new LatLonPointAdapter on each call from poiItem's current coordinates, so two
        // calls return distinct but equal-valued objects.
        return proxyResult.isSupported ? (GeoLocation) proxyResult.result : (this.poiItem != null
                ? new LatLonPointAdapter(poiItem.getLatLonPoint().getLatitude(),
                poiItem.getLatLonPoint().getLongitude()) : null);
    }

    @Override
    public String getPoiId()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4127, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getPoiId() : null);
    }

    @Override
    public void setPostcode(String postcode)
    {

        if (PatchProxy.proxy(new Object[]{postcode}, this, changeQuickRedirect, false, 4129, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setPostcode(postcode);
        }

    }

    @Override
    public void setProvinceCode(String provinceCode)
    {

        if (PatchProxy.proxy(new Object[]{provinceCode}, this, changeQuickRedirect, false, 4131, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setProvinceCode(provinceCode);
        }

    }

    @Override
    public String getProvinceName()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4132, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getProvinceName() : null);
    }

    @Override
    public void setProvinceName(String provinceName)
    {

        if (PatchProxy.proxy(new Object[]{provinceName}, this, changeQuickRedirect, false, 4133, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }
        if (this.poiItem != null)
        {
            this.poiItem.setProvinceName(provinceName);
        }
    }

    @Override
    public String getSnippet()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4134, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getSnippet() : null);
    }

    @Override
    public List<SubPoi> getSubPois()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4135, new Class[0],
                List.class);
        if (proxyResult.isSupported)
        {
            return (List<SubPoi>) proxyResult.result;
        }
        // Remains null only when poiItem is null; otherwise a fresh list is returned, empty when
        // poiItem has no sub POIs.
        List<SubPoi> ret = null;

        if (this.poiItem != null)
        {
            ret = new ArrayList<SubPoi>();
            List<SubPoiItem> subPoiItems = this.poiItem.getSubPois();
            for (SubPoiItem item : subPoiItems)
            {
                // Each wrapper copies the id, coordinates, title, snippet, sub name and sub type
                // description; the distance is not copied here.
                SubPoiItemWrapper wrapper = new SubPoiItemWrapper(item.getPoiId(),
                        new LatLonPointAdapter(item.getLatLonPoint().getLatitude(),
                                item.getLatLonPoint().getLongitude()),
                        item.getTitle(),
                        item.getSnippet());
                wrapper.setSubName(item.getSubName());
                wrapper.setSubTypeDes(item.getSubTypeDes());
                ret.add(wrapper);
            }
        }

        return ret;
    }

    @Override
    public void setSubPois(List<SubPoi> subPois)
    {

        if (PatchProxy.proxy(new Object[]{subPois}, this, changeQuickRedirect, false, 4136, new Class[]{List.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        // A null list leaves poiItem's current sub POIs untouched. Otherwise, the list built below
        // replaces them as a whole.
        if (this.poiItem != null && subPois != null)
        {
            List<SubPoiItem> subPoiItems = new ArrayList<SubPoiItem>();
            for (SubPoi poi : subPois)
            {
                // Each SubPoi must return a non-null location, because both coordinates are read
                // from it without a check; its distance is not carried over.
                SubPoiItem item = new SubPoiItem(poi.getPoiId(),
                        new LatLonPoint(poi.getLocation().getLatitude(), poi.getLocation().getLongitude()),
                        poi.getTitle(),
                        poi.getSnippet());
                item.setSubName(poi.getSubName());
                item.setSubTypeDes(poi.getSubTypeDes());
                subPoiItems.add(item);
            }
            this.poiItem.setSubPois(subPoiItems);
        }
    }

    @Override
    public void setTel(String tel)
    {

        if (PatchProxy.proxy(new Object[]{tel}, this, changeQuickRedirect, false, 4138, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            this.poiItem.setTel(tel);
        }
    }

    @Override
    public String getTitle()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4139, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getTitle() : null);
    }

    @Override
    public String getTypeDes()
    {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4140, new Class[0],
                String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : (this.poiItem != null
                ? this.poiItem.getTypeDes() : null);
    }

    @Override
    public void setTypeDes(String typeDes)
    {

        if (PatchProxy.proxy(new Object[]{typeDes}, this, changeQuickRedirect, false, 4141, new Class[]{String.class},
                Void.TYPE).isSupported)
        {
            return;
        }

        if (this.poiItem != null)
        {
            // The type description written here is what getTypeDes later reads back from the same
            // poiItem.
            this.poiItem.setTypeDes(typeDes);
        }
    }
}
