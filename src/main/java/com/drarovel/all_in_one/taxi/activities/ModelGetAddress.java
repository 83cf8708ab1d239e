package com.drarovel.all_in_one.taxi.activities;

import java.util.List;

import lombok.Data;

/**
 * Addresses found at a position by the geocoding web API.
 */
@Data
public class ModelGetAddress {

    private String status;
    private List<ResultsBean> results;

    @Data
    public static class ResultsBean {

        private String formatted_address;
        private List<AddressComponentsBean> address_components;

        @Data
        public static class AddressComponentsBean {

            private String long_name;
            private String short_name;
        }
    }
}
