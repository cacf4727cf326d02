/*
 * Holds five address lists. Four are category lists filled through setters, and each keeps at most
 * the first 20 items it is given. The fifth is an output list that the two merge methods rebuild.
 * Each merge clears the output list, seeds it with one category, then appends the next categories
 * in a fixed order. Before appending a category it drops entries whose address and detail match
 * something already collected, and it stops at 20. The merge methods return the internal output
 * list itself, so a later merge or clearAddressList call changes a list a caller still holds.
 * Every method first asks PatchProxy and returns its result instead when the call is reported as
 * supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.FavoritesAddressItem;

import java.util.ArrayList;
import java.util.Iterator;

public class AddressListCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output of both merge methods; the same list object is reused across calls rather than
     * reallocated.
     */
    private ArrayList<FavoritesAddressItem> addressList = new ArrayList();
    private ArrayList<FavoritesAddressItem> frequentList = new ArrayList();
    /**
     * Read only by getMergedAddressList, and clearCategoryLists leaves it intact.
     */
    private ArrayList<FavoritesAddressItem> pinnedList = new ArrayList();
    private ArrayList<FavoritesAddressItem> recentList = new ArrayList();
    /**
     * Read only by getAlternateAddressList.
     */
    private ArrayList<FavoritesAddressItem> savedList = new ArrayList();

    // Merges pinned, recent and frequent addresses, capped at 20 entries.
    public ArrayList<FavoritesAddressItem> getMergedAddressList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9579, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        if (this.addressList.size() > 0) {
            clearAddressList();
        }
        // Pinned entries go in unfiltered, so repeats among them stay.
        if (this.pinnedList.size() > 0) {
            this.addressList.addAll(this.pinnedList);
        }
        if (this.recentList.size() > 0) {
            // This removal edits recentList itself, so the dropped items are also gone for later
            // merges until setRecentList runs again.
            removeDuplicateAddresses(this.addressList, this.recentList);
            for (int i = 0; i < this.recentList.size(); i++) {
                // The check comes before each add. With 3 pinned and 20 recent items, 17 recent
                // are added, the check then sees 20 and returns, so frequentList is never read or
                // deduplicated.
                if (this.addressList.size() >= 20) {
                    return this.addressList;
                }
                this.addressList.add(this.recentList.get(i));
            }
        }
        if (this.frequentList.size() > 0) {
            // Compared against the pinned and recent items already collected; frequent items that
            // repeat each other are not compared.
            removeDuplicateAddresses(this.addressList, this.frequentList);
            for (int i2 = 0; i2 < this.frequentList.size(); i2++) {
                if (this.addressList.size() >= 20) {
                    return this.addressList;
                }
                this.addressList.add(this.frequentList.get(i2));
            }
        }
        return this.addressList;
    }

    // Merges recent, frequent and saved addresses, capped at 20 entries.
    public ArrayList<FavoritesAddressItem> getAlternateAddressList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9580, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        if (this.addressList.size() > 0) {
            clearAddressList();
        }
        if (this.recentList.size() > 0) {
            // Recent entries seed this list unfiltered; pinned entries play no part in this merge.
            this.addressList.addAll(this.recentList);
        }
        if (this.frequentList.size() > 0) {
            removeDuplicateAddresses(this.addressList, this.frequentList);
            for (int i = 0; i < this.frequentList.size(); i++) {
                if (this.addressList.size() >= 20) {
                    return this.addressList;
                }
                this.addressList.add(this.frequentList.get(i));
            }
        }
        if (this.savedList.size() > 0) {
            // Saved items are compared against the recent and frequent entries collected so far,
            // and matches are removed from savedList itself.
            removeDuplicateAddresses(this.addressList, this.savedList);
            for (int i2 = 0; i2 < this.savedList.size(); i2++) {
                if (this.addressList.size() >= 20) {
                    return this.addressList;
                }
                this.addressList.add(this.savedList.get(i2));
            }
        }
        return this.addressList;
    }

    public void setRecentList(ArrayList<FavoritesAddressItem> arrayList) {
        // A null argument leaves the previous contents. Otherwise the list is replaced by
        // references to the first 20 items, so passing 30 keeps indices 0 to 19.
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 9581, new Class[]{ArrayList.class}, Void.TYPE).isSupported || arrayList == null) {
            return;
        }
        if (this.recentList.size() > 0) {
            this.recentList.clear();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (this.recentList.size() >= 20) {
                return;
            }
            this.recentList.add(arrayList.get(i));
        }
    }

    public void setFrequentList(ArrayList<FavoritesAddressItem> arrayList) {
        // Same replace-and-cap rule as setRecentList.
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 9582, new Class[]{ArrayList.class}, Void.TYPE).isSupported || arrayList == null) {
            return;
        }
        if (this.frequentList.size() > 0) {
            this.frequentList.clear();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (this.frequentList.size() >= 20) {
                return;
            }
            this.frequentList.add(arrayList.get(i));
        }
    }

    public void setPinnedList(ArrayList<FavoritesAddressItem> arrayList) {
        // Same replace-and-cap rule as setRecentList.
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 9583, new Class[]{ArrayList.class}, Void.TYPE).isSupported || arrayList == null) {
            return;
        }
        if (this.pinnedList.size() > 0) {
            this.pinnedList.clear();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (this.pinnedList.size() >= 20) {
                return;
            }
            this.pinnedList.add(arrayList.get(i));
        }
    }

    public void setSavedList(ArrayList<FavoritesAddressItem> arrayList) {
        // Same replace-and-cap rule as setRecentList.
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 9584, new Class[]{ArrayList.class}, Void.TYPE).isSupported || arrayList == null) {
            return;
        }
        if (this.savedList.size() > 0) {
            this.savedList.clear();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (this.savedList.size() >= 20) {
                return;
            }
            this.savedList.add(arrayList.get(i));
        }
    }

    public void clearAddressList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9585, new Class[0], Void.TYPE).isSupported || this.addressList == null) {
            return;
        }
        if (this.addressList.size() > 0) {
            this.addressList.clear();
        }
    }

    /**
     * Empties the recent, frequent and saved lists only; pinnedList and the output list keep their
     * contents.
     */
    public void clearCategoryLists() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.recentList != null && this.recentList.size() > 0) {
            this.recentList.clear();
        }
        if (this.frequentList != null && this.frequentList.size() > 0) {
            this.frequentList.clear();
        }
        if (this.savedList != null && this.savedList.size() > 0) {
            this.savedList.clear();
        }
    }

    // Removes from candidates every item whose address and detail already appear in existing.
    private void removeDuplicateAddresses(ArrayList<FavoritesAddressItem> existing, ArrayList<FavoritesAddressItem> candidates) {
        if (PatchProxy.proxy(new Object[]{existing, candidates}, this, changeQuickRedirect, false, 9587, new Class[]{ArrayList.class, ArrayList.class}, Void.TYPE).isSupported || existing == null || candidates == null) {
            return;
        }
        // Each existing item is checked against every remaining candidate. Removing through the
        // iterator avoids the ConcurrentModificationException that candidates.remove inside the
        // loop would raise. With n existing and m candidates this costs up to n times m
        // comparisons.
        for (int i = 0; i < existing.size(); i++) {
            Iterator<FavoritesAddressItem> it = candidates.iterator();
            while (it.hasNext()) {
                FavoritesAddressItem next = it.next();
                if (StringUtils2.isEqual(existing.get(i).address, next.address) && StringUtils2.isEqual(existing.get(i).addressDetail, next.addressDetail)) {
                    it.remove();
                }
            }
        }
    }
}
