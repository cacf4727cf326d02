/*
 * Plain bag of public string fields for an invoice request form; each starts as an empty string,
 * so readers can compare or append without a null check.
 */
package unnamed;

/**
 * 开具发票表单的字段信息
 */
public class InvoiceFormData {
    public String invoiceDefaultName="";//发票抬头
    /**
     * Unlike its neighbours it has no initializer, so it starts null.
     */
    public String invoiceDefaultId;
    public String invoiceHead = "";
    public String receivePerson = "";
    public String receivePhone = "";
    public String invoiceCity = "";
    public String invoiceAddress = "";
    public String taxpayerIdentiNumber = "";
    public String registereAddress = "";
    public String registereMobile = "";
    public String openBank = "";
    public String bankAccount = "";
    public String remark = "";
    public String email = "";
}
