/*
 * Converts an AMap PoiResult into the PoiResultInfo interface. getPois maps each PoiItem to a
 * PoiItemAdapter, copying location, names, codes, type and distance, and it wraps any sub POIs as
 * SubPoiItemWrapper objects before handing them to the adapter. Conversion runs again on every
 * call, and each call returns new adapter objects.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResultAdapter implements PoiResultInfo{
    /**
     * 高德PoiResult，实现了PoiResult接口
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, in which case getPois returns null instead of a list.
     */
    private PoiResult poiResult;

    public PoiResultAdapter(PoiResult poiResult)
    {
        this.poiResult = poiResult;
    }

    @Override
    public ArrayList<PoiData> getPois()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4159, new Class[0],
                ArrayList.class);
        if (proxyResult.isSupported)
        {
            return (ArrayList<PoiData>) proxyResult.result;
        }

        ArrayList<PoiData> ret = null;

        if (this.poiResult != null)
        {
            ArrayList<PoiItem> poiItems = null;
            // The list is created before pois are fetched, so a result whose getPois is null
            // yields an empty list rather than null.
            ret = new ArrayList<PoiData>();

            if ((poiItems = this.poiResult.getPois()) != null)
            {
                for (PoiItem item : poiItems)
                {
                    // Each item's LatLonPoint is dereferenced without a check, so an item lacking
                    // one throws NullPointerException. Fields such as tel, postcode and direction
                    // are not copied onto the adapter.
                    PoiItemAdapter poi = new PoiItemAdapter(item.getPoiId(),
                            new LatLonPointAdapter(item.getLatLonPoint().getLatitude(),
                                    item.getLatLonPoint().getLongitude()),
                            item.getTitle(),
                            item.getSnippet());
                    poi.setAdName(item.getAdName());
                    poi.setCityName(item.getCityName());
                    poi.setAdCode(item.getAdCode());
                    poi.setCityCode(item.getCityCode());
                    poi.setProvinceName(item.getProvinceName());
                    poi.setTypeDes(item.getTypeDes());
                    poi.setDistance(item.getDistance());

                    // Sub POIs are converted only when the list exists and is non-empty, so an
                    // empty list leaves the adapter's sub POIs as the PoiItem constructor set
                    // them.
                    if (item.getSubPois() != null && item.getSubPois().size() > 0)
                    {
                        List<SubPoi> subPois = new  ArrayList<SubPoi>();
                        for (int i = 0; i < item.getSubPois().size(); i++)
                        {
                            SubPoiItem subPoiItem = item.getSubPois().get(i);
                            // Null entries are skipped, so the resulting list can be shorter than
                            // the source list.
                            if (subPoiItem != null)
                            {
                                LatLonPointAdapter latLon = new LatLonPointAdapter(
                                        subPoiItem.getLatLonPoint().getLatitude(),
                                        subPoiItem.getLatLonPoint().getLongitude());
                                SubPoiItemWrapper subPoi = new SubPoiItemWrapper(subPoiItem.getPoiId(),
                                        latLon,
                                        subPoiItem.getTitle(),
                                        subPoiItem.getSnippet());
                                // The sub POI's distance is only set on this wrapper;
                                // PoiItemAdapter.setSubPois does not copy distance into the
                                // SubPoiItem it stores.
                                subPoi.setDistance(subPoiItem.getDistance());
                                subPoi.setSubName(subPoiItem.getSubName());
                                subPoi.setSnippet(subPoiItem.getSnippet());
                                subPoi.setLatLonPoint(latLon);
                                subPoi.setPoiId(subPoiItem.getPoiId());
                                subPoi.setSubTypeDes(subPoiItem.getSubTypeDes());
                                subPoi.setTitle(subPoiItem.getTitle());
                                subPois.add(subPoi);
                            }
                        }

                        // The adapter converts these wrappers back into SubPoiItem objects and
                        // stores them in its own PoiItem.
                        poi.setSubPois(subPois);
                    }

                    ret.add(poi);
                }
            }
        }

        return ret;
    }
}
