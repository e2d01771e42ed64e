/*
 * Builds an outgoing payment request whose fields Gson writes to JSON under the annotated keys. It
 * has no getters, so serialization is the only way its values are read. Callers fill it once
 * through the constructor.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class PaymentRequestModel {

    @SerializedName("order_id")
    private String orderId;
    /**
     * An int, so it is written as a JSON number and cannot carry a fractional amount.
     */
    @SerializedName("payment_amount")
    private int paymentAmount;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("checkout_type")
    private String checkoutType;
    @SerializedName("return_url")
    private String returnUrl;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_email")
    private String customerEmail;
    @SerializedName("customer_phone")
    private String customerPhone;

    /**
     * Sets every field except customerEmail, which stays null. With Gson's default settings, a
     * null field is left out of the JSON entirely.
     */
    public PaymentRequestModel(String orderId, int paymentAmount, String paymentMethod, String checkoutType, String returnUrl, String customerId, String customerName, String customerPhone) {
        this.orderId = orderId;
        this.paymentAmount = paymentAmount;
        this.paymentMethod = paymentMethod;
        this.checkoutType = checkoutType;
        this.returnUrl = returnUrl;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
    }
    
}
