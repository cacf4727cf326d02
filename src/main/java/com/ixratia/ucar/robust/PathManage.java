/*
 * Runs a hot-fix flow. Subclasses supply the patch list and the decryption key. fetchPatchList
 * downloads any patch that is missing locally, and verifyPatch checks the app hash and the file
 * MD5, then decrypts the patch before accepting it. run starts a PatchExecutor that gets this
 * object both as manipulator and as callback, so the no-op callback methods here receive its
 * progress unless a subclass overrides them.
 */
package com.ixratia.ucar.robust;

import android.content.Context;
import android.text.TextUtils;

import com.lorvalix.sdk.Sdk;

import java.util.List;

public abstract class PathManage extends PatchManipulate implements RobustCallBack {
    /**
     * Reports the whole list as fetched before any download starts. A patch is reported as fetched
     * with success true when it was missing locally and had a URL, and the flag is passed right
     * after downPatch without checking any result.
     */
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = getPatchs(context);
        onPatchListFetched(true, true, patches);
        for (Patch patch : patches) {
            if (!patch.isHave() && !TextUtils.isEmpty(patch.getUrl())) {
                OkhttpUtils.downPatch(patch);
                onPatchFetched(true, true, patch);
            } else {
                onPatchFetched(true, false, patch);
            }
        }
        return patches;
    }

    /**
     * Checks run in a fixed order: app hash, then MD5, then decryption. Each failed check deletes
     * the local file and logs before returning false, while a null patch returns false without
     * logging.
     */
    protected boolean verifyPatch(Context context, Patch patch) {
        if (patch == null) {
            return false;
        } else if (!TextUtils.equals(patch.getAppHash(), RobustApkHashUtils.readRobustApkHash(context))) {
            patch.delete(patch.getLocalPath());
            logNotify("App MD5 不匹配", "");
            return false;
        } else if (!PathUtils.verifyMd5(patch)) {
            patch.delete(patch.getLocalPath());
            logNotify("补丁 MD5 验证失败", "");
            return false;
        } else if (PathUtils.pathDecode(getKey(), patch)) {
            return true;
        } else {
            patch.delete(patch.getLocalPath());
            logNotify("补丁解密失败", "");
            return false;
        }
    }

    protected boolean ensurePatchExist(Patch patch) {
        return patch != null && patch.isHave();
    }

    public void run() {
        new PatchExecutor(Sdk.getApplication(), this, this).start();
        logNotify("HotFix 开始执行", "");
    }

    public abstract String getKey();

    public abstract List<Patch> getPatchs(Context context);

    public void onPatchListFetched(boolean requested, boolean success, List<Patch> patches) {
    }

    public void onPatchFetched(boolean requested, boolean success, Patch patch) {
    }

    public void onPatchApplied(boolean success, Patch patch) {
    }

    public void logNotify(String log, String where) {
    }

    public void exceptionNotify(Throwable throwable, String where) {
    }
}
