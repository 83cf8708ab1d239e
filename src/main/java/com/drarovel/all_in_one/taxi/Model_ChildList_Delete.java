package com.drarovel.all_in_one.taxi;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to deleting a family member. It holds only the result and the message.
 */
public class Model_ChildList_Delete extends Response {
}
