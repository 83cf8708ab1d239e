package com.drarovel.all_in_one.taxi.activities.walletTransfer;

import lombok.Data;

/**
 * Answer to a wallet transfer.
 */
@Data
public class ModelTransferMoney {

    private String result;
    private String message;
}
