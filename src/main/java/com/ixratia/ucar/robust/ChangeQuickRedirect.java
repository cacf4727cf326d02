package com.ixratia.ucar.robust;

/**
 * A patch for one class: set into the class's static changeQuickRedirect field, it takes over the
 * methods it supports.
 */
public interface ChangeQuickRedirect {
    boolean isSupport(String methodId, Object[] args);

    Object accessDispatch(String methodId, Object[] args);
}
