/*
 * Holds one transaction history entry read by Gson. It covers the amount, update date, type,
 * market and game names, bet number, a title, and sender and receiver names. Every value is a
 * String exposed through a getter, and any key that is absent from a given JSON object leaves its
 * field null.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class TransectionHistoryModel {

    @SerializedName("transaction_id")
    String transaction_id;

    @SerializedName("transaction_amount")
    String transaction_amount;

    @SerializedName("transaction_update_date")
    String transaction_update_date;

    @SerializedName("transaction_type")
    String transaction_type;

    @SerializedName("market_name")
    String market_name;

    @SerializedName("game_name")
    String game_name;

    @SerializedName("bat_number")
    String bat_number;

    /**
     * The sender and receiver keys are PascalCase (SenderName, ReciverName), while the other keys
     * are snake_case. Gson matches them exactly, so the spelling ReciverName has to match the JSON
     * key as it arrives.
     */
    @SerializedName("SenderName")
    String sender_name;

    public String getTitle() {
        return title;
    }

    /**
     * getTitle reads the transaction_title key, because the annotation maps it to a field simply
     * named title.
     */
    @SerializedName("transaction_title")
    String title;

    public String getSender_name() {
        return sender_name;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    @SerializedName("ReciverName")
    String reciver_name;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getTransaction_update_date() {
        return transaction_update_date;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getBat_number() {
        return bat_number;
    }
}
