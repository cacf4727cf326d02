/*
 * Drives an invoice screen where the user picks trip orders to invoice. loadLastSubmitInfo fetches
 * the last successful submission, limits and service links, clears the selection, fills the header
 * and then calls loadInvoiceList(true) for page 1; loadMore pulls later pages of 15 through
 * loadNextPage until lastPage is set. Taps in onOrderItemClick add or remove orders in one of two
 * maps keyed by order ID, picked by payMode 1 or 4; selectedAmount is then recomputed from both
 * maps and the view's count, total and tax-rate tip are refreshed. openInvoiceInfo turns the
 * selection into "id_amount" keys and starts InvoiceInfoActivity for a result, while trip-detail
 * mode lists one order and ignores taps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceInfoActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.InvoiceJourneyActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiveOrderItemInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceJourneyListRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceLastSuccessSubmitRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceJourneyListResponse;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceLastSuccessSubmitResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发票行程选择的presenter
 */
public class InvoiceJourneyPresenter<V extends InvoiceTitleView> extends BasePresenter<V> {

    /**
     * Extra key under which openInvoiceInfo passes the array of selected order keys; countKey and
     * totalMoneyKey below carry the count and formatted total alongside it.
     */
    private static String selectOrderIdKey = "JourneyInvoiceData.selectOrderId";
    /**
     * PatchProxy reads this redirect at the top of each method; when its result is supported, the
     * method returns at once (with that result for non-void methods) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String countKey = "count";
    private static String totalMoneyKey = "total_money";
    /**
     * Replaced by handleIntent from the "addressBundle" extra outside trip-detail mode, or by
     * setAddressBundle, and forwarded as is to InvoiceInfoActivity.
     */
    private Bundle addressBundle;//地址信息
    /**
     * Next page to request. loadInvoiceList and resetSelectionState put it back to 1, and a
     * callback advances it only after a full page of 15 arrives.
     */
    private int pageNo = 1;//当前页
    /**
     * Kept by the increments and decrements in onOrderItemClick rather than counted from the maps;
     * it also sizes the key array in openInvoiceInfo.
     */
    private int selectedCount;//选中订单的数量
    /**
     * Recomputed by recalculateSelectedAmount as the sum of mayOrderAmount over both selection
     * maps, not adjusted step by step.
     */
    private double selectedAmount;//选中订单的总金额
    private boolean fromTripDetail;//是否从订单详情跳转过来
    /**
     * Set to true when a page comes back with fewer than 15 orders; loadMore then sends no further
     * request.
     */
    private boolean lastPage = false; //是否已是最后一页
    /**
     * Only values 1 and 4 pick a map in updateSelectedOrder and updateTaxRateTips; any other value
     * is still sent as the list request type, but taps then record no selection.
     */
    private int payMode = 1;//付款方式
    /**
     * Caps how many orders can be checked; loadLastSubmitInfo overwrites it with the server's
     * byOrderCount when the response carries limits.
     */
    private int invoiceLimit = 50;//订单开票数量限制
    private String onlineServiceForwardUrl;//在线客服地址
    private String onlineServiceUrl;//在线客服地址
    private String issueInvoiceDesc;//开票描述
    private InvoiceLastSuccessSubmitRequest lastSubmitRequest;
    private InvoiceJourneyListRequest journeyListRequest = null;
    /**
     * Starts as an empty object so its fields can be read before the server answers;
     * loadLastSubmitInfo replaces it with the server value, and applyInvoiceInfo and
     * openInvoiceInfo check the replacement for null.
     */
    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo = new InvoiceLastSuccessSubmitInfo();
    /**
     * Checked orders for payMode 1, keyed by orderId. Putting the same ID again replaces the
     * entry, so each order adds once to the total.
     */
    private Map<String, InvoiveOrderItemInfo> selectedOrdersMode1 = new HashMap<>();
    private Map<String, InvoiveOrderItemInfo> selectedOrdersMode4 = new HashMap<>();
    /**
     * Parsed from invoiceLastSuccessSubmitInfo.invoiceAmount in applyInvoiceInfo; onOrderItemClick
     * refuses an order whose amount exceeds this value minus selectedAmount.
     */
    double invoicedAmount = 0; //可开票金额
    /**
     * Filled by loadTripOrderId from the "orderId" extra and sent as the only list filter in
     * trip-detail mode.
     */
    private String tripOrderId;//可开票订单ID
    private Intent intent;
    /**
     * First order of the trip-detail list response; buildOrderKeys builds the single submitted key
     * from it.
     */
    private InvoiveOrderItemInfo tripOrderItem;
    private Context context;


    /**
     * addressBundle starts as an empty Bundle until handleIntent or setAddressBundle replaces it;
     * selectedAmount starts at zero.
     */
    public InvoiceJourneyPresenter(Context context) {
        super(context);
        addressBundle = new Bundle();
        selectedAmount = 0;
        this.context = context;
    }

    /**
     * Stores the intent for loadTripOrderId, so this must run before that call. Trip-detail mode
     * shows the view's dialog; otherwise the address bundle is taken from the extras.
     */
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17279, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        this.intent = intent;
        if (intent != null) {
            fromTripDetail = this.intent.getBooleanExtra("fromTripDetail", false);

            if (fromTripDetail) {
                if (isViewAttached()) {
                    ((InvoiceTitleView) getView()).showDialog();
                }

            } else {
                // Intent.getBundleExtra returns null when the extra is absent, so addressBundle
                // then becomes null.
                addressBundle = intent.getBundleExtra("addressBundle");
            }
        }
    }

    public boolean isFromTripDetail() {
        return fromTripDetail;
    }

    public void setAddressBundle(Bundle addressBundle) {
        this.addressBundle = addressBundle;
    }

    /**
     * Reads the order ID from the intent saved by handleIntent, only in trip-detail mode; call it
     * before loadInvoiceList, whose request uses tripOrderId.
     */
    public void loadTripOrderId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fromTripDetail) {
            tripOrderId = intent.getStringExtra("orderId");
        }
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public double getSelectedAmount() {
        return selectedAmount;
    }

    public void setSelectedAmount(double selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    public void loadInvoiceList(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17281, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every call restarts at page 1, dropping earlier paging progress; only the success
        // callback advances pageNo.
        pageNo = 1;
        if (isViewAttached()) {
            ((InvoiceTitleView) getView()).showError();
            ((InvoiceTitleView) getView()).toggleSelectAll();
        }
        journeyListRequest = new InvoiceJourneyListRequest();

        // Trip-detail mode asks for the one order by its ID; the list screen filters by payment
        // mode instead.
        if (fromTripDetail) {
            journeyListRequest.setTrimOrderId(tripOrderId);
        } else {
            journeyListRequest.setType(payMode);
        }

        // Page size 15 matches the "< 15" checks in this and loadNextPage's callback that detect
        // the last page.
        journeyListRequest.setPageSize(15);
        journeyListRequest.setPageNo(pageNo);
        MapiClient.request(this, journeyListRequest, new MapiCallback<HttpMapiResponse<InvoiceJourneyListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceJourneyListResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17298, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                // A missing response or content ends the callback with false and leaves the list,
                // pageNo and lastPage untouched.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                // showLoading8 is called only for refresh loads, before the order list is checked.
                if (isRefresh && isViewAttached()) {
                    ((InvoiceTitleView) getView()).showLoading8();
                }
                if (response.getContent().getOrderList() == null) {
                    return false;
                }
                // An empty first page shows the empty view and disables via
                // setEnabledState(false); lastPage and pageNo are not changed in this branch.
                if (response.getContent().getOrderList().size() == 0) {
                    if (isViewAttached()) {
                        ((InvoiceTitleView) getView()).showEmptyView();
                        ((InvoiceTitleView) getView()).setEnabledState(false);
                    }
                } else {
                    if (isViewAttached()) {
                        ((InvoiceTitleView) getView()).hideEmptyView();
                        if (fromTripDetail) {
                            ((InvoiceTitleView) getView()).showOrderList(response.getContent().getOrderList(), true);
                            // In trip-detail mode the first returned order is kept for
                            // buildOrderKeys.
                            tripOrderItem = response.getContent().getOrderList().get(0);
                        } else {
                            ((InvoiceTitleView) getView()).showOrderList(response.getContent().getOrderList(), false);
                        }
                    }
                    // Example: 15 orders leave lastPage false and move pageNo from 1 to 2; 9
                    // orders set lastPage true and keep pageNo at 1.
                    if (response.getContent().getOrderList().size() < 15) { //订单个数小于15
                        if (isViewAttached() && !fromTripDetail) {
                            ((InvoiceTitleView) getView()).hideLoading();
                        }
                        lastPage = true;
                    } else {
                        lastPage = false;
                        ++pageNo;
                    }
                }
                return true;
            }


            @Override
            public boolean shouldShowLoading() {
                // Shows the client's loading indicator only for non-refresh loads.
                return !isRefresh;
            }

            @Override
            public boolean onFailure(boolean b, Object error) {
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }
        });
    }

    /**
     * Requests the current pageNo, already advanced by the last full page. Unlike loadInvoiceList,
     * it shows no empty view for an empty page and always passes false to showOrderList.
     */
    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        journeyListRequest = new InvoiceJourneyListRequest();

        if (fromTripDetail) {
            journeyListRequest.setTrimOrderId(tripOrderId);
        } else {
            // Outside trip detail the next page is filtered by the same payMode as loadInvoiceList's
            // first page.
            journeyListRequest.setType(payMode);
        }
        journeyListRequest.setPageSize(15);
        journeyListRequest.setPageNo(pageNo);
        MapiClient.request(this, journeyListRequest, new MapiCallback<HttpMapiResponse<InvoiceJourneyListResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceJourneyListResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17299, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }

                if (response.getContent().getOrderList() == null) {
                    return false;
                }
                //订单个数小于15
                if (response.getContent().getOrderList().size() < 15) {
                    if (isViewAttached()) {
                        ((InvoiceTitleView) getView()).hideLoading();
                    }
                    // A short page ends paging; a full one moves pageNo on for the next loadMore.
                    lastPage = true;
                } else {
                    lastPage = false;
                    ++pageNo;
                }
                // Paging state is updated before the page is appended, so a showOrderList that
                // calls back into loadMore sees the new values.
                if (isViewAttached()) {
                    ((InvoiceTitleView) getView()).showOrderList(response.getContent().getOrderList(), false);
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean b, Object error) {
                return false;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once lastPage is set, calls only show the no-more notice (outside trip-detail mode) and
        // send no request.
        if (lastPage) {
            if (!fromTripDetail && isViewAttached()) {
                //没有更多订单
                ((InvoiceTitleView) getView()).showNoOrders();
            }
            return;
        }
        if (isViewAttached()) {
            // While the view reports select-all, no further page is requested.
            if (((InvoiceTitleView) getView()).isSelectAll()) {
                //勾选了全选就直接返回，忽略加载下一页的操作
                return;
            }
            ((InvoiceTitleView) getView()).setEnabledState(true);
        }
        loadNextPage();
    }


    /**
     * 重置所有订单选中项
     */
    public void resetSelection() {
        // All the reset work sits inside the attached-view check; with no view, count, amount and
        // both maps keep their values.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            selectedCount = 0;
            selectedAmount = 0;
            clearSelectedOrders();
            ((InvoiceTitleView) getView()).setSelectedCount(selectedCount);
            ((InvoiceTitleView) getView()).showTotalAmount(0);
            ((InvoiceTitleView) getView()).setSelectAll(false);
        }
    }


    /**
     * 点击订单列表
     */
    public void onOrderItemClick(View view, int position, InvoiceJourneyItemAdapter orderAdapter) {
        // Toggles one order: reads the row's checkbox from the view tag, enforces the count limit
        // and the remaining invoiceable amount, updates the maps and total, then refreshes the
        // adapter and the view's count, total, select-all flag and tax tip.
        if (PatchProxy.proxy(new Object[]{view, new Integer(position), orderAdapter}, this, changeQuickRedirect, false, 17285, new Class[]{View.class, Integer.TYPE, InvoiceJourneyItemAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        InvoiceJourneyItemAdapter.InvoiceJourneyViewHolder holder = (InvoiceJourneyItemAdapter.InvoiceJourneyViewHolder) view.getTag();
        //position-1应该是由于添加了一个顶部的title
        InvoiveOrderItemInfo orderInfo = orderAdapter.getOrderItem(position - 1);

        if (orderInfo == null) {
            return;
        }

        //订单详情跳转过来
        if (fromTripDetail) {
            return;
        } else if (selectedCount >= invoiceLimit) {
            //如果点击查看的是已经选中的项目，则不用prompt
            if (holder.checkBox.isChecked()) {
                //do nothing
            } else {
                // At the limit, only unchecking is allowed. Checking another shows a message built
                // from two string resources around invoiceLimit, e.g. tip1 + "50" + tip2 when the
                // limit is 50.
                if (isViewAttached()) {
                    ((InvoiceTitleView) getView()).showMessage(context.getResources().getString(R.string.electronic_order_selected_count_max_tip1)+ invoiceLimit  + context.getResources().getString(R.string.electronic_order_selected_count_max_tip2));
                }
                return;
            }

        }

        //之前点击的是选中项目
        if (holder.checkBox.isChecked()) {
            //取消选中
            holder.checkBox.setChecked(false);
            // The item's flag is cleared with the checkbox so the adapter redraws it unchecked;
            // the count drops before the map removal and total recomputation.
            orderInfo.isChecked= false;
            //选中数目减一
            --selectedCount;
            //更新选中项目的信息
            updateSelectedOrder(orderInfo, false);
            //更新选中的订单金额
            recalculateSelectedAmount();
            if (selectedAmount == -1) {
                return;
            }
            //更新列表
            orderAdapter.notifyDataSetChanged();
        } else { //之前点击的是非选中项目
            // Example: invoicedAmount 100 and selectedAmount 80 leave 20 after formatting and
            // parsing; an order of "25.5" is refused with the exceed message, one of "18" is
            // checked.
            if (NumberUtils.parseDouble(StringUtils2.formatAmount(invoicedAmount - selectedAmount)) < NumberUtils.parseDouble(orderInfo.mayOrderAmount)) {
                if (isViewAttached()) {
                    ((InvoiceTitleView) getView()).showMessage(context.getString(R.string.exceed_invoice_amount));
                }
                return;
            }


            //设置选中
            holder.checkBox.setChecked(true);
            orderInfo.isChecked = true;
            selectedCount++;
            if (invoiceLastSuccessSubmitInfo == null) {
                return;
            }
            // The total is rebuilt from the maps, so it always matches the parsed amounts of the
            // orders now stored.
            updateSelectedOrder(orderInfo, true);
            recalculateSelectedAmount();
            //更新列表
            orderAdapter.notifyDataSetChanged();
        }
        //更新已选金额
        if (isViewAttached()) {
            // setSelectAll(true) is sent whenever at least one order is selected and false when
            // none are.
            if (selectedCount > 0) {
                ((InvoiceTitleView) getView()).showTotalAmount(selectedAmount);
                ((InvoiceTitleView) getView()).setSelectAll(true);
            } else {
                ((InvoiceTitleView) getView()).showTotalAmount(0);
                ((InvoiceTitleView) getView()).setSelectAll(false);
            }
            ((InvoiceTitleView) getView()).setSelectedCount(selectedCount);
            // The tax-rate tip is refreshed after every toggle, based on the current mode's map.
            updateTaxRateTips();
        }

    }


    /**
     * 设置已选项的数量
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * 更新税率类型不一致的提示
     */
    public void updateTaxRateTips() {
        // Called from onOrderItemClick inside its attached-view check, and reads getView()
        // directly. Only payMode 1 or 4 updates the tip, using the tip texts from
        // invoiceLastSuccessSubmitInfo.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //更新发票税类型的提示，是否要将开税类型不同的发票开到一张发票上
        if (payMode == 1) {
            ((InvoiceTitleView) getView()).showSubmitResult(hasTaxRateMismatch(selectedOrdersMode1),
                    invoiceLastSuccessSubmitInfo.checkTaxRateTips, invoiceLastSuccessSubmitInfo.checkTaxRateContent);
        } else if (payMode == 4) {
            ((InvoiceTitleView) getView()).showSubmitResult(hasTaxRateMismatch(selectedOrdersMode4),
                    invoiceLastSuccessSubmitInfo.checkTaxRateTips, invoiceLastSuccessSubmitInfo.checkTaxRateContent);
        }
    }

    /**
     * 判断选中订单中是否有不同的发票税类型
     */
    private boolean hasTaxRateMismatch(Map<String, InvoiveOrderItemInfo> selectedOrders) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selectedOrders}, this, changeQuickRedirect, false, 17287, new Class[]{Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When the server's checkTaxRate flag is off, no mismatch is reported at all.
        if (!invoiceLastSuccessSubmitInfo.checkTaxRate) {
            return false;
        }

        //少于两个订单时无需比较
        if (selectedOrders == null || selectedOrders.isEmpty() || selectedOrders.size() == 1) {
            return false;
        }
        //将第一个非空的发票税类型赋值给compareTaxRateType
        String compareTaxRateType = null;
        // Example: types "A", "" and "a" give false, since empty types are skipped and case is
        // ignored; "A" and "B" give true. The result does not depend on HashMap iteration order.
        for (Map.Entry<String, InvoiveOrderItemInfo> entry : selectedOrders.entrySet()) {
            String taxRateType = entry.getValue().getTaxRateType();
            if (TextUtils.isEmpty(taxRateType)) {
                continue;
            }
            if (compareTaxRateType == null) {
                compareTaxRateType = taxRateType;
                continue;
            }
            if (!taxRateType.equalsIgnoreCase(compareTaxRateType)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Adds or removes the order in the map for the current payMode, keyed by its orderId. With no
     * view attached, the maps are left unchanged.
     */
    private void updateSelectedOrder(InvoiveOrderItemInfo orderInfo, boolean add) {
        if (PatchProxy.proxy(new Object[]{orderInfo, new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17288, new Class[]{InvoiveOrderItemInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String orderId = orderInfo.orderId;
        if (add) {//选中 ，那么就应该添加到选中的map集合
            if (!isViewAttached()) {
                return;
            }
            if (payMode == 1) {
                selectedOrdersMode1.put(orderId, orderInfo);
            } else if (payMode == 4) {
                selectedOrdersMode4.put(orderId, orderInfo);
            }
        } else { //未选中，那么就应该将订单ID从选中的map集合中删除
            if (!isViewAttached()) {
                return;
            }
            if (payMode == 1) {
                selectedOrdersMode1.remove(orderId);
            } else if (payMode == 4) {
                selectedOrdersMode4.remove(orderId);
            }
        }
    }

    private void recalculateSelectedAmount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sums both maps whatever payMode is. Example: mode 1 holds "12.5" and "7", mode 4 holds
        // "3", giving 22.5.
        double total = 0.00d;
        if (selectedOrdersMode1.size() != 0) {
            for (Map.Entry<String, InvoiveOrderItemInfo> entry : selectedOrdersMode1.entrySet()) {
                total += NumberUtils.parseDouble(entry.getValue().mayOrderAmount);
            }
        }
        if (selectedOrdersMode4.size() != 0) {
            for (Map.Entry<String, InvoiveOrderItemInfo> entry : selectedOrdersMode4.entrySet()) {
                total += NumberUtils.parseDouble(entry.getValue().mayOrderAmount);
            }
        }
        selectedAmount = total;
    }

    /**
     * 判断当前订单是不是已经选中了
     */
    public boolean isOrderSelected(InvoiveOrderItemInfo orderInfo) {
        // Checks both maps by orderId, so an order selected under either mode reads as selected.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 17290, new Class[]{InvoiveOrderItemInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return selectedOrdersMode1.containsKey(orderInfo.orderId) || selectedOrdersMode4.containsKey(orderInfo.orderId);
    }

    /**
     * 获取上一次成功提交的发票信息，然后加载订单列表
     */
    public void loadLastSubmitInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastSubmitRequest = new InvoiceLastSuccessSubmitRequest();

        MapiClient.request(this, lastSubmitRequest, new MapiCallback<HttpMapiResponse<InvoiceLastSuccessSubmitResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceLastSuccessSubmitResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17300, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }

                // The server value replaces the default object; the string fields feed
                // applyInvoiceInfo's header below.
                invoiceLastSuccessSubmitInfo = response.getContent().getInvoiceLastSuccessSubmitInfo();
                issueInvoiceDesc = response.getContent().getIssueInvoiceDesc();
                onlineServiceForwardUrl = response.getContent().getOnlineServiceForwardUrl();
                onlineServiceUrl = response.getContent().getOnlineServiceUrl();
                // Limits change only when the response carries them; otherwise invoiceLimit keeps
                // its earlier value, 50 at first. byOrderAmount goes to setSelectedPosition.
                if (response.getContent().getInvoiceLimit() != null) {
                    invoiceLimit = response.getContent().getInvoiceLimit().getByOrderCount();
                    if (isViewAttached()) {
                        ((InvoiceTitleView) getView()).setSelectedPosition(response.getContent().getInvoiceLimit().getByOrderAmount());
                    }
                }
                // Order matters: selection state and paging are cleared, then the view counters
                // reset, then the header filled from the new info, and only then page 1 is loaded
                // against the fresh limits and an empty selection.
                resetSelectionState();
                resetSelection();
                applyInvoiceInfo();
                loadInvoiceList(true);
                return false;
            }

            @Override
            public boolean onFailure(boolean cache, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(cache ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 17301, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                // On failure only the empty view is shown; no list request is made.
                if (isViewAttached()) {
                    ((InvoiceTitleView) getView()).showEmptyView();
                }
                return false;
            }
        });
    }

    /**
     * invoicedAmount holds the parsed number for the limit check in onOrderItemClick, while the
     * title gets the server string unchanged, or "0" when no info came back.
     */
    private void applyInvoiceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invoicedAmount = 0;
        selectedCount = 0;
        String invoiceAmount = "0";
        if (invoiceLastSuccessSubmitInfo != null) {
            invoicedAmount = NumberUtils.parseDouble(invoiceLastSuccessSubmitInfo.invoiceAmount);
            invoiceAmount = invoiceLastSuccessSubmitInfo.invoiceAmount;
        }
        if (isViewAttached()) {
            ((InvoiceTitleView) getView()).setTitle(invoiceAmount);
            ((InvoiceTitleView) getView()).setSelectedCount(selectedCount);
            ((InvoiceTitleView) getView()).setTaxNumber(issueInvoiceDesc);
            ((InvoiceTitleView) getView()).showInvoiceTitle(onlineServiceForwardUrl, onlineServiceUrl);
        }

    }

    /**
     * Unlike resetSelection, this clears pageNo and both maps even with no view attached; only the
     * view calls need one.
     */
    private void resetSelectionState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedCount = 0;
        selectedAmount = 0;
        if (isViewAttached()) {
            ((InvoiceTitleView) getView()).setSelectAll(false);
            ((InvoiceTitleView) getView()).showTotalAmount(0);
        }
        pageNo = 1;
        clearSelectedOrders();
    }

    private void clearSelectedOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedOrdersMode1.clear();
        selectedOrdersMode4.clear();
    }


    /**
     * Sends the selection to InvoiceInfoActivity. The array is sized by selectedCount;
     * ArrayList.toArray allocates a new array when that is too small, e.g. trip-detail mode with a
     * count of 0 and one key yields a length-1 array.
     */
    public void openInvoiceInfo(boolean isMoreInvoice) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMoreInvoice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17295, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<String> selected = buildOrderKeys();
        String[] array = new String[selectedCount];
        array = selected.toArray(array);
        Intent intent = new Intent(context, InvoiceInfoActivity.class);
        // The total goes through StringUtils2.formatMoney and the count is sent as a string.
        intent.putExtra(totalMoneyKey, StringUtils2.formatMoney(selectedAmount));
        intent.putExtra(countKey, "" + selectedCount);
        intent.putExtra(selectOrderIdKey, array);
        if (invoiceLastSuccessSubmitInfo != null) {
            intent.putExtra("last_request_invoice", invoiceLastSuccessSubmitInfo);
        }
        intent.putExtra("addressBundle", addressBundle);
        intent.putExtra("is_more_invoice", isMoreInvoice);
        // The launch after these extras casts context, so it must be an InvoiceJourneyActivity;
        // the result returns to that activity.
        intent.putExtra("isMoneyType", false);
        ((InvoiceJourneyActivity) context).startActivityForResult(intent, 10084);

    }

    /**
     * Builds one key per order: the orderId up to its first "_", then "_" and the amount as a Java
     * double. Example: orderId "ABC_2" with amount "15" gives "ABC_15.0"; an ID without "_" is
     * kept whole.
     */
    private ArrayList<String> buildOrderKeys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17296, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<String> selected = new ArrayList<String>();
        //从订单详情跳转过来
        if (fromTripDetail) {
            String orderId = tripOrderItem.orderId;
            double mayOrderAmount = NumberUtils.parseDouble(tripOrderItem.mayOrderAmount);
            selected.add(orderId.split("_")[0] + "_" + mayOrderAmount);
        } else {
            // Mode 1 keys come before mode 4 keys; order inside each map follows HashMap iteration
            // and is not fixed.
            if (selectedOrdersMode1.size() > 0) {
                addOrderKeys(selectedOrdersMode1, selected);
            }
            if (selectedOrdersMode4.size() > 0) {
                addOrderKeys(selectedOrdersMode4, selected);
            }
        }
        return selected;
    }


    /**
     * Uses the map key as the order ID; updateSelectedOrder stores each order under its orderId,
     * so both match.
     */
    private void addOrderKeys(Map<String, InvoiveOrderItemInfo> selectedOrders, ArrayList<String> selected) {
        if (PatchProxy.proxy(new Object[]{selectedOrders, selected}, this, changeQuickRedirect, false, 17297, new Class[]{Map.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Map.Entry<String, InvoiveOrderItemInfo> entry : selectedOrders.entrySet()) {
            String orderId = entry.getKey();
            double mayOrderAmount = NumberUtils.parseDouble(entry.getValue().mayOrderAmount);
            selected.add(orderId.split("_")[0] + "_" + mayOrderAmount);
        }
    }

}
