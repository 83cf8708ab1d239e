package com.drarovel.all_in_one.taxi.models.delivery.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A delivery checkout: route, vehicle, packages, estimate and payment. Passed between the delivery screens as a Serializable extra.
 */
@Data
public class ModelResponseCheckOut implements Serializable {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private int id;
        private LocationBean location;
        private VehicleDetailsBean vehicle_details;
        private List<PackagesBean> packages;
        private RequestTypeBean request_type;
        private String estimate_bill;
        private List<EstimateReceiptBean> estimate_receipt;
        private Boolean additional_mover_enable;
        private String additional_mover_charge;
        private SelectedPaymentMethodBean selectedPaymentMethod;

        @Data
        public static class LocationBean implements Serializable {

            private PointBean pickup;
            private PointBean drop;

            @Data
            public static class PointBean implements Serializable {

                private AddressBean address;

                @Data
                public static class AddressBean implements Serializable {

                    private String name;
                }
            }
        }

        @Data
        public static class VehicleDetailsBean implements Serializable {

            private String name;
            private String icon;
            private String weight;
        }

        @Data
        public static class PackagesBean implements Serializable {

            private String name;
            private String quantity;
        }

        @Data
        public static class RequestTypeBean implements Serializable {

            private String type;
            private String date;
            private String time;
        }

        @Data
        public static class EstimateReceiptBean implements Serializable {

            private String highlighted_text;
            private String value_text;
        }

        @Data
        public static class SelectedPaymentMethodBean implements Serializable {

            private int id;
            private String name;
        }
    }
}
