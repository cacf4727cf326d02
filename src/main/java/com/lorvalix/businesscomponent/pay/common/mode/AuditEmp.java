/*
 * Holds one employee record with amounts, department, contact, role and status data, and passes it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed sequence,
 * and the Parcel constructor, reached through CREATOR, reads them back in exactly that sequence.
 * Any field that is added or reordered must change in both places together. Both writeToParcel and
 * CREATOR.createFromParcel first call PatchProxy.proxy, and when that result reports isSupported
 * they use it in place of their own body.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class AuditEmp implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Integer amount;
    public Integer amountConsume;
    public String amountFlag;
    public Integer amountRemain;
    public Integer amountType;
    public Integer customerId;
    public Integer deptId;
    public String deptName;
    public String email;
    public Integer entPayMethod;
    public Integer id;
    public Integer memberId;
    public String mobile;
    public String name;
    public String remark;
    public Integer role;
    public String roleName;
    public Integer sex;
    public Integer status;

    public String getDeptName() {
        return this.deptName;
    }

    public Integer getMemberId() {
        return this.memberId;
    }

    public String getName() {
        return this.name;
    }

    public AuditEmp() {
    }

    /**
     * check is not grouped with the other fields in the parcel: it travels as the final byte, 1
     * for true and 0 for false.
     */
    public boolean check;
    public String statusDesc;
    public String workno;

    /**
     * Reads fields in the order writeToParcel wrote them. readValue keeps a null Integer distinct
     * from 0 because writeValue stores a type tag with each value. If the order drifts, values
     * land in the wrong fields and the trailing check byte is misread.
     */
    public AuditEmp(Parcel in) {
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountConsume = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountFlag = in.readString();
        this.amountRemain = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deptId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deptName = in.readString();
        this.email = in.readString();
        this.entPayMethod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.memberId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mobile = in.readString();
        this.name = in.readString();
        this.remark = in.readString();
        this.role = (Integer) in.readValue(Integer.class.getClassLoader());
        this.roleName = in.readString();
        this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusDesc = in.readString();
        this.workno = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for a set flag.
        this.check = in.readByte() != 0;
    }

    /**
     * The Android runtime uses this to rebuild instances; createFromParcel falls back to the
     * Parcel constructor when no patch result applies.
     */
    public static final Parcelable.Creator<AuditEmp> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AuditEmp createFromParcel(Parcel source) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6583,
                    new Class[]{Parcel.class}, AuditEmp.class);
            return patchProxyResult.isSupported ? (AuditEmp) patchProxyResult.result  : new AuditEmp(source);
        }

        // Returns an array of the requested size whose slots are all null.
        public AuditEmp[] newArray(int size) {
            return new AuditEmp[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy reports isSupported, this method writes nothing.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6581,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer fields go through writeValue so that null survives the round trip; String fields
        // use writeString, which also accepts null.
        dest.writeValue(this.amount);
        dest.writeValue(this.amountConsume);
        dest.writeString(this.amountFlag);
        dest.writeValue(this.amountRemain);
        dest.writeValue(this.amountType);
        dest.writeValue(this.customerId);
        dest.writeValue(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.email);
        dest.writeValue(this.entPayMethod);
        dest.writeValue(this.id);
        dest.writeValue(this.memberId);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeValue(this.role);
        dest.writeString(this.roleName);
        dest.writeValue(this.sex);
        dest.writeValue(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.workno);
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
