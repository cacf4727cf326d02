/*
 * Describes a feature switch by its model name and fallback value, and records every switch
 * constructed into one static list shared by the whole process. The constructor adds the new
 * instance only when no listed entry has the same model name, so the first instance for a name
 * stays in the list and later duplicates are left out. isExist and getEntryList read that list,
 * and getEntryList returns the list object itself.
 */
package com.lorvalix.base.gatekeeper.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 灰度开关模型
 */
public class GatekeeperEntry implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -4550145365789046789L;

    /**
     * 模型ID
     */
    public String modelName;

    /**
     * 兜底值
     */
    private boolean defaultValue;

    /**
     * 缓存灰度开关列表
     */
    private static ArrayList<GatekeeperEntry> entryList = new ArrayList<>();

    public GatekeeperEntry(String modelName, boolean defaultValue) {
        this.modelName = modelName;
        this.defaultValue = defaultValue;

        // Registration happens inside the constructor, so simply creating an entry adds it to the
        // shared list.
        if (!isExist(this)) { // 如果改开关配置还未加入列表中，则加入
            entryList.add(this);
        }
    }

    /**
     * 某个开关是否添加到灰度开关列表中
     * @param gatekeeperEntry 灰度开关实体
     * @return true 已存在
     */
    public static boolean isExist(GatekeeperEntry gatekeeperEntry) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gatekeeperEntry}, null, changeQuickRedirect, true, 3549, new Class[]{GatekeeperEntry.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (entryList == null) {
            return false;
        }

        for (GatekeeperEntry entry : entryList) {
            // Only modelName is compared. Entries with a null name never match, and defaultValue
            // is ignored. Example: a second entry for the same name with a different default is
            // not added, and the list keeps the first default.
            if (entry != null && entry.modelName != null && entry.modelName.equals(gatekeeperEntry.modelName)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<GatekeeperEntry> getEntryList() {
        return entryList;
    }


    public boolean getDefaultValue() {
        return defaultValue;
    }
}
