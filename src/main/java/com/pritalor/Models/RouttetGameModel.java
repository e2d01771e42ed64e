/*
 * Carries one roulette game's id, open and close times, active status and duration, as filled in
 * by Gson from the JSON keys named in the annotations.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class RouttetGameModel {

    /**
     * gameid and Duration are primitive longs, so a key missing from the JSON leaves them at 0
     * rather than null, unlike the String fields.
     */
    @SerializedName("gameid")
    long gameid;

    @SerializedName("gameOpenTime")
    String gameOpenTime;

    @SerializedName("gameCloseTime")
    String gameCloseTime;

    public String getGameActiveStatus() {
        return gameActiveStatus;
    }

    @SerializedName("gameActiveStatus")
    String gameActiveStatus;

    public long getDuration() {
        return Duration;
    }

    @SerializedName("Duration")
    long Duration;

    public String getGameOpenTime() {
        return gameOpenTime;
    }

    public String getGameCloseTime() {
        return gameCloseTime;
    }

    public long getGameid() {
        return gameid;
    }
}
