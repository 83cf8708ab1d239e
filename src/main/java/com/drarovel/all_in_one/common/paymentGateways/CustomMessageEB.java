package com.drarovel.all_in_one.common.paymentGateways;

/**
 * Event posted on the bus when a card has been saved at the gateway: its token, last digits and
 * expiry.
 */
public class CustomMessageEB {

    private int id;
    private String token;
    private String card_number;
    private String expiry_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }
}
