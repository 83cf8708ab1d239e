package com.drarovel.all_in_one.delivery;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * A delivery checkout: its drop points, with what the user has filled in for each, and the
 * products.
 */
@Data
public class ModelDeliveryDetails extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<DeliveryDropDetailsBean> delivery_drop_details;
        private List<ModelProductList.DataBean> product_list;

        @Data
        public static class DeliveryDropDetailsBean {

            private int id;
            private String drop_location;
            private boolean details_fill_status;
            private String product_image_one;
            private String product_image_two;
            private String receiver_name;
            private String receiver_phone;
            private String additional_notes;
        }
    }
}
