/*
 * Read-only withdrawal record. The amount and creation time are strings, and pay_type and status
 * are int codes that CashListAdapter turns into labels.
 */
package com.galdaria.xcx.model.distributor;

/**
 * One withdrawal record of a distributor.
 */
public class DistributorCashModel {
    private String price;
    /**
     * 0, 1 or 2 select the WeChat, Alipay or bank label; bank_name is shown only with 2.
     */
    private int pay_type;
    private String mobile;
    private String bank_name;
    /**
     * CashListAdapter shows entry status + 1 of cash_list_state.
     */
    private int status;
    private String create_time;

    public String getPrice() {
        return price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
