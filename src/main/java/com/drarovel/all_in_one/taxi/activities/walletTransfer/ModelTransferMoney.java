package com.drarovel.all_in_one.taxi.activities.walletTransfer;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to a wallet transfer. It holds only the result and the message.
 */
public class ModelTransferMoney extends Response {
}
