package com.drarovel.all_in_one.taxi;

import lombok.Data;

/**
 * Answer to adding a family member.
 */
@Data
public class Model_Add_Family {

    private String result;
    private String message;
}
