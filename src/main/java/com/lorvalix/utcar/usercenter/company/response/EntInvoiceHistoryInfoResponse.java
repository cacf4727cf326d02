/*
 * Receives an invoice history reply as an HttpMapiResponse whose fields hold key/value rows for
 * invoice, logistics, receipt and journey sections, plus a remark and a description string for
 * each section. onParser copies these into the held EntInvoiceInfoItem by building a fresh
 * InvoiceInfoItemKV for every row and adding it to the item's matching list. It copies the
 * descriptions and the remark along the way. Invoice mode, status, email and order details stay
 * only on this response.
 */
package com.lorvalix.utcar.usercenter.company.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceInfoItem;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoItemKV;
import com.lorvalix.utcar.usercenter.invoice.mode.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

public class EntInvoiceHistoryInfoResponse extends HttpMapiResponse {

    /**
     * Static hook passed to PatchProxy.proxy at the top of onParser; being static, it is shared by
     * every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<InvoiceInfoItemKV> receiveInfo;
    private ArrayList<InvoiceInfoItemKV> logisticsInfo;
    /**
     * Journey rows come grouped: each inner list is one group of key/value pairs, and onParser
     * keeps that grouping when it copies them.
     */
    private ArrayList<ArrayList<InvoiceInfoItemKV>> journeyInfo;
    private ArrayList<InvoiceInfoItemKV>invoiceInfo;
    private ArrayList<OrderInfoModel>orderDetail;  //订单信息
    private InvoiceInfoItemKV remarkInfo;
    private String invoiceInfoDesc;
    private String logisticsInfoDesc;
    private String receiveInfoDesc;
    private String journeyInfoDesc;
    private String remarkDesc;
    private int invoiceMode;                  //开票类型
    private int invoiceStatus;                 // 发票状态
    private String email;                  //接收发票邮箱
    /**
     * Created once with the response and reused, so each onParser call writes into this same
     * object and returns it.
     */
    private EntInvoiceInfoItem infoItem=new EntInvoiceInfoItem();


    public ArrayList<ArrayList<InvoiceInfoItemKV>> getJourneyInfo() {
        return journeyInfo;
    }

    public void setJourneyInfo(ArrayList<ArrayList<InvoiceInfoItemKV>> journeyInfo) {
        this.journeyInfo = journeyInfo;
    }

    public String getInvoiceInfoDesc() {
        return invoiceInfoDesc;
    }

    public void setInvoiceInfoDesc(String invoiceInfoDesc) {
        this.invoiceInfoDesc = invoiceInfoDesc;
    }

    public ArrayList<InvoiceInfoItemKV> getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(ArrayList<InvoiceInfoItemKV> invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getLogisticsInfoDesc() {
        return logisticsInfoDesc;
    }

    public void setLogisticsInfoDesc(String logisticsInfoDesc) {
        this.logisticsInfoDesc = logisticsInfoDesc;
    }

    public ArrayList<InvoiceInfoItemKV> getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(ArrayList<InvoiceInfoItemKV> logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public String getReceiveInfoDesc() {
        return receiveInfoDesc;
    }

    public void setReceiveInfoDesc(String receiveInfoDesc) {
        this.receiveInfoDesc = receiveInfoDesc;
    }

    public ArrayList<InvoiceInfoItemKV> getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(ArrayList<InvoiceInfoItemKV> receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public String getJourneyInfoDesc() {
        return journeyInfoDesc;
    }

    public void setJourneyInfoDesc(String journeyInfoDesc) {
        this.journeyInfoDesc = journeyInfoDesc;
    }

    public String getRemarkDesc() {
        return remarkDesc;
    }

    public void setRemarkDesc(String remarkDesc) {
        this.remarkDesc = remarkDesc;
    }

    public InvoiceInfoItemKV getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(InvoiceInfoItemKV remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    /**
     *  将 mAPI 返回的数据复制到 EntInvoiceInfoItem 中
     */
    public EntInvoiceInfoItem onParser() {
        // If PatchProxy reports the call as supported, its result is returned and none of the
        // copying below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16288, new Class[0], EntInvoiceInfoItem.class);
        if (result.isSupported) return (EntInvoiceInfoItem) result.result;

        // Only invoiceInfo must be present: when it is null, nothing is written to infoItem and
        // null is returned. A null logistics, receive or journey list just skips its loop.
        if (invoiceInfo == null) return null;

        infoItem.invoiceInfoDesc = getInvoiceInfoDesc();
        for (int i=0;i<invoiceInfo.size();i++){
            // Each row is copied inside its own try, so a bad row is logged and skipped while the
            // rest are still copied. For example, a null element makes the k access throw
            // NullPointerException.
            try{
                InvoiceInfoItemKV itemKV=new InvoiceInfoItemKV(invoiceInfo.get(i).k,invoiceInfo.get(i).v);
                infoItem.getInvoiceInfo().add(itemKV);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        infoItem.logisticsInfoDesc = getLogisticsInfoDesc();
        for (int i=0;logisticsInfo!=null && i<logisticsInfo.size();i++){
            try{
                InvoiceInfoItemKV itemKV=new InvoiceInfoItemKV(logisticsInfo.get(i).k,logisticsInfo.get(i).v);
                infoItem.getLogisticsInfo().add(itemKV);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The description goes into infoItem's receiveInfDesc field, whose name differs from this
        // class's receiveInfoDesc.
        infoItem.receiveInfDesc = getReceiveInfoDesc();
        for (int i=0;receiveInfo!=null && i<receiveInfo.size();i++){
            try{
                InvoiceInfoItemKV itemKV=new InvoiceInfoItemKV(receiveInfo.get(i).k,receiveInfo.get(i).v);
                infoItem.getReceiveInfo().add(itemKV);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        infoItem.journeyInfoDesc = getJourneyInfoDesc();
        for (int i=0;journeyInfo!=null && i<journeyInfo.size();i++){
            try{
                // With raw List types, each element is cast to InvoiceInfoItemKV. A failed cast or
                // a null element throws, and the outer try catches it for the whole group.
                List itemKVArrayList=journeyInfo.get(i);  // 订单下面按项目的订单信息
                List tempItems=new ArrayList<>();
                for (int j=0;j<itemKVArrayList.size();j++){
                    InvoiceInfoItemKV itemKV=new InvoiceInfoItemKV(((InvoiceInfoItemKV) itemKVArrayList.get(j)).k,((InvoiceInfoItemKV) itemKVArrayList.get(j)).v);
                    tempItems.add(itemKV);
                }

                // The group is added only after all its rows are copied, so one bad row drops the
                // entire group. With groups of 3 and 2 rows where the second holds a null,
                // infoItem gets a single journey group of 3 copies.
                infoItem.getJourneyInfo().add(tempItems);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        infoItem.remarkDesc = getRemarkDesc();
        // remarkInfo is assigned by reference, not rebuilt like the list rows, so infoItem and
        // this response share one remark object.
        infoItem.remarkInfo = getRemarkInfo();
        return infoItem;
    }

    /**
     * invoiceMode, invoiceStatus, email and orderDetail are not copied by onParser; callers read
     * them from this response.
     */
    public int getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<OrderInfoModel> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(ArrayList<OrderInfoModel> orderDetail) {
        this.orderDetail = orderDetail;
    }
}
