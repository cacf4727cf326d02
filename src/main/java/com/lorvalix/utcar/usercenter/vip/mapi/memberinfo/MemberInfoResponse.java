/*
 * Carries the member grade reply as a serializable bean: grade code and name, mileage figures kept
 * as strings, grade-change state, profile data and a grade table. Numeric and flag fields use
 * wrapper types, so each one stays null when it is never set, and callers must check before
 * unboxing. Every accessor is a plain field read or write except the int overload of setUpState,
 * which first asks the patch proxy whether to skip its body.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.memberinfo;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.usercenter.vip.mode.GrandeDto;

import java.io.Serializable;

/**
 * 会员信息返回model
 */
public class MemberInfoResponse implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    private Integer grade;  //等级Code
    private String gradeDesc;  //等级名称
    private String mileage;  //里程总数
    /**
     * Kept apart from mileage even though both carry the same description; the two are set and
     * read independently, and nothing here keeps them equal.
     */
    private String totalMileage;  //里程总数
    private Integer upState;  //升降级状态
    private String upStateDesc;  //升降级状态 desc
    private String mobile; // 手机号
    private String memberName;  //姓名
    private String memberPicUrl;  //头像地址
    private String currentMileage;  //当前里程
    private String upDowngradeDeadline;  //可降级时间
    private Integer memberSex;  //性别
    private Boolean ifPermanentLevel; // 是否为终身会员等级

    private GrandeDto authorityInfo;  // 等级表

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public Integer getUpState() {
        return upState;
    }

    /**
     * A caller passing an int picks this overload, while a null or Integer argument resolves to
     * the Integer overload below; both end in the same field.
     */
    public void setUpState(int upState) {
        // When the proxy result reports the call as supported, the method returns without touching
        // the field, so upState keeps its previous value.
        if (PatchProxy.proxy(new Object[]{new Integer(upState)}, this, changeQuickRedirect, false, 18301, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The int is boxed on assignment, so after this path upState is never null.
        this.upState = upState;
    }

    /**
     * Accepts null, which clears the state so that getUpState then returns null.
     */
    public void setUpState(Integer upState) {
        this.upState = upState;
    }

    public String getUpStateDesc() {
        return upStateDesc;
    }

    public void setUpStateDesc(String upStateDesc) {
        this.upStateDesc = upStateDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public GrandeDto getAuthorityInfo() {
        return authorityInfo;
    }

    public void setAuthorityInfo(GrandeDto authorityInfo) {
        this.authorityInfo = authorityInfo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPicUrl() {
        return memberPicUrl;
    }

    public void setMemberPicUrl(String memberPicUrl) {
        this.memberPicUrl = memberPicUrl;
    }

    public String getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getUpDowngradeDeadline() {
        return upDowngradeDeadline;
    }

    public void setUpDowngradeDeadline(String upDowngradeDeadline) {
        this.upDowngradeDeadline = upDowngradeDeadline;
    }

    public Integer getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(Integer memberSex) {
        this.memberSex = memberSex;
    }

    public Boolean getIfPermanentLevel() {
        return ifPermanentLevel;
    }

    public void setIfPermanentLevel(Boolean ifPermanentLevel) {
        this.ifPermanentLevel = ifPermanentLevel;
    }



}
