/*
 * Holds one subscription offer as it is listed with a show or video. Being Serializable, a whole
 * object can go into a Bundle or Intent extra. There are no setters or constructor and no field
 * has an initial value, so each getter returns null for anything left unset.
 */
package com.cytarel.faith.ui.showdetailscreen.models;

import java.io.Serializable;

/**
 * A subscription that unlocks a show or video, as listed with it.
 */
public class Subscriptions implements Serializable {
    private String subscription_id;
    private String subscription_name;
    private String subscription_text;
    private String subscription_type;
    /**
     * Boxed, so a missing type id is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer subscription_type_id;
    /**
     * The price is kept as text, not as a number.
     */
    private String price;
    private String currency;
    private String symbol;
    private String paypal_keyword;
    private String ios_keyword;

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getSubscription_name() {
        return subscription_name;
    }

    public String getSubscription_text() {
        return subscription_text;
    }

    public String getSubscription_type() {
        return subscription_type;
    }

    public Integer getSubscription_type_id() {
        return subscription_type_id;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getPaypal_keyword() {
        return paypal_keyword;
    }

    public String getIos_keyword() {
        return ios_keyword;
    }
}
