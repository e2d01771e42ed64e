/*
 * Describes one market from DataResponse's marketList: its ID, name, open and close times, active
 * status, today's open number, type, a second number, and bet limits. Gson fills the fields by
 * their annotated keys. Only Duration is numeric; the times, status and bet limits stay strings,
 * so any time arithmetic or bet-limit check must parse them first.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class MarketListModel {
    @SerializedName("marketId")
    String marketId;

    @SerializedName("marketName")
    String marketName;

    @SerializedName("marketOpenTime")
    String marketOpenTime;

    @SerializedName("marketCloseTime")
    String marketCloseTime;

    @SerializedName("marketActiveStatus")
    String marketActiveStatus;

    @SerializedName("marketTodayOpenNumber")
    String marketTodayOpenNumber;

    /**
     * A primitive long, so a missing key leaves 0 rather than null. A caller cannot tell "absent"
     * from a real zero.
     */
    @SerializedName("Duration")
    long Duration;

    @SerializedName("market_type")
    String market_type;

    @SerializedName("delhiNumber")
    String delhiNumber;

    /**
     * minBet and maxBet are strings, so comparing them as text orders "100" before "20". They need
     * to be parsed to numbers before any range check.
     */
    @SerializedName("min_bet")
    String minBet;

    @SerializedName("max_bet")
    String maxBet;


    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketOpenTime() {
        return marketOpenTime;
    }

    public String getMarketCloseTime() {
        return marketCloseTime;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public String getMarketTodayOpenNumber() {
        return marketTodayOpenNumber;
    }

    public long getDuration() {
        return Duration;
    }

    public String getMarket_type() {
        return market_type;
    }

    public String getDelhiNumber() {
        return delhiNumber;
    }

    public String getMinBet() {
        return minBet;
    }

    public String getMaxBet() {
        return maxBet;
    }
}
