/*
 * Public-field record for one saved invoice title, covering company tax and bank details, a
 * customer note, and integer codes for title type and invoicing mode. Getters exist only for the
 * string fields, so titleType and mode are read directly from the fields.
 */
package unnamed;

public class InvoiceTitle {
    public String id;             //	标记ID
    public String title;          //	发票抬头
    public String taxpayerNumber; //	纳税人识别号
    public String registerAddress;//	注册地址
    public String registerTelephone;//电话
    public String bankName;         //开户银行名称
    public String bankAccount;     //	银行账号
    public int titleType;        //  1:企业 2:个人
    public String customerNotes;   //客户留言
    public int mode;                  //开票方式 1：纸质发票 2：电子发票


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public String getRegisterTelephone() {
        return registerTelephone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }
}
