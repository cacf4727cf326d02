/*
 * Holds an audit type code and a list of AuditEmp entries, and passes them between Android
 * components as a Parcelable. writeToParcel writes the int and then the typed list. The Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor when
 * unparceling.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.common.mode.AuditEmp;

import java.util.ArrayList;

public class AuditEmpList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int auditType;
    public ArrayList<AuditEmp> auditEmpList;

    public ArrayList<AuditEmp> getAuditEmpList() {
        return this.auditEmpList;
    }

    public void setAuditEmpList(ArrayList<AuditEmp> auditEmpList) {
        this.auditEmpList = auditEmpList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When PatchProxy reports the call as supported, the proxy has handled it and nothing is
        // written here; otherwise both fields are written below.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 16259, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeInt(this.auditType);
        // A null list is written as a marker, and createTypedArrayList returns null for that
        // marker, so readers of an unparceled instance must allow a null auditEmpList.
        parcel.writeTypedList(this.auditEmpList);
    }

    public AuditEmpList() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order: first the int, then the typed
     * list.
     */
    public AuditEmpList(Parcel parcel) {
        this.auditType = parcel.readInt();
        this.auditEmpList = parcel.createTypedArrayList(AuditEmp.CREATOR);
    }

    public static final Creator<AuditEmpList> CREATOR = new Creator<AuditEmpList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AuditEmpList createFromParcel(Parcel parcel) {
            return createAuditEmpList(parcel);
        }

        @Override
        public AuditEmpList[] newArray(int i) {
            return newAuditEmpListArray(i);
        }

        public AuditEmpList createAuditEmpList(Parcel parcel) {
            // If the proxy supplies a result it is returned as is; only otherwise is a fresh
            // instance built from the Parcel constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16261, new Class[]{Parcel.class}, AuditEmpList.class);
            return proxy.isSupported ? (AuditEmpList) proxy.result : new AuditEmpList(parcel);
        }

        public AuditEmpList[] newAuditEmpListArray(int size) {
            return new AuditEmpList[size];
        }
    };
}
