/*
 * Describes one star line market entry, with its date, time, winning number, active status and
 * duration, as deserialized by Gson and read through getters only.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineMarketModel {


    @SerializedName("market_date")
    String market_date;

    /**
     * Duration is a primitive long, so it reads 0 when the JSON leaves the key out.
     */
    @SerializedName("Duration")
    long Duration;

    public String getMarket_time() {
        return market_time;
    }

    public String getMarket_date() {
        return market_date;
    }

    public String getWinningNumberStarLine() {
        return winningNumberStarLine;
    }

    public String getActive_status() {
        return active_status;
    }

    public long getDuration() {
        return Duration;
    }

    @SerializedName("market_time")
    String market_time;

    @SerializedName("winningNumberStarLine")
    String winningNumberStarLine;

    @SerializedName("active_status")
    String active_status;

}
