/*
 * Pairs the privacy-policy URL with the user-agreement URL; both are given to the constructor and
 * either can be replaced later through its setter.
 */
package com.galdaria.xcx.model;

public class PrivacyProtocolModel {
    private String privacyUrl;//隐私协议URL
    private String protocolUrl;//用户协议URL

    /**
     * There is no no-argument constructor, so both links must be supplied at creation.
     */
    public PrivacyProtocolModel(String privacyUrl, String protocolUrl) {
        this.privacyUrl = privacyUrl;
        this.protocolUrl = protocolUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

}
