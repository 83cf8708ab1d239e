/*
 * Holds a response with version, result and message strings and a list of DataBean entries. Each
 * DataBean pairs a gateway provider name with one DataBeans block. DataBeans groups the gateway's
 * key, token, URL, condition, step and extra-data strings. All access goes through the
 * hand-written getters and setters, which read and write the fields directly.
 */
package com.drarovel.all_in_one.multiService.ui;

import java.util.List;

public class ModelGetPaymentKeys {

    private String version;
    private String result;
    private String message;
    /**
     * One DataBean per gateway entry in the response; may be null if the data key is absent.
     */
    private List<DataBean> data;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing ModelGetPaymentKeys.
     */
    public static class DataBean {

      /**
       * Package-private rather than private, unlike the sibling field, but still read through its
       * getter.
       */
      String payment_gateway_provider;
      /**
       * The nested block holding this gateway's settings; its name is reused for a different type
       * than the outer data list.
       */
      private DataBeans data;

        public String getPayment_gateway_provider() {
            return payment_gateway_provider;
        }

        public void setPayment_gateway_provider(String payment_gateway_provider) {
            this.payment_gateway_provider = payment_gateway_provider;
        }

        public DataBeans getData() {
            return data;
        }

        public void setData(DataBeans data) {
            this.data = data;
        }
    }


    /**
     * Static holder for one gateway's settings, all stored as plain strings.
     */
    public static class DataBeans {
        /**
         * Every field is declared on this single line with package-private access; each has a
         * matching getter and setter below.
         */
        String api_secret_key,api_public_key,auth_token,tokenization_url,payment_redirect_url,callback_url,gateway_condition,payment_step,additional_data;

        /**
         * Returns the stored value as is, with no copy or check, like every other getter here.
         */
        public String getApi_secret_key() {
            return api_secret_key;
        }

        public void setApi_secret_key(String api_secret_key) {
            this.api_secret_key = api_secret_key;
        }

        public String getApi_public_key() {
            return api_public_key;
        }

        public void setApi_public_key(String api_public_key) {
            this.api_public_key = api_public_key;
        }

        public String getAuth_token() {
            return auth_token;
        }

        public void setAuth_token(String auth_token) {
            this.auth_token = auth_token;
        }

        public String getTokenization_url() {
            return tokenization_url;
        }

        public void setTokenization_url(String tokenization_url) {
            this.tokenization_url = tokenization_url;
        }

        public String getPayment_redirect_url() {
            return payment_redirect_url;
        }

        public void setPayment_redirect_url(String payment_redirect_url) {
            this.payment_redirect_url = payment_redirect_url;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public String getGateway_condition() {
            return gateway_condition;
        }

        public void setGateway_condition(String gateway_condition) {
            this.gateway_condition = gateway_condition;
        }

        public String getPayment_step() {
            return payment_step;
        }

        public void setPayment_step(String payment_step) {
            this.payment_step = payment_step;
        }

        public String getAdditional_data() {
            return additional_data;
        }

        /**
         * Setters do no validation, so null or empty strings are stored unchanged.
         */
        public void setAdditional_data(String additional_data) {
            this.additional_data = additional_data;
        }
    }
}
