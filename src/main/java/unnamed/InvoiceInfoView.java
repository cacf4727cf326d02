package unnamed;

import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;

/**
 * 企业发票信息
 *
 */

public interface InvoiceInfoView<P> extends MvpView {
    /**
     * 设置上次开票信息
     *
     * @param lastSuccessSubmitInfo
     */
    void setLastSubmitInfo(InvoiceLastSuccessSubmitInfo lastSuccessSubmitInfo);

    /**
     * //获取输入的发票信息
     *
     * @return
     */
    InvoiceLastSuccessSubmitInfo getInvoiceInfo();

    /**
     * 预览之前判断各项信息是否准备好了
     *
     * @return
     */
    boolean canShowPreview();

    /**
     * 预览界面点击完成按钮的回调
     */
    void onPreviewConfirmed();

    /**
     * 选择后的发票类型
     *
     * @param isElectronic
     */
    void setElectronic(boolean isElectronic);
}
