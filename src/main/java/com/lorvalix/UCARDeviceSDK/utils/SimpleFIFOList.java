/*
 * Keeps at most capacity of the most recently added elements in insertion order, dropping the
 * oldest one when a new element arrives at a full list. Every read and write of the backing
 * LinkedList happens under a private lock. getList returns a copy, so callers can iterate without
 * holding the lock. Each method first consults PatchProxy and returns its result when isSupported.
 */
package com.lorvalix.UCARDeviceSDK.utils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.LinkedList;

public class SimpleFIFOList<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object lock = new Object();
    private final int capacity;
    private int currentSize = 0;
    private LinkedList<T> list = new LinkedList<>();

    public SimpleFIFOList(int capacity) {
        this.capacity = capacity;
    }

    public void add(T element) {
        //robust哨兵变量
        if (PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 2907, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;

        }
        synchronized (lock) {
            // With capacity 2, adding a, b and then c polls a and leaves [b, c]. Duplicates are
            // kept as separate entries.
            if (currentSize == capacity) {
                list.poll(); // remove oldest element;
                currentSize--;
            }
            list.add(element);
            currentSize++;
        }
    }

    public boolean contains(T t) {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 2908, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        synchronized (lock) {
            return list.contains(t);
        }
    }

    public LinkedList<T> getList() {
        //robust哨兵变量
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2909, new Class[0], LinkedList.class);
        if (patchProxyResult.isSupported) {
            return (LinkedList) patchProxyResult.result;
        }
        // Copying under the lock gives a snapshot that later adds do not change.
        LinkedList<T> returnList = new LinkedList<>();
        synchronized (lock) {
            for (T t : list) {
                returnList.add(t);
            }
        }
        return returnList;
    }
}
