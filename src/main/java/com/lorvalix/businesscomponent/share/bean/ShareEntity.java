/*
 * Holds the data for one share request and carries it between Android components as a Parcelable.
 * Callers fill it through one of the constructors or the setters. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back by position, not by
 * name. Only title, content, url, imgUrl, phoneAddress and shareType have setters; the
 * mini-program fields are set only by the ten-argument constructor or by reading a Parcel.
 */
package com.lorvalix.businesscomponent.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ShareEntity implements Parcelable {

    /**
     * Passed to PatchProxy.proxy at the start of writeToParcel. When the returned result reports
     * isSupported, the method returns at once and writes nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Neither writeToParcel writes this field nor the Parcel constructor reads it, so an entity
     * rebuilt from a Parcel has shareType 0 whatever the sender set.
     */
    private int shareType;// 分享类型
    private String title;// 分享标题
    private String content;// 分享内容
    private String url;// 分享网页链接
    private String imgUrl;// 分享封面图url
    private String phoneAddress;
    private String userName;// 小程序原始ID
    private String path;// 小程序分享页面路径
    private boolean withShareTicket;// 是否使用带 shareTicket 的分享
    private String webpageUrl;// 兼容低版本的网页链接
    private String miniprogShareImgUrl;// 小程序分享图
    private int miniprogramType;// 小程序跳转类型


    /**
     * Leaves every field at its default: null strings, 0 for the ints and false for
     * withShareTicket.
     */
    public ShareEntity() {
    }

    public ShareEntity(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public ShareEntity(String title, String content, String url, String imgUrl, int shareType) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.shareType = shareType;
    }

    /**
     * 微信分享小程序
     */
    public ShareEntity(String title, String content, String url, String imgUrl, String userName, String path, boolean withShareTicket, String webpageUrl, String miniprogShareImgUrl, int miniprogramType) {
        // shareType and phoneAddress are left at 0 and null by this constructor.
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.withShareTicket = withShareTicket;
        this.webpageUrl = webpageUrl;
        this.userName = userName;
        this.path = path;
        this.miniprogShareImgUrl = miniprogShareImgUrl;
        this.miniprogramType = miniprogramType;
    }

    public ShareEntity(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: eight strings, the ticket flag as an
        // int, one more string, then one int. Adding or moving a field on one side only makes
        // every later value land in the wrong field.
        title = parcel.readString();
        content = parcel.readString();
        url = parcel.readString();
        imgUrl = parcel.readString();
        phoneAddress = parcel.readString();
        userName = parcel.readString();
        path = parcel.readString();
        webpageUrl = parcel.readString();
        // Only 1 maps to true; the 0 written for false, and any other value, map to false.
        withShareTicket = parcel.readInt() == 1 ? true : false;
        miniprogShareImgUrl = parcel.readString();
        miniprogramType = parcel.readInt();
    }

    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareEntity createFromParcel(Parcel parcel) {
            // When the patch proxy reports isSupported, its result is returned in place of a
            // freshly read entity.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 7762, new Class[]{Parcel.class}, ShareEntity.class);
            if (proxy.isSupported) {
                return (ShareEntity) proxy.result;
            }
            return new ShareEntity(parcel);
        }

        @Override
        public ShareEntity[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new ShareEntity[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 7761, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any change to this sequence needs the same change in ShareEntity(Parcel), or later
        // fields are read from the wrong slots.
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(url);
        parcel.writeString(imgUrl);
        parcel.writeString(phoneAddress);
        parcel.writeString(userName);
        parcel.writeString(path);
        parcel.writeString(webpageUrl);
        parcel.writeInt(withShareTicket ? 1 : 0);
        parcel.writeString(miniprogShareImgUrl);
        parcel.writeInt(miniprogramType);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written values.
        return 0;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhoneAddress() {
        return phoneAddress;
    }

    public void setPhoneAddress(String phoneAddress) {
        this.phoneAddress = phoneAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public boolean getWithShareTicket() {
        return withShareTicket;
    }

    public String getMiniprogShareImgUrl() {
        return miniprogShareImgUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }
}
