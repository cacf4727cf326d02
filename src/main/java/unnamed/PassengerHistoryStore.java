/*
 * Keeps a short passenger history as a JSON array string in PrefsStore under a key the caller
 * gives. saveToHistory reads and parses the stored array and appends the new passenger when no
 * stored entry has the same name and phone. When that append turns five stored entries into six,
 * the oldest is dropped. The array is then written back through getJSONArray. Any exception is
 * caught and printed, and because writing is the last step, the stored value is then left as it
 * was.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassengerHistoryStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Appends the passenger to the stored history unless already present, keeping at most 5 entries.
    public static void saveToHistory(String str, PassengerEntry passengerEntry) {
        if (PatchProxy.proxy(new Object[]{str, passengerEntry}, null, changeQuickRedirect, true, 9601, new Class[]{String.class, PassengerEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String string = PrefsStore.getString(str, "");
            JSONArray jSONArray = new JSONArray();
            // An empty value, including the "" default for a missing key, starts a history holding
            // only the new passenger.
            if (!TextUtils.isEmpty(string)) {
                JSONArray jSONArray2 = new JSONArray(string);
                ArrayList arrayList = new ArrayList();
                int length = jSONArray2.length();
                boolean exists = false;
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = jSONArray2.optJSONObject(i);
                    PassengerEntry passengerEntry2 = new PassengerEntry();
                    passengerEntry2.name = optJSONObject.optString("name");
                    passengerEntry2.phone = optJSONObject.optString("phone");
                    passengerEntry2.countryCode = optJSONObject.optString("countryCode");
                    // A match needs both name and phone equal; countryCode is not compared.
                    if (passengerEntry2.name.equals(passengerEntry.name) && passengerEntry2.phone.equals(passengerEntry.phone)) {
                        exists = true;
                    }
                    arrayList.add(passengerEntry2);
                }
                int size = arrayList.size();
                // A match leaves the order unchanged, though the list is still rewritten. Stored A
                // to E plus a new F gives B, C, D, E, F.
                if (!exists) {
                    arrayList.add(passengerEntry);
                    // size is taken before the append, so trimming happens only when exactly five
                    // were stored.
                    if (size == 5) {
                        arrayList.remove(0);
                    }
                }
                jSONArray = getJSONArray(arrayList);
            } else {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(passengerEntry);
                jSONArray = getJSONArray(arrayList2);
            }
            PrefsStore.putString(str, jSONArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only name and phone for each entry. A failing put ends the loop, but the objects
     * already added are kept and returned.
     */
    public static JSONArray getJSONArray(ArrayList<PassengerEntry> arrayList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arrayList}, null, changeQuickRedirect, true, 9602, new Class[]{ArrayList.class}, JSONArray.class);
        if (proxy.isSupported) {
            return (JSONArray) proxy.result;
        }
        JSONArray jSONArray = new JSONArray();
        try {
            Iterator<PassengerEntry> it = arrayList.iterator();
            while (it.hasNext()) {
                PassengerEntry next = it.next();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("name", next.name);
                jSONObject.put("phone", next.phone);
                jSONArray.put(jSONObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONArray;
    }
}
