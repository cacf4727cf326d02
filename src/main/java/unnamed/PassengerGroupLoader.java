/*
 * Loads a list of CityInfo items for a numeric category code from the BaseDataManager singleton
 * and tags each item with a section key in extraFlag. loadCategory fills currentList and
 * getCurrentList reads it. Until loadCategory runs, the getter returns the initial empty list.
 * Afterwards it may return null when the chosen source yields none. The tagging writes into the
 * item objects the manager returned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;

import java.util.ArrayList;
import java.util.List;

public class PassengerGroupLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CityInfo[] cityArray;
    private List<CityInfo> currentList = new ArrayList();
    public int selectedCategory;
    public boolean showHot = true;
    public String keyword = "";
    public BizType bizType = BizType.BIZ_TYPE_UCAR;
    public boolean hasCache;

    public PassengerGroupLoader(Context context) {
    }

    /**
     * Copies the manager's config array into a new list and also keeps the array in cityArray; a
     * null or empty array gives null rather than an empty list.
     */
    private List<CityInfo> loadAllCities() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        this.cityArray = BaseDataManager.getInstance().getConfigItemArray();
        List<CityInfo> arrayList = null;
        if (this.cityArray != null && this.cityArray.length > 0) {
            arrayList = new ArrayList();
            CityInfo[] cityInfoArr = this.cityArray;
            int length = cityInfoArr.length;
            for (int i = 0; i < length; i++) {
                arrayList.add(cityInfoArr[i]);
            }
        }
        return arrayList;
    }

    public void loadCategory(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9592, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Codes 1, 5 to 8, 11 to 14 and 250 to 255 map to dedicated getters; every other code
        // reaches getConfigItemsByType(i) in the default branch.
        if (i == 1) {
            this.currentList = BaseDataManager.getInstance().getDefaultConfigItems();
        } else if (i == 5) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType5();
        } else if (i == 6) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType6();
        } else if (i == 7) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType7();
        } else if (i == 8) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType8();
        } else if (i == 11) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType11();
        } else if (i == 12) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType12();
        } else if (i == 13) {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType13();
        } else if (i != 14) {
            switch (i) {
                case 250:
                    // Sets currentList to null when the config array is null or empty.
                    this.currentList = loadAllCities();
                    break;
                case 251:
                    this.currentList = BaseDataManager.getInstance().getCarModels();
                    break;
                case 252:
                    this.currentList = BaseDataManager.getInstance().getConfigItems();
                    break;
                case 253:
                    this.currentList = BaseDataManager.getInstance().getAllConfigItems();
                    break;
                case 254:
                    this.currentList = BaseDataManager.getInstance().getBrandList();
                    break;
                case 255:
                    this.currentList = BaseDataManager.getInstance().getMergedConfigItems();
                    break;
                default:
                    this.currentList = BaseDataManager.getInstance().getConfigItemsByType(i);
                    break;
            }
        } else {
            this.currentList = BaseDataManager.getInstance().getConfigItemsType14();
        }
        // Hot entries are grouped under "#", others by the first letter of their spelling, the rest under "~".
        if (this.currentList != null) {
            for (CityInfo cityInfo : this.currentList) {
                // isHot takes precedence, so a hot item spelled "beijing" gets "#" rather than
                // "B".
                if (cityInfo.isHot == 1) {
                    cityInfo.extraFlag = "#";
                } else if (TextUtils.isEmpty(cityInfo.citySpell) || cityInfo.citySpell.length() <= 1) {
                    cityInfo.extraFlag = "~";
                } else {
                    // For example, citySpell "shanghai" gives "S", while a one-letter spelling
                    // such as "s" is treated like an empty one and got "~" above.
                    cityInfo.extraFlag = cityInfo.citySpell.substring(0, 1).toUpperCase();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CityInfo> getCurrentList() {
        return this.currentList;
    }
}
