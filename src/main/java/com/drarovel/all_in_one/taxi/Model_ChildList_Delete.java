package com.drarovel.all_in_one.taxi;

import lombok.Data;

/**
 * Answer to deleting a family member.
 */
@Data
public class Model_ChildList_Delete {

    private String result;
    private String message;
}
