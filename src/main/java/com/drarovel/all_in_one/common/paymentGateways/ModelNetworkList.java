package com.drarovel.all_in_one.common.paymentGateways;

import java.util.List;

/**
 * The mobile money networks the user can pay from.
 */
public class ModelNetworkList {

    public String result;
    public String message;
    public List<String> data;
}
