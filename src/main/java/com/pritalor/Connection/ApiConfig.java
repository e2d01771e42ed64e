/*
 * Declares the server endpoints as a Retrofit interface. Callers obtain an implementation with
 * AppConfig.getRetrofit().create(ApiConfig.class) and enqueue the returned Call, and each relative
 * path is resolved against the base URL that AppConfig sets. @FormUrlEncoded methods send their
 * @Field values URL-encoded in a POST body. Almost every call answers with the shared DataResponse
 * wrapper, whose status and message callers check.
 */
package com.pritalor.Connection;

import com.pritalor.Models.DataResponse;
import com.pritalor.Models.PaymentRequestModel;
import com.pritalor.Models.PaymentResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server calls. Each path is the method's own name; form calls are POST with the
 * fields named below, calls without parameters are GET.
 */
public interface ApiConfig {

    // Account

    @FormUrlEncoded
    @POST("getLoginDetails")
    Call<DataResponse> getLoginDetails(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * RegistrationFragment calls this only after checking that the name is non-empty, the mobile
     * number has exactly 10 characters and the password is non-empty.
     */
    @FormUrlEncoded
    @POST("registration")
    Call<DataResponse> registration(@Field("name") String name, @Field("mobile") String mobile, @Field("password") String password);

    /**
     * Identifies the account by mobile number rather than member_id, because the member is not
     * logged in. ForgatePasswordFragment sends it with the new password.
     */
    @FormUrlEncoded
    @POST("forgatePassword")
    Call<DataResponse> forgatePassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Sends both the old and new passwords, so the server can check the old one before replacing
     * it.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Call<DataResponse> changePassword(@Field("member_id") String memberId, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    /**
     * Sends the account password with the new passcode under the member's id.
     */
    @FormUrlEncoded
    @POST("forgatePasscode")
    Call<DataResponse> forgatePasscode(@Field("member_id") String memberId, @Field("password") String password, @Field("passcode") String passcode);

    @FormUrlEncoded
    @POST("checkPasscode")
    Call<DataResponse> checkPasscode(@Field("member_id") String memberId, @Field("passcode") String passcode);

    /**
     * Pairs a token string with member_id for later notifications.
     */
    @FormUrlEncoded
    @POST("sendNotificationDetails")
    Call<DataResponse> sendNotificationDetails(@Field("member_id") String memberId, @Field("token") String token);

    // Member and app details

    @FormUrlEncoded
    @POST("getProfileDetails")
    Call<DataResponse> getProfileDetails(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("getMemberDetails")
    Call<DataResponse> getMemberDetails(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("getMemberPaymentDetails")
    Call<DataResponse> getMemberPaymentDetails(@Field("member_id") String memberId);

    /**
     * This and the following parameterless calls are GETs with no query or body, so their answers
     * do not depend on the member.
     */
    @GET("getAdminDetails")
    Call<DataResponse> getAdminDetails();

    @GET("getBanners")
    Call<DataResponse> getBanners();

    @GET("getReferEarnDetail")
    Call<DataResponse> getReferEarnDetail();

    // Markets

    @GET("getMarketList")
    Call<DataResponse> getMarketList();

    @GET("getDelhiMarket")
    Call<DataResponse> getDelhiMarket();

    @GET("getStarLineMarket")
    Call<DataResponse> getStarLineMarket();

    @GET("getStarLineRate")
    Call<DataResponse> getStarLineRate();

    @GET("getGameDetails")
    Call<DataResponse> getGameDetails();

    /**
     * market_id selects which market's chart is returned. The star-line chart below takes no
     * parameter.
     */
    @FormUrlEncoded
    @POST("getMarketChart")
    Call<DataResponse> getMarketChart(@Field("market_id") String marketId);

    @GET("getStarLineChart")
    Call<DataResponse> getStarLineChart();

    // Number lists

    @GET("getSingleDigitList")
    Call<DataResponse> getSingleDigitList();

    @GET("getDoubleDigitList")
    Call<DataResponse> getDoubleDigitList();

    @GET("getSinglePanaList")
    Call<DataResponse> getSinglePanaList();

    @GET("getDoublePanaList")
    Call<DataResponse> getDoublePanaList();

    @GET("getTriplePanaList")
    Call<DataResponse> getTriplePanaList();

    // Bets (JSON text in "data")

    @FormUrlEncoded
    @POST("setOpenGameDetails")
    Call<DataResponse> setOpenGameDetails(@Field("data") String json);

    /**
     * The whole bid goes as JSON text in the single form field "data", so the caller must
     * serialize it first. URL encoding escapes the JSON's quotes and braces in transit.
     */
    @FormUrlEncoded
    @POST("setStarLineBid")
    Call<DataResponse> setStarLineBid(@Field("data") String json);

    /**
     * Same shape as the other bet calls: one pre-serialized JSON string in "data".
     */
    @FormUrlEncoded
    @POST("setJantariBettingDetails")
    Call<DataResponse> setJantariBettingDetails(@Field("data") String json);

    // Histories

    @FormUrlEncoded
    @POST("getTransectionHistory")
    Call<DataResponse> getTransectionHistory(@Field("member_id") String memberId, @Field("date_from") String dateFrom, @Field("date_to") String dateTo);

    /**
     * Retrofit uses the path exactly as written, so the capitalised "GetWinningTransactionDetails"
     * and "GetTransactionHistory" are distinct paths from the lower-case ones. date_from and
     * date_to are sent as the caller formats them.
     */
    @FormUrlEncoded
    @POST("GetWinningTransactionDetails")
    Call<DataResponse> GetWinningTransactionDetails(@Field("member_id") String memberId, @Field("date_from") String dateFrom, @Field("date_to") String dateTo);

    /**
     * Takes only member_id, unlike getTransectionHistory above, which also sends a date range.
     */
    @FormUrlEncoded
    @POST("GetTransactionHistory")
    Call<DataResponse> GetTransactionHistory(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("getStarLineHistory")
    Call<DataResponse> getStarLineHistory(@Field("member_id") String memberId);

    // Wallet

    @FormUrlEncoded
    @POST("getTransectionId")
    Call<DataResponse> getTransectionId(@Field("member_id") String memberId);

    /**
     * amount is sent as text together with a transaction id and payment type, so any numeric
     * checks happen before the call or on the server.
     */
    @FormUrlEncoded
    @POST("addMoneyInfo")
    Call<DataResponse> addMoneyInfo(@Field("member_id") String memberId, @Field("amount") String amount, @Field("transaction_id") String transactionId, @Field("payment_type") String paymentType);

    @FormUrlEncoded
    @POST("withdrawPointRequest")
    Call<DataResponse> withdrawPointRequest(@Field("member_id") String memberId, @Field("amount") String amount);

    /**
     * Sends a mobile number and an amount along with the member's own id.
     */
    @FormUrlEncoded
    @POST("moneyTransfer")
    Call<DataResponse> moneyTransfer(@Field("member_id") String memberId, @Field("mobile") String mobile, @Field("amount") String amount);

    /**
     * Sends the seven bank fields in one request, plus a "type" field that the Paytm, PhonePe and
     * Google Pay updates below also send.
     */
    @FormUrlEncoded
    @POST("updateBankDetails")
    Call<DataResponse> updateBankDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("ac_holder_name") String holderName, @Field("account_no") String accountNo, @Field("ifsc_code") String ifscCode, @Field("bank_name") String bankName, @Field("branch_name") String branchName);

    @FormUrlEncoded
    @POST("updatePaytmDetails")
    Call<DataResponse> updatePaytmDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("paytm_no") String paytmNo);

    @FormUrlEncoded
    @POST("updatePhonepeDetails")
    Call<DataResponse> updatePhonepeDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("phone_pay_no") String phonePayNo);

    @FormUrlEncoded
    @POST("updateGooglePayDetails")
    Call<DataResponse> updateGooglePayDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("google_pay_no") String googlePayNo);

    @POST("payment")
    Call<PaymentResponseModel> payment(@Body PaymentRequestModel paymentRequest);

    // Notifications, chat, roulette

    @FormUrlEncoded
    @POST("getNotificationList")
    Call<DataResponse> getNotificationList(@Field("member_id") String memberId, @Field("LastId") String lastId);

    @FormUrlEncoded
    @POST("getMessages")
    Call<DataResponse> getMessages(@Field("member_id") String memberId);

    /**
     * ChatActivity calls this only with non-empty trimmed text.
     */
    @FormUrlEncoded
    @POST("sendMessage")
    Call<DataResponse> sendMessage(@Field("member_id") String memberId, @Field("message") String message);

    /**
     * RouttetFragment calls this with the member id from "CustomerDetails"; the response carries
     * both the game list and the recent winning numbers.
     */
    @FormUrlEncoded
    @POST("getRouletteGames")
    Call<DataResponse> getRouletteGames(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("getRouletteHistory")
    Call<DataResponse> getRouletteHistory(@Field("member_id") String memberId);
}
