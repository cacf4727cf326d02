/*
 * Keeps a code-to-value map stored as JSON in the app-private file eventCodeMap. On first use it
 * reads the whole file and parses it into a sorted map. If the file is missing, it writes a
 * one-entry default file and reads again. putEventCode changes the in-memory map and then rewrites
 * the whole file from it. The Context is taken from Sdk.getApplication on first need and cached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件Eventcode配置管理。
 */
public class EventCodeManager {
    
    private static final String EVENT_CODE_MAP = "eventCodeMap";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    /*** 原始数据，code:value */
    private Map<String, String> eventCodes;

    private EventCodeManager() {}

    private static EventCodeManager instance;

    public static synchronized EventCodeManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3097, new Class[0], EventCodeManager.class);
        if (result.isSupported) {
            return (EventCodeManager) result.result;
        }

        if (instance == null) {
            instance = new EventCodeManager();
        }

        return instance;
    }

    private Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3098, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }

        if (mContext == null) {
            mContext = Sdk.getApplication();
        }

        return mContext;
    }

    /**
     * If reading or parsing fails, eventCodes stays null and the next call tries again. For
     * example, readFile returning "" makes new JSONObject throw JSONException, which is caught
     * here.
     */
    private Map<String, String> getEventCodes() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3099, new Class[0], Map.class);
        if (patchResult.isSupported) {
            return (Map) patchResult.result;
        }

        if (eventCodes == null) {
            try {
                String result = readFile();
                eventCodes = JsonUtils2.parseStringMap(new JSONObject(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return eventCodes;
    }

    /**
     * MODE_PRIVATE replaces any earlier contents. The finally block also closes the stream when
     * the write throws.
     */
    private void writeFile(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3100, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = getContext().openFileOutput(EVENT_CODE_MAP, Context.MODE_PRIVATE);
            fos.write(data.getBytes("utf-8"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Produces the text {"Key":"Value"} through appendMap and stores it as the initial file.
     */
    private void writeDefaults() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3101, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Map map = new HashMap();
        map.put("Key", "Value");
        String result = JsonUtils2.appendMap(map, null).toString();
        writeFile(result);
    }

    /**
     * Reads the file in 1024-byte chunks until read returns -1, then decodes the bytes as UTF-8.
     * Any error other than a missing file is printed and gives "".
     */
    private String readFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3102, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        FileInputStream fis = null;
        try {
            fis = getContext().openFileInput(EVENT_CODE_MAP);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                outputStream.write(b, 0, n);
            }

            outputStream.close();
            byte[] reslutBytes = outputStream.toByteArray();
            return new String(reslutBytes, "utf-8");
        } catch (FileNotFoundException e) {
            // 文件不存在时先写入默认内容再重新读取
            writeDefaults();
            // Recurses only if the default file now exists, so a failed write returns "" instead
            // of looping.
            if (getContext().getFileStreamPath(EVENT_CODE_MAP).exists()) {
                return readFile();
            }
            return "";
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return "";
    }

    /**
     * An empty or null key is ignored. A null value is stored, and appendMap writes it as "".
     */
    public void putEventCode(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 3103, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        Map<String, String> eventCodes = getEventCodes();
        // When the file could not be loaded, a fresh map replaces it, so the persisted file ends
        // up holding only the entries added since.
        if (eventCodes == null) {
            eventCodes = new TreeMap<String, String>();
            this.eventCodes = eventCodes;
        }
        eventCodes.put(key, value);

        persist();
    }

    /**
     * Serializes the whole map, so each putEventCode rewrites the entire file.
     */
    private void persist() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String json = JsonUtils2.appendMap(getEventCodes(), null).toString();

        writeFile(json);
    }
}
