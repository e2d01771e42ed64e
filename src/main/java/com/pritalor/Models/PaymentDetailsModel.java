/*
 * Carries a member's bank account number, bank name, IFSC code, account holder, branch, and Paytm,
 * Google Pay and PhonePe numbers, all as strings, from DataResponse's member_payment_details list.
 * The keys match those in MemberDetailModel and ProfileDetailsModal. There are no setters, so
 * values change only when a new response is parsed.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class PaymentDetailsModel {
    /**
     * The account number is a String, so leading zeros survive. Parsing it as a number would drop
     * them.
     */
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
}
