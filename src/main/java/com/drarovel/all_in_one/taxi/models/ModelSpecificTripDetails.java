package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Details of one past or active ride, as the blocks of its details screen.
 */
@Data
public class ModelSpecificTripDetails extends Response {

    private DataBeanXXXXXX data;

    @Data
    public static class DataBeanXXXXXX {

        private ButtonVisibilityBean button_visibility;
        private HolderMapImageBean holder_map_image;
        private HolderBookingDescriptionBean holder_booking_description;
        private HolderPickdropLocationBean holder_pickdrop_location;
        private HolderFamilyMemberBean holder_family_member;
        private HolderDriverBean holder_driver;
        private HolderMeteringBean holder_metering;
        private HolderReceiptBean holder_receipt;

        @Data
        public static class ButtonVisibilityBean {

            private boolean track;
            private boolean cancel;
            private boolean mail_invoice;
            private boolean support;
            private boolean coupon;
        }

        @Data
        public static class HolderMapImageBean {

            private boolean visibility;
            private DataBeanXXX data;

            @Data
            public static class DataBeanXXX {

                private String map_image;
            }
        }

        @Data
        public static class HolderBookingDescriptionBean {

            private boolean visibility;
            private DataBeanXXXX data;

            @Data
            public static class DataBeanXXXX {

                private String highlighted_text;
                private String small_text;
                private String value_text;
            }
        }

        @Data
        public static class HolderPickdropLocationBean {

            private boolean visibility;
            private DataBeanXX data;

            @Data
            public static class DataBeanXX {

                private String pick_text;
                private boolean pick_text_visibility;
                private String drop_text;
                private boolean drop_text_visibility;
            }
        }

        @Data
        public static class HolderFamilyMemberBean {

            private Boolean visibility;
            private DataBeanXXXXX data;

            @Data
            public static class DataBeanXXXXX {

                private String name;
                private String phoneNumber;
                private String age;
            }
        }

        @Data
        public static class HolderDriverBean {

            private boolean visibility;
            private DataBeanX data;

            @Data
            public static class DataBeanX {

                private String circular_image;
                private String highlighted_text;
                private String small_text;
                private String phone_number;
                private String rating;
                private boolean rating_visibility;
                private String rating_button_text;
                private String rating_button_text_style;
                private boolean rating_button_enable;
                private boolean rating_button_visibility;
            }
        }

        @Data
        public static class HolderMeteringBean {

            private boolean visibility;
            private DataBeanXXXXXXX data;

            @Data
            public static class DataBeanXXXXXXX {

                private String distance;
                private String time;
            }
        }

        @Data
        public static class HolderReceiptBean {

            private boolean visibility;
            private List<ModelCheckOut.DataBean.EstimateReceiptBean> data;
        }
    }
}
