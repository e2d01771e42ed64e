package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The payment service's answer: a message ("Transaction Created" when it made one) and, in data,
 * the UPI intent link to open.
 */
public class PaymentResponseModel {

    @SerializedName("message")
    private String message;

    /**
     * Gson leaves data null when the answer carries no data object, so check it before getIntent.
     */
    @SerializedName("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson can build it without an enclosing PaymentResponseModel.
     */
    public static class Data {
        @SerializedName("intent")
        private String intent;

        public String getIntent() {
            return intent;
        }
    }
}
