/*
 * Keeps the allowed invoice count as an int, synced with a base-data row stored under the key
 * "invoiceCounts". onParser does all the work synchronously, with no background task. It compares
 * the response's timestamp with the stored row's and either takes the response's invoiceCounts,
 * updating the row, or restores the stored value. When no row exists, it inserts one.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 发票张数缓存
 *
 */
public class InvoiceCountCache extends BaseDataSource implements CarGroupModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String invoiceCount = "";
    /**
     * Starts at 10 and keeps that value until onParser reads one from the response or the
     * database.
     */
    private int invoiceCounts = 10;

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimeStamp("invoiceCounts");
    }

    @Override
    public String getTs() {
        return this.invoiceCount;
    }

    @Override
    public void clearTs() {
        this.invoiceCount = "";
    }

    @Override
    public void onParser(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3393, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onParser(json);
        String invoiceCountsStr;
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"invoiceCounts"});
        int cursorCount = cursor.getCount();
        // Example: with no stored row and a null json, nothing changes and invoiceCounts stays 10.
        if (cursorCount != 0 || json != null) {
            if (cursorCount > 0) {
                while (cursor.moveToNext()) {
                    invoiceCountsStr = cursor.getString(0);
                    if (json != null) {
                        this.invoiceCount = getTimeStamp(json).optString("invoiceCount");
                        if (compareVersion(this.invoiceCount, invoiceCountsStr) > 0) {
                            // optInt yields 0 when the key is missing or not numeric, and that 0
                            // is also written to the row.
                            this.invoiceCounts = json.optInt("invoiceCounts");
                            DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{this.invoiceCount, this.invoiceCounts, "invoiceCounts"});
                        } else {
                            // The stored text must be a base-10 integer. For example, "5" gives 5,
                            // while non-numeric text makes Integer.parseInt throw
                            // NumberFormatException out of onParser.
                            this.invoiceCounts = Integer.parseInt(cursor.getString(1));
                            this.invoiceCount = invoiceCountsStr;
                        }
                    } else {
                        this.invoiceCount = invoiceCountsStr;
                        this.invoiceCounts = Integer.parseInt(cursor.getString(1));
                    }
                }
            } else {
                // With no stored row, the response's timestamp and count are inserted as the first
                // row.
                this.invoiceCount = getTimeStamp(json).optString("invoiceCount");
                this.invoiceCounts = json.optInt("invoiceCounts");
                DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"invoiceCounts", this.invoiceCount, Integer.valueOf(this.invoiceCounts)});
            }
        }
        cursor.close();
    }
}
