package com.ixratia.ucar.robust;

import java.io.File;

/**
 * Stand-in for the hot-fix runtime's patch description (README): where a patch is downloaded from,
 * its md5 and the app hash it was made for, and where it is kept on the device (under the
 * system's temporary directory, named after its md5).
 */
public class Patch {

    private String md5;
    private String appHash;
    private String url;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getAppHash() {
        return appHash;
    }

    public void setAppHash(String appHash) {
        this.appHash = appHash;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPatchesInfoImplClassFullName(String name) {
        this.patchesInfoImplClassFullName = name;
    }

    public String getLocalPath() {
        return new File(System.getProperty("java.io.tmpdir"), "robust_patch_" + md5 + ".jar").getPath();
    }

    public String getTempPath() {
        return getLocalPath() + ".dec";
    }

    /** Whether the patch is on the device. */
    public boolean isHave() {
        return new File(getLocalPath()).exists();
    }

    public void delete(String path) {
        new File(path).delete();
    }
}
