package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

/**
 * A provider and the time slots he can be booked in, day by day.
 */
public class ModelTimeSlots extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DriverDetailsBean driver_details;
        private List<TimeSlotsBean> time_slots;

        public DriverDetailsBean getDriver_details() {
            return driver_details;
        }

        public List<TimeSlotsBean> getTime_slots() {
            return time_slots;
        }

        public static class DriverDetailsBean {

            private int driver_id;
            private String first_name;
            private String last_name;
            private String profile_image;
            private String latitude;
            private String longitude;

            public int getDriver_id() {
                return driver_id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getProfile_image() {
                return profile_image;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }

        public static class TimeSlotsBean {

            private int id;
            private String day_title;
            private List<ServiceTimeSlotBean> service_time_slot;

            public int getId() {
                return id;
            }

            public String getDay_title() {
                return day_title;
            }

            public List<ServiceTimeSlotBean> getService_time_slot() {
                return service_time_slot;
            }

            public static class ServiceTimeSlotBean {

                private int id;
                private String from_time;
                private String slot_time_text;

                public int getId() {
                    return id;
                }

                public String getFrom_time() {
                    return from_time;
                }

                public String getSlot_time_text() {
                    return slot_time_text;
                }
            }
        }
    }
}
