/*
 * Plain mutable holder for one address choice: the favorite-address id, coordinates, city data,
 * the list of favorite addresses and a selected flag, all public and read or written directly.
 */
package unnamed;

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;

import java.util.ArrayList;

public class AddressSelection {
    //收藏地址Id
    public String addressId;
    public double lat = 0, lng = 0;
    // 地址所在城市
    public BaseCityInfo cityInfo = new BaseCityInfo();
    public int cityId = 252;
    public ArrayList<FavoritesAddressItem> favoriteAddresses;
    public boolean selected;
    public String getAddressId(){
        return this.addressId;
    }
}
