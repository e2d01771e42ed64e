/*
 * Holds one roulette winning result, made of a date, a time and a number, deserialized by Gson.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class WinningNumberModelRoulette {
    /**
     * The field and getter are spelled winnningDate, and the annotation ties them to the
     * winning_date key.
     */
    @SerializedName("winning_date")
    String winnningDate;

    @SerializedName("winning_time")
    String winningTime;

    @SerializedName("winning_number")
    String winningNumber;

    public String getWinnningDate() {
        return winnningDate;
    }

    public String getWinningTime() {
        return winningTime;
    }

    public String getWinningNumber() {
        return winningNumber;
    }
}
