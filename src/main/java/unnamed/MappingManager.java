/*
 * Keeps one process-wide list of domain-to-IP mappings, cached in memory and persisted as a JSON
 * string under the key "mappings" in the "http_plugin" shared preferences. getInstance creates the
 * single instance, whose constructor loads the stored list through loadMappings. getMappedEntry
 * and getDomainsByIp query the cached list, while addMapping merges into it and setMappings
 * replaces it, both writing the whole list back through toJson and saveToPreferences. toJson and
 * fromJson fix the stored format: an array of objects with "key_domain", a HostEntry JSON object,
 * and "key_ips", an array of them. A separate whitelist of strings is held only in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixratia.ucar.httpplugin.common.HostEntry;
import com.ixratia.ucar.httpplugin.common.MappingModel;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MappingManager {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static MappingManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    // host映射列表
    private ArrayList<MappingModel> mappings = null;

    /**
     * Never written to preferences; null or empty means no URL is whitelisted.
     */
    private String[] whiteList = null;

    public static synchronized MappingManager getInstance() {
        Object[] objArr = new Object[0];
        // When PatchProxy.proxy reports isSupported, its result is returned in place of the body;
        // most methods below start with the same check.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 1976, new Class[0], MappingManager.class);
        if (proxy.isSupported) {
            return (MappingManager) proxy.result;
        }
        if (instance == null) {
            instance = new MappingManager();
        }
        return instance;
    }

    private MappingManager() {
        // If no context is available yet, mappings stays null and loadMappings tries again on its
        // next call.
        loadMappings();
    }

    public synchronized HostEntry getMappedEntry(HostEntry domain) {
        Object[] objArr = new Object[]{domain};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1977, new Class[]{HostEntry.class}, HostEntry.class);
        if (proxy.isSupported) {
            return (HostEntry) proxy.result;
        }
        if (mappings == null || domain == null) {
            return null;
        }
        // The first mapping whose domain equals the given one by HostEntry.equals wins; its first
        // IP entry is returned, or null when it has no IPs.
        for (MappingModel mapping : mappings) {
            if (mapping.domain != null && mapping.domain.equals(domain)) {
                return HostEntryUtils.getFirst(mapping.ips);
            }
        }
        return null;
    }

    public synchronized ArrayList<String> getDomainsByIp(String ip) {
        Object[] objArr = new Object[]{ip};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1978, new Class[]{String.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // The result is a new list: empty for an empty ip or unloaded mappings, and otherwise a
        // domain is appended once for every one of its IP entries equal to ip, so it can appear
        // more than once.
        ArrayList<String> tmpDomains = new ArrayList<>();
        if (TextUtils.isEmpty(ip) || mappings == null) {
            return tmpDomains;
        }
        for (MappingModel morToMapping : mappings) {
            for (HostEntry hostEntry : morToMapping.ips) {
                if (ip.equals(hostEntry.getHost())) {
                    tmpDomains.add(morToMapping.domain.getHost());
                }
            }
        }
        return tmpDomains;
    }

    public ArrayList<MappingModel> loadMappings() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1979, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // Preferences are read only while the cache is null; fromJson returns a list even for
        // empty or broken data, so once a context exists the stored list is read once and later
        // calls return the cached list, even an empty one.
        if (mappings == null && HttpPluginManager.getContext() != null) {
            mappings = fromJson(HttpPluginManager.getContext().getSharedPreferences("http_plugin", Context.MODE_PRIVATE).getString("mappings", ""));
        }
        return mappings;
    }

    /**
     * 设置域名白名单
     * @param whiteList 域名
     */
    public void setWhiteList(String[] whiteList) {
        this.whiteList = whiteList;
    }

    /**
     * 判断，当前域名是否在白名单中
     * @return 是否在白名单中
     */
    public boolean isInWhiteList(String domain) {
        Object[] objArr = new Object[]{domain};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1980, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (whiteList == null || domain == null || whiteList.length == 0) return false;
        for (String whiteItem : whiteList) {
            if (domain.equals(whiteItem)) return true;
        }
        return false;
    }

    /**
     * 添加映射
     * @param mapping 映射模型
     */
    public synchronized void addMapping(MappingModel mapping) {
        Object[] objArr = new Object[]{mapping};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1981, new Class[]{MappingModel.class}, Void.TYPE);
        if (proxy.isSupported) {
            // 支持就return
            return;
        }
        if (mappings == null) {
            // 如果映射表不存在就新建一个
            mappings = new ArrayList<MappingModel>();
        }
        boolean handled = false;
        for (MappingModel item : mappings) {
            // 找到已存在的相同的映射
            if (item.domain != null && item.domain.equals(mapping.domain)) {
                for (HostEntry oldIp : item.ips) {
                    // Removing through the iterator avoids ConcurrentModificationException and
                    // needs mapping.ips to be mutable; the caller's list is changed.
                    Iterator<HostEntry> newIps = mapping.ips.iterator();
                    while (newIps.hasNext()) {
                        HostEntry newIp = newIps.next();
                        // 如果新的映射地址（IP）存在列表中，就移除掉
                        if (oldIp != null && oldIp.equals(newIp)) {
                            newIps.remove();
                        }
                    }
                }
                for (HostEntry rmIp : mapping.ips) {
                    item.ips.add(rmIp);
                }
                handled = true;
            }
        }
        if (!handled) {
            // 没有处理完，就手动添加进去
            mappings.add(mapping);
        }
        // The whole list, merged or not, is written back to preferences on every add.
        setMappings(mappings);
    }

    /**
     * 设置映射（全量）
     * @param mappings 映射列表
     */
    public synchronized void setMappings(ArrayList<MappingModel> mappings) {
        Object[] objArr = new Object[]{mappings};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1982, new Class[]{ArrayList.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Null clears both the cache and the stored string, which fromJson later reads back as an
        // empty list.
        if (mappings == null) {
            // 列表为空，就清空
            HttpPluginLog.logDebug("clear mapping!");
            this.mappings = null;
            saveToPreferences("");
            return;
        }
        HttpPluginLog.logDebug("set mapping!");
        // 保存映射列表到本地
        this.mappings = mappings;
        saveToPreferences(toJson(mappings));
    }

    private void saveToPreferences(String jsonStr) {
        Object[] objArr = new Object[]{jsonStr};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1983, new Class[]{String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // commit writes synchronously on the calling thread; without a context nothing is stored,
        // though the in-memory list has already changed.
        if (HttpPluginManager.getContext() != null) {
            SharedPreferences.Editor edt = HttpPluginManager.getContext().getSharedPreferences("http_plugin", Context.MODE_PRIVATE).edit();
            edt.putString("mappings", jsonStr);
            edt.commit();
        } else {
            HttpPluginLog.logDebug("MappingMgr getContext null");
        }
    }

    private String toJson(ArrayList<MappingModel> mappings2) {
        Object[] objArr = new Object[]{mappings2};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1984, new Class[]{ArrayList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null or empty list gives an empty string, the same stored value as a clear; a
        // JSONException also yields an empty string, which saveToPreferences then stores.
        if (mappings2 != null && mappings2.size() > 0) {
            try {
                // 创建空的JSONArray
                JSONArray jSONArrays = new JSONArray();
                // 遍历传过来的映射列表，转成json
                for (MappingModel mapping : mappings2) {
                    JSONObject domainObj = new JSONObject();
                    // 设置域名Entry
                    domainObj.put("key_domain", mapping.domain.getJSONObject());
                    JSONArray ipArr = new JSONArray();
                    for (HostEntry ip : mapping.ips) {
                        // 每个IP Entry转成JsonObject
                        ipArr.put(ip.getJSONObject());
                    }
                    // 设置IP entry列表
                    domainObj.put("key_ips", ipArr);
                    jSONArrays.put(domainObj);
                }
                return jSONArrays.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private ArrayList<MappingModel> fromJson(String savedJsonStr) {
        Object[] objArr = new Object[]{savedJsonStr};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1985, new Class[]{String.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<MappingModel> mappings2 = new ArrayList<>();
        // Empty input gives an empty list; on a JSONException the entries parsed before it are
        // kept.
        if (!TextUtils.isEmpty(savedJsonStr)) {
            try {
                JSONArray jSONArray = new JSONArray(savedJsonStr);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject mappingJsonItem = jSONArray.optJSONObject(i);
                    JSONObject domainObj = (JSONObject) mappingJsonItem.opt("key_domain");
                    HostEntry domain = new HostEntry(domainObj);
                    ArrayList<HostEntry> ipEntrys = new ArrayList<>();
                    JSONArray ipArr = (JSONArray) mappingJsonItem.opt("key_ips");
                    for (int j = 0; j < ipArr.length(); j++) {
                        HostEntry ipEntry = new HostEntry((JSONObject) ipArr.get(j));
                        ipEntrys.add(ipEntry);
                    }
                    // domain and ips are assigned directly after construction, replacing whatever
                    // the two empty strings set.
                    MappingModel mapping = new MappingModel("", "");
                    mapping.domain = domain;
                    mapping.ips = ipEntrys;
                    mappings2.add(mapping);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mappings2;
    }

}
