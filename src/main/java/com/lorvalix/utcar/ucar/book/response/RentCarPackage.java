/*
 * Holds one rentable-car package as an id and a name, and can cross Android component boundaries
 * either as a Parcelable or through Java serialization. writeToParcel writes id then name, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. writeToParcel
 * and createFromParcel first ask PatchProxy whether a patch handles the call, and skip their own
 * body when it does.
 */
package com.lorvalix.utcar.ucar.book.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

public class RentCarPackage implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int id;
    private String name;

    public RentCarPackage() {
    }

    /**
     * Must read an int then a string, matching the order of writeToParcel; reading in another
     * order would take the name's bytes as the id and break every later read.
     */
    public RentCarPackage(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy reports the call as supported, the patch has handled it and nothing more
        // is written here.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12934, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<RentCarPackage> CREATOR = new Creator<RentCarPackage>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RentCarPackage createFromParcel(Parcel source) {
            // A supported result supplies the object to return instead of building one from the
            // parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 12935, new Class[]{Parcel.class}, RentCarPackage.class);
            if (result.isSupported) {
                return (RentCarPackage) result.result;
            }
            return new RentCarPackage(source);
        }

        @Override
        public RentCarPackage[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new RentCarPackage[size];
        }
    };
}
