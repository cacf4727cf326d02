/*
 * Request that updates the member's profile. It carries name, gender, birthday and email, all as
 * strings, to the modify-member-info endpoint that apiPath returns.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.userinfo;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 修改个人信息（姓名、性别、生日、邮箱）
 */
public class MyUserModifyPersonInfoRequest extends HttpMapiRequest {

    private String name;
    /**
     * A String rather than an enum or an int, so its allowed values are not checked here.
     */
    private String gender;
    /**
     * Sent exactly as given; this class enforces no date format.
     */
    private String birthday;
    private String email;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMemberInfo";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
