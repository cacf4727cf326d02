/*
 * Bundles car positions with one random heading per car, plus icon URLs and an icon bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public class CarGroup {
    public List<GeoPoint> cars;
    public List<Integer> angles;
    public List<String> iconUrls;
    public Bitmap icon;

    public CarGroup(List<GeoPoint> list,List<String> iconUrls, Bitmap bitmap) {
        this.cars = list;
        if (list != null) {
            // angles stays null when list is null or empty, since randomAngles(0) returns null.
            this.angles = CarGroupIconCache.getInstance().randomAngles(list.size());
        }
        this.iconUrls = iconUrls;
        this.icon = bitmap;
    }
}
