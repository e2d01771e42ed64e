/*
 * Serves as a single response envelope that Gson fills for many different server calls. Each call
 * sends only some of these keys, and the rest stay null. Callers usually read getStatus or
 * getMessage first and then the getter for the part they expect. Lists hold the other model types,
 * and those come back exactly as Gson built them. Nothing here validates, fills defaults or
 * converts values, so a null check is the caller's job whenever a key may be absent.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResponse {
    /**
     * The status arrives as a String, so comparing it is a string comparison. A missing key leaves
     * null, so call equals on the literal to avoid a NullPointerException.
     */
    @SerializedName("status")
    String status;

    @SerializedName("name")
    String name;

    @SerializedName("mobile")
    String mobile;

    /**
     * The JSON key "newbalance" maps to newWalletAmount, which getNewWalletAmount returns.
     */
    @SerializedName("newbalance")
    String newWalletAmount;

    @SerializedName("transection_id")
    private String transection_id;

    @SerializedName("member_id")
    String memberId;

    @SerializedName("roulettwinningbat")
    String roulettwinningbat;

    /**
     * LastId and TotalRemainingrows come as strings and must be parsed before use in any count or
     * offset arithmetic.
     */
    @SerializedName("LastId")
    String LastId;

    @SerializedName("TotalRemainingrows")
    String TotalRemainingrows;

    /**
     * The key "padding_ac_txt" maps to panddingUserText. Both spellings must stay as they are for
     * the value to load.
     */
    @SerializedName("padding_ac_txt")
    String panddingUserText;

    @SerializedName("member_payment_details")
    private List<PaymentDetailsModel> memberPaymentList;

    @SerializedName("DelhiRate")
    private String DelhiRate;

    @SerializedName("MessageList")
    private List<Message> messages;

    @SerializedName("profile_details")
    private List<ProfileDetailsModal> profileDetailsModals;

    @SerializedName("gameRateList")
    private List<GameRateModel> gameRateList;

    /**
     * A nested list: each inner list holds ChartDayListModel rows, and the outer list groups those
     * inner lists. An empty outer list is valid JSON and yields zero groups rather than null.
     */
    @SerializedName("MarketChartList")
    private List<List<ChartDayListModel>> chartdaylistmodel;

    @SerializedName("gameList")
    private List<GameListModel> gameList;

    @SerializedName("marketList")
    private List<MarketListModel> marketList;

    @SerializedName("starLineMarketList")
    private List<StarLineMarketModel> starLineMarketList;

    @SerializedName("game_number_list")
    private List<GameNumberModel> numberList;

    @SerializedName("starLineTransectionHistory")
    private List<StarLineTrasactionHistoryModel> starLineTransactionHistoryModels;

    @SerializedName("routtetGameList")
    private List<RouttetGameModel> routtetGameModels;

    @SerializedName("TransectionHistoryList")
    private List<TransectionHistoryModel> transectionHistoryList;

    @SerializedName("rouletteTransectionHistory")
    private List<RouletteTransactionHistoryModel> rouletteTransactionHistoryModels;

    @SerializedName("starLineRateList")
    private List<StarLineRateModel> starLineRateModels;

    @SerializedName("winningNumber")
    private List<WinningNumberModelRoulette> RouletteWinningNumber;

    @SerializedName("star_line_winning_date")
    private List<StarLineChartModel> starLineChartModels;

    /**
     * The key contains a space ("admin Details"). It must match the server exactly, or
     * adminDetaisModels stays null.
     */
    @SerializedName("admin Details")
    private List<AdminDetaisModel> adminDetaisModels;

    @SerializedName("tab_game_list")
    private List<TabGameList> tabGameLists;

    @SerializedName("MemberDetailList")
    private List<MemberDetailModel> memberDetailModels;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String sub_title;

    @SerializedName("Notificationlist")
    private List<NotificationListModel> notificationListModels;

    @SerializedName("ReferDetailList")
    private List<ReferDetailModel> referDetailModels;

    @SerializedName("Alloffercode")
    private List<BannerModel> bannerModels;

    /**
     * These five lists all use GameNumberModel and differ only in their JSON keys. Each can be
     * null on its own.
     */
    @SerializedName("doubledigitlist")
    private List<GameNumberModel> doubledigitlist;

    @SerializedName("doublepanalist")
    private List<GameNumberModel> doublepanalist;

    @SerializedName("singledigitlist")
    private List<GameNumberModel> singledigitlist;

    @SerializedName("singlepanalist")
    private List<GameNumberModel> singlepanalist;

    @SerializedName("triplepanalist")
    private List<GameNumberModel> triplepanalist;

    /**
     * MemberStatus and Message are plain strings under their own keys. Message is a different key
     * from "MessageList", which fills the messages list.
     */
    @SerializedName("MemberStatus")
    String MemberStatus;

    @SerializedName("Message")
    String Message;

    public String getMemberId() {
        return memberId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewWalletAmount() {
        return newWalletAmount;
    }

    public String getTransection_id() {
        return transection_id;
    }

    public List<MarketListModel> getMarketList() {
        return marketList;
    }

    public List<GameRateModel> getGameRateList() {
        return gameRateList;
    }

    public List<PaymentDetailsModel> getMemberPaymentList() {
        return memberPaymentList;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }

    public List<TabGameList> getTabGameLists() {
        return tabGameLists;
    }

    public List<GameListModel> getGameList() {
        return gameList;
    }

    public List<GameNumberModel> getNumberList() {
        return numberList;
    }

    public List<TransectionHistoryModel> getTransectionHistoryList() {
        return transectionHistoryList;
    }

    /**
     * Returns the same field as getRouttetGameModels, so either getter gives the same list.
     */
    public List<RouttetGameModel> getRouttetGameList() {
        return routtetGameModels;
    }

    public List<StarLineMarketModel> getStarLineMarketList() {
        return starLineMarketList;
    }

    public List<List<ChartDayListModel>> getChartdaylistmodel() {
        return chartdaylistmodel;
    }

    public List<StarLineTrasactionHistoryModel> getStarLineTransactionHistoryModels() {
        return starLineTransactionHistoryModels;
    }

    public List<RouletteTransactionHistoryModel> getRouletteTransactionHistoryModels() {
        return rouletteTransactionHistoryModels;
    }

    public List<StarLineRateModel> getStarLineRateModels() {
        return starLineRateModels;
    }

    public List<WinningNumberModelRoulette> getRouletteWinningNumber() {
        return RouletteWinningNumber;
    }

    public List<StarLineChartModel> getStarLineChartModels() {
        return starLineChartModels;
    }

    public List<AdminDetaisModel> getAdminDetaisModels() {
        return adminDetaisModels;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<RouttetGameModel> getRouttetGameModels() {
        return routtetGameModels;
    }

    public String getPanddingUserText() {
        return panddingUserText;
    }

    public String getMessage() {
        return Message;
    }

    public String getRoulettwinningbat() {
        return roulettwinningbat;
    }

    public String getMemberStatus() {
        return MemberStatus;
    }

    public List<NotificationListModel> getNotificationListModels() {
        return notificationListModels;
    }

    public String getLastId() {
        return LastId;
    }

    public String getTotalRemainingrows() {
        return TotalRemainingrows;
    }

    public List<ReferDetailModel> getReferDetailModels() {
        return referDetailModels;
    }

    public String getDelhiRate() {
        return DelhiRate;
    }

    public List<GameNumberModel> getDoubledigitlist() {
        return doubledigitlist;
    }

    public List<GameNumberModel> getDoublepanalist() {
        return doublepanalist;
    }

    public List<GameNumberModel> getSingledigitlist() {
        return singledigitlist;
    }

    public List<GameNumberModel> getSinglepanalist() {
        return singlepanalist;
    }

    public List<GameNumberModel> getTriplepanalist() {
        return triplepanalist;
    }

    public List<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public List<Message> getMessages() {
        return messages;
    }


    public List<MemberDetailModel> getMemberDetailModels() {
        return memberDetailModels;
    }
}
