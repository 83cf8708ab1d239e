package com.drarovel.all_in_one.taxi;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The user's family members who can ride.
 */
@Data
public class Model_Child_List extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private int id;
        private String name;
        private String phoneNumber;
        private String age;
    }
}
