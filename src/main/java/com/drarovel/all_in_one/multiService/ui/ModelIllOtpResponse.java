/*
 * Lombok @Data generates getters, setters, equals and hashCode for the response fields and the
 * nested DataBean holding an invoice id and reference number.
 */
package com.drarovel.all_in_one.multiService.ui;

import lombok.Data;

@Data
public class ModelIllOtpResponse {

    private String version;
    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String invoice_id;
        private String reference_number;

        /**
         * Lombok does not generate a toString when one is already written, so this version is the
         * one used.
         */
        @Override
        public String toString() {
            return "ModelIllOtpResponse.DataBean(invoice_id=" + this.getInvoice_id() + ", reference_number=" + this.getReference_number() + ")";
        }

    }
}
