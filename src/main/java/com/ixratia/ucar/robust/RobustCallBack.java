/*
 * Hooks for list fetching, single patch fetching, patch application, logging and exceptions;
 * PathManage implements each one as a no-op.
 */
package com.ixratia.ucar.robust;

import java.util.List;

public interface RobustCallBack {
    void onPatchListFetched(boolean requested, boolean success, List<Patch> patches);

    void onPatchFetched(boolean requested, boolean success, Patch patch);

    void onPatchApplied(boolean success, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
