package com.drarovel.all_in_one.taxi.holders;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Envelope read first from the home services answer: home_screen is there only when the answer is not the category list.
 */
@Data
public class ResultCheckHomeServices extends Response {

    private Object home_screen;
}
