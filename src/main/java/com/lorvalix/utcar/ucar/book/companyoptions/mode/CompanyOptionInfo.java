/*
 * One company option's state: display name, type (1 to 5, matching CompanyConfig's OPTION_TYPE_*
 * keys), chosen code, id and display text, plus show and required flags. isFillIn decides from the
 * type which text field counts as filled, and getOptionShowType combines that with isRequired into
 * one of CompanyConfig's three tip constants.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mode;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

public class CompanyOptionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 选项的名字
     */
    private String optionName = "";
    /**
     * 选项的code
     */
    private String optionCode = "";
    /**
     * 选项的ID
     */
    private String optionId = "";
    /**
     * 展示的文案
     */
    private String optionDesc = "";


    /**
     * Both flags start false; CompanyConfig.initContent sets them from the response's "1" flags.
     */
    private boolean isShow = false;
    private boolean isRequired = false;


    /**
     * 1 用车用途
     * 2 结算中心
     * 3 成本中心
     * 4 项目编码
     * 5 备注
     */
    private int optionType;

    private static final long serialVersionUID = 11L;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean required) {
        isRequired = required;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }


    /**
     * 是否已经填入了
     */
    public boolean isFillIn() {

        // TextUtils.isEmpty treats null and "" alike as unfilled, while a value of only spaces
        // counts as filled because nothing trims it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11436, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return (optionType == CompanyConfig.OPTION_TYPE_REMARK || optionType == CompanyConfig.OPTION_TYPE_ORDER_PURPOSE)?!TextUtils.isEmpty(optionDesc):!TextUtils.isEmpty(optionCode);//备注和用车用途看 optionDesc，其他看 optionCode
    }


    /**
     * Filled wins over required: a required purpose with a non-empty desc gives HAS_FILLED, the
     * same purpose with an empty desc gives REQUIRE_FILLED, and a non-required empty one gives
     * NON_REQUIRE_FILLED. isShow is never consulted.
     */
    public int getOptionShowType() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11437, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (isFillIn()) {
            return CompanyConfig.HAS_FILLED;
        }

        if (isRequired) {
            return CompanyConfig.REQUIRE_FILLED;
        }

        return CompanyConfig.NON_REQUIRE_FILLED;
    }


}
