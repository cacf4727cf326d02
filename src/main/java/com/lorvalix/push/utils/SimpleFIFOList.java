/*
 * Keeps a bounded list of recently seen strings, used to tell whether an id was already seen, and
 * mirrors it into a private SharedPreferences store. The constructor loads the saved set. Each
 * contains call evicts the oldest entry when the list is full, checks membership and, for a new
 * id, appends it and writes the whole list back. All list work runs under one per-instance lock,
 * while the preferences handle is a static shared by every instance.
 */
package com.lorvalix.push.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 简单容量先入先出的存入磁盘的字符串数组
 */
public class SimpleFIFOList {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String SHARE_NAME = "UPUSH_MSG";
    private final Object lock = new Object();
    private Context mContext;

    public SimpleFIFOList(Context mContext) {
        this.mContext = mContext;
        synchronized (lock) {
            // The static handle is created once by the first instance; later instances reuse it.
            if (sharedPreferences == null) {
                sharedPreferences = this.mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
            }
            loadList();
        }
    }

    private static SharedPreferences sharedPreferences;
    private int capacity = 10;
    private LinkedList<String> linkedList = new LinkedList<>();

    public SimpleFIFOList(Context context, int capacity) {
        this(context);
        // Capacity is set after loading, and loading never trims, so a larger saved set shrinks by
        // only one entry per contains call.
        this.capacity = capacity;
    }

    /**
     * 比较一个字符串 如果存在说明已经存储过，所以直接返回true
     * 不存在则把这个存入，并写入磁盘
     *
     * @param uuid
     * @return 存在则返回true不存在 false
     */
    public boolean contains(String uuid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uuid}, this, changeQuickRedirect, false, 8395,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        synchronized (lock) {
            // Eviction happens before the lookup: with capacity 10 and 10 entries, the oldest is
            // dropped first, so asking for that same id returns false and re-adds it.
            if (linkedList.size() >= capacity) {
                linkedList.poll();
            }
            boolean result = linkedList.contains(uuid);
            if (!result) {
                linkedList.add(uuid);
                saveDisk();
            }
            return result;
        }
    }

    @TargetApi(11)
    private void saveDisk() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8396, new Class[0], void.class).isSupported) {
            return;
        }
        // A set keeps no order, so after a reload the eviction order follows set iteration rather
        // than insertion.
        Set<String> set = new HashSet<>(linkedList.size());
        for (String s : linkedList) {
            set.add(s);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet("uuIdSet", set);
        editor.commit();
    }

    @TargetApi(11)
    private void loadList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8397, new Class[0], void.class).isSupported) {
            return;
        }
        // With nothing saved, the list starts empty.
        Set<String> set = sharedPreferences.getStringSet("uuIdSet", null);
        linkedList.clear();
        if (set != null) {
            for (String s : set) {
                linkedList.add(s);
            }
        }
    }


}
