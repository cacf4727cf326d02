/*
 * Holds the AuthorityDto entries that make up the benefits of one membership level; the list is
 * null until it is set.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员等级的权益表
 */
public class GrandeDto implements Serializable {

    private ArrayList<AuthorityDto> authorityList;

    public ArrayList<AuthorityDto> getAuthorityList() {
        return authorityList;
    }

    public void setAuthorityList(ArrayList<AuthorityDto> authorityList) {
        this.authorityList = authorityList;
    }
}
