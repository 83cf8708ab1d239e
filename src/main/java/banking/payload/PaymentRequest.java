/*
 * Carries a payment request's id, amount, product name, URL and identity, mobile number and token
 * under the JSON names in @SerializedName. Gson fills the private fields by reflection, and the
 * class offers getters only.
 */
package banking.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaymentRequest {
    @Expose
    @SerializedName("idx")
    private String index;

    /**
     * Boxed, so it stays null when the JSON omits "amount"; unboxing the result of getAmount()
     * then throws NullPointerException.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;

    @Expose
    @SerializedName("product_name")
    private String productName;

    @Expose
    @SerializedName("product_url")
    private String productUrl;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("product_identity")
    private String productIdentity;

    @Expose
    @SerializedName("token")
    private String token;

    public final Integer getAmount() {
        return this.amount;
    }

    public final String getIndex() {
        return this.index;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getProductIdentity() {
        return this.productIdentity;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductUrl() {
        return this.productUrl;
    }

    public final String getToken() {
        return this.token;
    }
}
