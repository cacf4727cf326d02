package com.ixratia.ucar.robust;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the hot-fix runtime's patch source (the app's PathManage extends it), whose engine
 * is not rebuilt (README): it lists the patches, fetches and verifies them, for PatchExecutor.
 */
public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
