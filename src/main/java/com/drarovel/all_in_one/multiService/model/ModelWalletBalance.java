package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Wallet balance and a page of recent transactions.
 */
@Data
public class ModelWalletBalance extends Response {

    private String next_page_url;
    private DataBean data;

    @Data
    public static class DataBean {

        private String wallet_balance;
        private List<RecentTransactoinBean> recent_transactoin;

        @Data
        public static class RecentTransactoinBean {

            private String transaction_name;
            private String date;
            private String amount;
            private String value_color;
            private String icon;
            private String amount_received_from;
            private String amount_transferred_to;
        }
    }
}
