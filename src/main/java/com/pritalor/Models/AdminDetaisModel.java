/*
 * Holds the app-wide settings the server sends as one JSON object: contact details, UPI payment
 * IDs and notes, deposit, withdrawal, transfer and bid limits, offer and referral text, and
 * home-screen messages. Gson fills the fields by reflection, matching each @SerializedName key.
 * The class declares no constructor and no setters, so the getters are the only way to read the
 * values. DataResponse receives these objects as a list under the key "admin Details". Every value
 * is a String, so the numeric limits arrive as text and a caller must parse them before comparing
 * amounts.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class AdminDetaisModel {

    /**
     * Gson matches JSON keys by these annotations, not by field names. A key that is missing from
     * the response leaves its field null, and each getter then returns null.
     */
    @SerializedName("mobile")
    String mobile;

    @SerializedName("name")
    String name;

    @SerializedName("whatsapp_number")
    String whatsappNumber;

    @SerializedName("upi_id")
    String upi_id;

    /**
     * The field name differs from its JSON key ("marchant_code"). Renaming the field is harmless,
     * but changing the annotation would stop the value from being read.
     */
    @SerializedName("marchant_code")
    String marchant_conde;

    @SerializedName("app_content")
    String app_content;

    @SerializedName("app_url")
    String app_url;

    @SerializedName("offerAmount")
    String offerAmount;

    @SerializedName("offerCode")
    String offerCode;

    /**
     * The minimum and maximum limits from here to maximum_bid_amount are plain strings. An empty
     * or non-numeric value only fails when a caller parses it, not during deserialization.
     */
    @SerializedName("min_betting_rate")
    String min_betting_rate;

    @SerializedName("min_deposit_rate")
    String min_deposit_rate;

    @SerializedName("min_withdreal_rate")
    String min_withdreal_rate;

    @SerializedName("offer_description")
    String offer_description;

    @SerializedName("max_deposite_rate")
    String max_deposite_rate;

    @SerializedName("max_withdrawal_rate")
    String max_withdrawal_rate;

    @SerializedName("minimum_transfer")
    String minimum_transfer;

    @SerializedName("maximum_transfer")
    String maximum_transfer;

    @SerializedName("minimum_bid_money")
    String minimum_bid_money;

    @SerializedName("welcome_bonus")
    String welcome_bonus;

    @SerializedName("youtube_link")
    String youtube_link;

    @SerializedName("youtube_description")
    String youtube_description;

    @SerializedName("refer_description")
    String refer_description;

    @SerializedName("refer_amount")
    String refer_amount;

    @SerializedName("welcome_title")
    String welcome_title;

    @SerializedName("welcome_description")
    String welcome_description;

    @SerializedName("home_title_message1")
    String home_title_message1;

    @SerializedName("home_title_message2")
    String home_title_message2;

    @SerializedName("pending_account_message")
    String pending_account_message;

    @SerializedName("maximum_bid_amount")
    String maximum_bid_amount;

    @SerializedName("contact_email")
    String contact_email;

    /**
     * Each UPI ID from here down is paired with a note field further on: paytm_upiid with
     * paytm_upinote, phonpe_upiid with phonepe_upinote, and so on. The spellings of the two keys
     * differ, so both must be copied exactly.
     */
    @SerializedName("paytm_upiid")
    String paytm_upiid;

    @SerializedName("phonpe_upiid")
    String phonpe_upiid;

    @SerializedName("googlepay_upiid")
    String googlepay_upiid;

    @SerializedName("otherupi_id")
    String otherupi_id;

    @SerializedName("paytm_upinote")
    String paytm_upinote;

    @SerializedName("phonepe_upinote")
    String phonepe_upinote;

    @SerializedName("google_paynote")
    String google_paynote;

    @SerializedName("other_paynote")
    String other_paynote;

    /**
     * The QR image and its status arrive as separate strings. The class does not tie one to the
     * other, so any check that the status enables the image happens in the caller.
     */
    @SerializedName("qr_image")
    String qrImage;

    @SerializedName("qr_status")
    String qrStatus;

    public String getName() {
        return name;
    }
    public String getMobile() {
        return mobile;
    }
    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getUpi_id() {
        return upi_id;
    }

    /**
     * Returns the value read from the "marchant_code" key. The getter name follows the field, not
     * the key.
     */
    public String getMarchant_conde() {
        return marchant_conde;
    }


    public String getApp_content() {
        return app_content;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMin_deposit_rate() {
        return min_deposit_rate;
    }

    public String getMin_withdreal_rate() {
        return min_withdreal_rate;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public String getMax_deposite_rate() {
        return max_deposite_rate;
    }

    public String getMax_withdrawal_rate() {
        return max_withdrawal_rate;
    }

    public String getMinimum_transfer() {
        return minimum_transfer;
    }

    public String getMaximum_transfer() {
        return maximum_transfer;
    }

    public String getMinimum_bid_money() {
        return minimum_bid_money;
    }

    public String getWelcome_bonus() {
        return welcome_bonus;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    public String getYoutube_description() {
        return youtube_description;
    }

    public String getRefer_description() {
        return refer_description;
    }

    public String getRefer_amount() {
        return refer_amount;
    }

    public String getWelcome_title() {
        return welcome_title;
    }

    public String getWelcome_description() {
        return welcome_description;
    }

    public String getHome_title_message1() {
        return home_title_message1;
    }

    public String getHome_title_message2() {
        return home_title_message2;
    }

    public String getPending_account_message() {
        return pending_account_message;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getPaytm_upiid() {
        return paytm_upiid;
    }

    public String getPhonpe_upiid() {
        return phonpe_upiid;
    }

    public String getGooglepay_upiid() {
        return googlepay_upiid;
    }

    public String getOtherupi_id() {
        return otherupi_id;
    }

    public String getPaytm_upinote() {
        return paytm_upinote;
    }

    public String getPhonepe_upinote() {
        return phonepe_upinote;
    }

    public String getGoogle_paynote() {
        return google_paynote;
    }

    public String getOther_paynote() {
        return other_paynote;
    }

    public String getQrImage() {
        return qrImage;
    }

    public String getQrStatus() {
        return qrStatus;
    }
}
