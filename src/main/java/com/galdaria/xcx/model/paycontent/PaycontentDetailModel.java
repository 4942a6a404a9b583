/*
 * Pairs one PaycontentModel as headerData with a list of PaycontentModel entries in samegroupData.
 */
package com.galdaria.xcx.model.paycontent;

import java.util.List;

public class PaycontentDetailModel {
    private List<PaycontentModel> samegroupData;
    private PaycontentModel headerData;

    /**
     * Leaves both fields null; use the two-argument constructor or the setters before reading
     * them.
     */
    public PaycontentDetailModel() {
    }

    public PaycontentModel getHeaderData() {
        return headerData;
    }

    public List<PaycontentModel> getSamegroupData() {
        return samegroupData;
    }

    public void setHeaderData(PaycontentModel headerData) {
        this.headerData = headerData;
    }

    public void setSamegroupData(List<PaycontentModel> samegroupData) {
        this.samegroupData = samegroupData;
    }

    /**
     * Stores the given list and header as is, including null.
     */
    public PaycontentDetailModel(List<PaycontentModel> samegroupData, PaycontentModel headerData) {

        this.samegroupData = samegroupData;
        this.headerData = headerData;
    }
}
