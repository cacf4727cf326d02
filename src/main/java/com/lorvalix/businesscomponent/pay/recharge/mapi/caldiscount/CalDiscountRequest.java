/*
 * Builds the discount calculation request, which holds an id and a list of recharge amounts and
 * names a fixed API path.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.caldiscount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.ArrayList;
import java.util.List;

public class CalDiscountRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private List<Double> rechargeAmountList;

    /**
     * Asks PatchProxy first and returns with nothing changed when it reports support; otherwise
     * sets the id and replaces any earlier amount list with a new one that holds just this amount.
     */
    public void setData(long id, int rechargeAmount) {
        if (PatchProxy.proxy(new Object[]{id, rechargeAmount}, this, changeQuickRedirect, false, 7302,
                new Class[]{long.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        setId(id);
        rechargeAmountList = new ArrayList<>();
        // Adding 0d widens the int to a double, so an amount of 150 is stored as 150.0.
        rechargeAmountList.add(rechargeAmount + 0d);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Double> getRechargeAmountList() {
        return rechargeAmountList;
    }

    public void setRechargeAmountList(List<Double> rechargeAmountList) {
        this.rechargeAmountList = rechargeAmountList;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/calculateDiscount";
    }

}
