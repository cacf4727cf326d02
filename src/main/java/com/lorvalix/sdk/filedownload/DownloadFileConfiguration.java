/*
 * Holds one download's storage path, source URL and Wi-Fi-only flag, and carries them between
 * processes as a Parcelable; it is also Serializable. writeToParcel writes the path, then the URL,
 * then the flag as the int 1 or 0. The Parcel constructor reads them back in that same order, so
 * the two must be changed together. CREATOR rebuilds instances through that constructor, and
 * FileDownloadCallback.Stub uses it to unpack the onStart argument.
 */
package com.lorvalix.sdk.filedownload;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * @desc : 下载配置信息
 */

public class DownloadFileConfiguration implements Parcelable, Serializable {
    /**
     * Passed to PatchProxy.proxy by the guarded methods below; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mDownloadPath;  // 存储路径
    private String mDownloadUrl;   // 下载地址
    private boolean mIsWifiOnly;

    /**
     * Defaults the Wi-Fi-only flag to true, so callers must use the three-argument form to allow
     * other networks.
     */
    public DownloadFileConfiguration(String downloadPath, String downloadUrl) {
        this(downloadPath, downloadUrl, true);
    }

    public DownloadFileConfiguration(String downloadPath, String downloadUrl, boolean isWifiOnly) {
        mDownloadPath = downloadPath;
        mDownloadUrl = downloadUrl;
        mIsWifiOnly = isWifiOnly;
    }

    public DownloadFileConfiguration(Parcel in) {
        mDownloadPath = in.readString();
        mDownloadUrl = in.readString();
        // Any int other than 1 reads as false, matching the 1/0 written by writeToParcel.
        mIsWifiOnly = in.readInt() == 1 ? true : false;
    }

    /**
     * 获取存储路径
     * @return
     */
    public String getmDownloadPath() {
        return mDownloadPath;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

    /**
     * Returns a boxed Boolean; when PatchProxy.proxy reports the call as supported, its result
     * replaces the field value.
     */
    public Boolean getmIsWifiOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,8663,new Class[]{},Boolean.class);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        return mIsWifiOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest,flags},this,changeQuickRedirect,false,8664,new Class[]{Parcel.class,int.class},void.class);
        if (result.isSupported){
            return;
        }

        // Field order here must match the Parcel constructor, or path and URL would be swapped on
        // the receiving side.
        dest.writeString(this.mDownloadPath);
        dest.writeString(this.mDownloadUrl);
        if (mIsWifiOnly) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Used by Stub.onTransact to rebuild the onStart argument after its non-null marker has been
     * read.
     */
    public static final Parcelable.Creator<DownloadFileConfiguration> CREATOR = new Parcelable.Creator<DownloadFileConfiguration>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DownloadFileConfiguration createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,8665,new Class[]{Parcel.class},DownloadFileConfiguration.class);
            if (result.isSupported){
                return (DownloadFileConfiguration) result.result;
            }
            return new DownloadFileConfiguration(in);
        }

        @Override
        public DownloadFileConfiguration[] newArray(int size) {
            return new DownloadFileConfiguration[size];
        }
    };
}
