/*
 * Holds one rule: an id and name, three boxed Integer settings, and string lists for car type,
 * service type and the carRuleWeek, carRuleBoard and carRuleDebus pairs, plus IdNameVo id/name
 * pairs for car and service types. It is a Parcelable. writeToParcel writes the 20 instance fields
 * in a fixed order, the Parcel constructor reads them back in the same order, and CREATOR
 * delegates to that constructor. IdNameVo is parceled the same way and is nested inside two of the
 * lists.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

public class EntUseCarRule implements Parcelable {
    public static final String ENT_USE_CAR_RULE = "entUseCarRule";
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> carRuleBoardStrs;
    public List<String> carRuleBoardVos;
    public List<String> carRuleDebusStrs;
    public List<String> carRuleDebusVos;
    public List<String> carRuleWeekStrs;
    public List<String> carRuleWeekVos;
    public List<String> carType;
    public List<IdNameVo> carTypeIdNameVos;
    public List<String> carTypeStrs;
    /**
     * These three are boxed Integers parceled with writeValue, so an unset value stays null
     * through a round trip.
     */
    public Integer carTime;
    public Integer boardAddress;
    public Integer debusAddress;
    public String checkResult;
    /**
     * Also boxed and written with writeValue, so a null id survives parceling.
     */
    public Long id;
    public String name;
    public String passengerAuthName;
    public List<String> serviceType;
    public List<IdNameVo> serviceTypeIdNameVos;
    public List<String> serviceTypeStrs;

    public List<String> strServiceType;

    /**
     * Simple id/name pair, both strings, used as the element type of carTypeIdNameVos and
     * serviceTypeIdNameVos.
     */
    public static class IdNameVo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String id;
        public String name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // When PatchProxy reports the call as supported, nothing is written here.
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 16273, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // name is written before id, the reverse of declaration order; the Parcel constructor
            // also reads name first, and the two must stay in step.
            parcel.writeString(this.name);
            parcel.writeString(this.id);
        }

        public IdNameVo() {
        }

        public IdNameVo(Parcel parcel) {
            this.name = parcel.readString();
            this.id = parcel.readString();
        }

        public static final Creator<IdNameVo> CREATOR = new Creator<IdNameVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public IdNameVo createFromParcel(Parcel parcel) {
                // Unlike the outer creators, this one runs the patch check inline rather than in a
                // separate helper method.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16275, new Class[]{Parcel.class}, IdNameVo.class);
                return proxy.isSupported ? (IdNameVo) proxy.result : new IdNameVo(parcel);
            }

            @Override
            public IdNameVo[] newArray(int i) {
                return new IdNameVo[i];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A supported PatchProxy result skips all the writes below.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 16270, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This sequence is the wire format and the constructor mirrors it call for call:
        // writeValue pairs with readValue, writeStringList with createStringArrayList, and
        // writeTypedList with createTypedArrayList; moving one line on only one side misreads
        // every later field.
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
        parcel.writeValue(this.carTime);
        parcel.writeValue(this.boardAddress);
        parcel.writeValue(this.debusAddress);
        // writeStringList writes a count and then each string; a null list is written as a
        // negative count and comes back as null from createStringArrayList, so any list field may
        // be null after unparceling.
        parcel.writeStringList(this.carType);
        parcel.writeStringList(this.carTypeStrs);
        // Typed lists of IdNameVo carry no per-element class name, so reading needs
        // IdNameVo.CREATOR.
        parcel.writeTypedList(this.carTypeIdNameVos);
        parcel.writeStringList(this.serviceType);
        parcel.writeStringList(this.strServiceType);
        parcel.writeTypedList(this.serviceTypeIdNameVos);
        parcel.writeStringList(this.serviceTypeStrs);
        parcel.writeStringList(this.carRuleWeekVos);
        parcel.writeStringList(this.carRuleWeekStrs);
        parcel.writeStringList(this.carRuleBoardVos);
        parcel.writeStringList(this.carRuleBoardStrs);
        parcel.writeStringList(this.carRuleDebusVos);
        parcel.writeStringList(this.carRuleDebusStrs);
        parcel.writeString(this.checkResult);
        parcel.writeString(this.passengerAuthName);
    }

    public EntUseCarRule() {
    }

    public EntUseCarRule(Parcel parcel) {
        // The casts must match the boxed types written, Long for id and Integer for the next three
        // fields.
        this.id = (Long) parcel.readValue(Long.class.getClassLoader());
        this.name = parcel.readString();
        this.carTime = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.boardAddress = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.debusAddress = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.carType = parcel.createStringArrayList();
        this.carTypeStrs = parcel.createStringArrayList();
        this.carTypeIdNameVos = parcel.createTypedArrayList(IdNameVo.CREATOR);
        this.serviceType = parcel.createStringArrayList();
        this.strServiceType = parcel.createStringArrayList();
        this.serviceTypeIdNameVos = parcel.createTypedArrayList(IdNameVo.CREATOR);
        this.serviceTypeStrs = parcel.createStringArrayList();
        this.carRuleWeekVos = parcel.createStringArrayList();
        this.carRuleWeekStrs = parcel.createStringArrayList();
        this.carRuleBoardVos = parcel.createStringArrayList();
        this.carRuleBoardStrs = parcel.createStringArrayList();
        this.carRuleDebusVos = parcel.createStringArrayList();
        this.carRuleDebusStrs = parcel.createStringArrayList();
        this.checkResult = parcel.readString();
        this.passengerAuthName = parcel.readString();
    }

    public static final Creator<EntUseCarRule> CREATOR = new Creator<EntUseCarRule>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public EntUseCarRule createFromParcel(Parcel parcel) {
            return createEntUseCarRule(parcel);
        }

        @Override
        public EntUseCarRule[] newArray(int i) {
            return newEntUseCarRuleArray(i);
        }

        public EntUseCarRule createEntUseCarRule(Parcel parcel) {
            // A proxy-supplied instance is returned if present; otherwise the Parcel constructor
            // builds the rule.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16272, new Class[]{Parcel.class}, EntUseCarRule.class);
            return proxy.isSupported ? (EntUseCarRule) proxy.result : new EntUseCarRule(parcel);
        }

        public EntUseCarRule[] newEntUseCarRuleArray(int size) {
            return new EntUseCarRule[size];
        }
    };
}
