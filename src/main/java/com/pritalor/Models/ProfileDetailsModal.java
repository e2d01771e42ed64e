/*
 * Holds a member's profile from DataResponse's profile_details list. It has the same bank and
 * payment keys as MemberDetailModel, plus mobile number, member status, and transfer and betting
 * statuses. Every value is a string read by Gson through its annotation, and each has only a
 * getter. Status checks are therefore string comparisons, and a missing key gives null. The wallet
 * balance must be parsed before any arithmetic.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class ProfileDetailsModal {
    @SerializedName("member_name")
    String member_name;

    @SerializedName("member_mobile")
    String member_mobile;

    /**
     * The JSON key "member_status" maps to memberStatus. DataResponse also has a top-level
     * "MemberStatus" key, which is a separate value.
     */
    @SerializedName("member_status")
    String memberStatus;

    @SerializedName("account_no")
    String accountNum;

    @SerializedName("bank_name")
    String bankName;

    @SerializedName("ifsc_code")
    String ifscCode;

    @SerializedName("ac_holder_name")
    String accountHolderName;

    @SerializedName("branch_name")
    String branchName;

    @SerializedName("paytm_no")
    String paytmNum;

    @SerializedName("google_pay_no")
    String googlePayNum;

    @SerializedName("phone_pay_no")
    String phonePayNum;

    @SerializedName("member_wallet_balance")
    String member_wallet_balance;

    /**
     * The transfer and betting statuses are separate strings, so one can allow an action while the
     * other blocks it. Callers need to check the one that matches the action.
     */
    @SerializedName("member_transferstatus")
    String member_transferstatus;

    @SerializedName("member_bettingstatus")
    String member_bettingstatus;

    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPaytmNum() {
        return paytmNum;
    }

    public String getGooglePayNum() {
        return googlePayNum;
    }

    public String getPhonePayNum() {
        return phonePayNum;
    }

    public String getMember_transferstatus() {
        return member_transferstatus;
    }

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }
}
