// Stand-in for the MobilePay SDK's payment model; see MobilePay. Talks to no server.
package dk.danskebank.mobilepay.sdk.model;

import java.math.BigDecimal;

public class Payment {

    private BigDecimal productPrice;
    private String orderId;
    private String serverCallbackUrl;

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerCallbackUrl() {
        return serverCallbackUrl;
    }

    public void setServerCallbackUrl(String serverCallbackUrl) {
        this.serverCallbackUrl = serverCallbackUrl;
    }
}
