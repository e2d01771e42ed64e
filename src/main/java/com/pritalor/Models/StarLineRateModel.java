/*
 * Pairs a star line game name with its rate, both Strings that Gson reads from the lowercase keys
 * gameName and gameRate.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineRateModel {
    @SerializedName("gameName")
    String GameName;

    public String getGameName() {
        return GameName;
    }

    public String getGameRate() {
        return GameRate;
    }

    @SerializedName("gameRate")
    String GameRate;




}
