/*
 * Carries one application record between Android components as a Parcelable: audit state and type,
 * a begin/end time window, boarding and drop-off positions, approver ids and entries, related
 * orders, and audit history. writeToParcel writes all 32 instance fields in a fixed sequence. The
 * Parcel constructor reads them back in exactly that sequence, and CREATOR routes unparceling
 * through it. Nested EmpInfo follows the same pattern for each approver entry. RelatedOrder and
 * HisRuleMode travel as Serializable elements of plain lists.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntApplyInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int auditStatus;
    public String auditStatusDesc;
    public int auditType;
    public List<Long> auditEmpIds;
    public List<EmpInfo> auditEmps;
    public String beginTime;
    public String boardLat;
    public String boardLon;
    public String boardPosition;
    public String boardPositionDetail;
    /**
     * The -1 default applies only to instances made with the no-arg constructor; an unparceled
     * instance takes whatever was written, including null, because writeValue and readValue
     * preserve null.
     */
    public Long carRuleId = -1L;
    public String endCityId;
    public String endTime;
    public List<HisRuleMode> his;
    public String hintAudit;
    public String hintUsedCount;
    public long companyId;
    public List<EmpInfo> entCarUseAuditInfoList;
    public int maxUseCount;
    public String offLat;
    public String offLon;
    public String offPosition;
    public String offPositionDetail;
    public String remark;
    public List<RelatedOrder> relatedOrders;
    /**
     * Boxed Integer, parceled with writeValue, so a null value round-trips as null instead of
     * becoming 0.
     */
    public Integer applyEmpId;
    public String applyNo;
    public String serviceTypeDesc;
    public String startCityId;
    public int usedCount;

    // Written with Parcel.writeList, so it has to be serializable
    public static class RelatedOrder implements Serializable {
        public long orderId;
        public String orderNo;
    }

    /**
     * Element type of both auditEmps and entCarUseAuditInfoList. Its nine fields are parceled in
     * an order that differs from their declaration order, so writeToParcel and the Parcel
     * constructor must always be edited together.
     */
    public static class EmpInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int auditStatus;
        public String auditStatusDesc;
        public Long id;
        public String applyNo;
        public String auditTime;
        public String auditEmpName;
        public String auditEmpId;
        public String remark;
        public String deptName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // When PatchProxy reports the call as supported, nothing is written here and the
            // method returns early.
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 16267, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            parcel.writeInt(this.auditStatus);
            // id is a boxed Long, so writeValue tags its type and keeps null; the constructor's
            // readValue casts it back to Long.
            parcel.writeValue(this.id);
            parcel.writeString(this.auditStatusDesc);
            parcel.writeString(this.deptName);
            parcel.writeString(this.auditEmpName);
            parcel.writeString(this.auditTime);
            parcel.writeString(this.applyNo);
            parcel.writeString(this.auditEmpId);
            parcel.writeString(this.remark);
        }

        public EmpInfo() {
        }

        public EmpInfo(Parcel parcel) {
            this.auditStatus = parcel.readInt();
            this.id = (Long) parcel.readValue(Long.class.getClassLoader());
            this.auditStatusDesc = parcel.readString();
            this.deptName = parcel.readString();
            this.auditEmpName = parcel.readString();
            this.auditTime = parcel.readString();
            this.applyNo = parcel.readString();
            this.auditEmpId = parcel.readString();
            this.remark = parcel.readString();
        }

        public static final Creator<EmpInfo> CREATOR = new Creator<EmpInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EmpInfo createFromParcel(Parcel parcel) {
                return createEmpInfo(parcel);
            }

            @Override
            public EmpInfo[] newArray(int i) {
                return newEmpInfoArray(i);
            }

            public EmpInfo createEmpInfo(Parcel parcel) {
                // A proxy-supplied instance wins; otherwise the Parcel constructor builds the
                // entry.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16269, new Class[]{Parcel.class}, EmpInfo.class);
                return proxy.isSupported ? (EmpInfo) proxy.result : new EmpInfo(parcel);
            }

            public EmpInfo[] newEmpInfoArray(int size) {
                return new EmpInfo[size];
            }
        };
    }

    /**
     * Although declared after the nested types, serviceType is the third value written and
     * usableFlag the last, so their position in the parcel does not follow their declaration.
     */
    public int serviceType;
    public boolean usableFlag;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A supported PatchProxy result skips all writing below.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 16264, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order is the wire format. The Parcel constructor reads the same 32 values in the
        // same sequence, so any insertion, removal or reordering must be mirrored there, or every
        // later field is misread.
        parcel.writeValue(this.carRuleId);
        parcel.writeInt(this.maxUseCount);
        parcel.writeInt(this.serviceType);
        parcel.writeInt(this.auditType);
        parcel.writeInt(this.auditStatus);
        parcel.writeLong(this.companyId);
        parcel.writeString(this.applyNo);
        parcel.writeString(this.beginTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.boardPosition);
        parcel.writeString(this.boardPositionDetail);
        parcel.writeString(this.boardLon);
        parcel.writeString(this.boardLat);
        parcel.writeString(this.offPosition);
        parcel.writeString(this.offPositionDetail);
        parcel.writeString(this.offLon);
        parcel.writeString(this.offLat);
        // writeList sends each Long through writeValue, and a null list is written as a negative
        // count.
        parcel.writeList(this.auditEmpIds);
        parcel.writeString(this.remark);
        parcel.writeString(this.startCityId);
        parcel.writeString(this.endCityId);
        // RelatedOrder elements go through writeList and so are written via Java serialization.
        parcel.writeList(this.relatedOrders);
        // These two lists hold Parcelable EmpInfo entries, so they use writeTypedList, which
        // writes no class name per element; the reader must supply EmpInfo.CREATOR.
        parcel.writeTypedList(this.auditEmps);
        parcel.writeTypedList(this.entCarUseAuditInfoList);
        // HisRuleMode implements Serializable, which lets writeList write its elements.
        parcel.writeList(this.his);
        parcel.writeValue(this.applyEmpId);
        parcel.writeString(this.hintAudit);
        parcel.writeString(this.hintUsedCount);
        parcel.writeString(this.serviceTypeDesc);
        parcel.writeInt(this.usedCount);
        parcel.writeString(this.auditStatusDesc);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte(this.usableFlag ? (byte) 1 : (byte) 0);
    }

    public EntApplyInfo() {
    }

    public EntApplyInfo(Parcel parcel) {
        this.carRuleId = (Long) parcel.readValue(Long.class.getClassLoader());
        this.maxUseCount = parcel.readInt();
        this.serviceType = parcel.readInt();
        this.auditType = parcel.readInt();
        this.auditStatus = parcel.readInt();
        this.companyId = parcel.readLong();
        this.applyNo = parcel.readString();
        this.beginTime = parcel.readString();
        this.endTime = parcel.readString();
        this.boardPosition = parcel.readString();
        this.boardPositionDetail = parcel.readString();
        this.boardLon = parcel.readString();
        this.boardLat = parcel.readString();
        this.offPosition = parcel.readString();
        this.offPositionDetail = parcel.readString();
        this.offLon = parcel.readString();
        this.offLat = parcel.readString();
        // readList only appends into a list it is given, so an empty ArrayList is created first;
        // as a result, a null list written on the other side comes back as an empty list, not
        // null.
        this.auditEmpIds = new ArrayList();
        parcel.readList(this.auditEmpIds, Long.class.getClassLoader());
        this.remark = parcel.readString();
        this.startCityId = parcel.readString();
        this.endCityId = parcel.readString();
        // Same pattern as auditEmpIds, with RelatedOrder's class loader so the serialized elements
        // can be resolved.
        this.relatedOrders = new ArrayList();
        parcel.readList(this.relatedOrders, RelatedOrder.class.getClassLoader());
        // Unlike the readList fields, createTypedArrayList returns null when a null list was
        // written, so these two may be null after unparceling.
        this.auditEmps = parcel.createTypedArrayList(EmpInfo.CREATOR);
        this.entCarUseAuditInfoList = parcel.createTypedArrayList(EmpInfo.CREATOR);
        this.his = new ArrayList();
        parcel.readList(this.his, HisRuleMode.class.getClassLoader());
        // The cast must match the Integer written by writeValue for applyEmpId, or a
        // ClassCastException follows.
        this.applyEmpId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.hintAudit = parcel.readString();
        this.hintUsedCount = parcel.readString();
        this.serviceTypeDesc = parcel.readString();
        this.usedCount = parcel.readInt();
        this.auditStatusDesc = parcel.readString();
        // Any nonzero byte reads as true, which matches the 1/0 encoding written.
        this.usableFlag = parcel.readByte() != 0;
    }

    public static final Creator<EntApplyInfo> CREATOR = new Creator<EntApplyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public EntApplyInfo createFromParcel(Parcel parcel) {
            return createEntApplyInfo(parcel);
        }

        @Override
        public EntApplyInfo[] newArray(int i) {
            return newEntApplyInfoArray(i);
        }

        public EntApplyInfo createEntApplyInfo(Parcel parcel) {
            // A proxy-supplied result is returned as is; otherwise the Parcel constructor reads
            // the fields.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16266, new Class[]{Parcel.class}, EntApplyInfo.class);
            return proxy.isSupported ? (EntApplyInfo) proxy.result : new EntApplyInfo(parcel);
        }

        public EntApplyInfo[] newEntApplyInfoArray(int size) {
            return new EntApplyInfo[size];
        }
    };
}
