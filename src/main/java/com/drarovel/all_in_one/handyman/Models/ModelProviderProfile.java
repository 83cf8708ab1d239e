package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Profile of a provider: contact, rating, services, gallery and reviews. The data is handed to the profile tabs as a Serializable argument.
 */
public class ModelProviderProfile extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String first_name;
        private String last_name;
        private String profile_image;
        private String phone;
        private String email;
        private String address;
        private String website_link;
        private String ratings;
        private String rating;
        private int total_reviews;
        private int completed_jobs;
        private String created_at;
        private String is_favourite;
        private String currency;
        private String gallery_url;
        private List<ModelServiceList.DataBean.ArrServicesBean> arr_services;
        private List<DriverGalleryBean> driver_gallery;
        private List<DriverReviewsBean> driver_reviews;

        public int getId() {
            return id;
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

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getWebsite_link() {
            return website_link;
        }

        public String getRatings() {
            return ratings;
        }

        public String getRating() {
            return rating;
        }

        public int getTotal_reviews() {
            return total_reviews;
        }

        public int getCompleted_jobs() {
            return completed_jobs;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getIs_favourite() {
            return is_favourite;
        }

        public String getCurrency() {
            return currency;
        }

        public String getGallery_url() {
            return gallery_url;
        }

        public List<ModelServiceList.DataBean.ArrServicesBean> getArr_services() {
            return arr_services;
        }

        public List<DriverGalleryBean> getDriver_gallery() {
            return driver_gallery;
        }

        public List<DriverReviewsBean> getDriver_reviews() {
            return driver_reviews;
        }

        public static class DriverGalleryBean implements Serializable {

            private String image_title;

            public String getImage_title() {
                return image_title;
            }
        }

        public static class DriverReviewsBean implements Serializable {

            private String user_rating_points;
            private String user_comment;
            private String created_at;

            public String getUser_rating_points() {
                return user_rating_points;
            }

            public String getUser_comment() {
                return user_comment;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
