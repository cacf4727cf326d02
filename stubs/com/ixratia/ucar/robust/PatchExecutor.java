package com.ixratia.ucar.robust;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the hot-fix runtime's executor, whose engine (loading patch classes into the
 * running app) is not rebuilt (README). On its own thread it lists the patches and verifies each
 * as the real one does, then reports every patch as not applied: no patch code is loaded here.
 */
public class PatchExecutor extends Thread {

    private final Context context;
    private final PatchManipulate manipulate;
    private final RobustCallBack callBack;

    public PatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        this.context = context;
        this.manipulate = manipulate;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = manipulate.fetchPatchList(context);
            for (Patch patch : patches) {
                if (manipulate.verifyPatch(context, patch) && manipulate.ensurePatchExist(patch)) {
                    callBack.logNotify("补丁无法加载", "PatchExecutor");
                }
                callBack.onPatchApplied(false, patch);
            }
        } catch (Throwable throwable) {
            callBack.exceptionNotify(throwable, "PatchExecutor");
        }
    }
}
