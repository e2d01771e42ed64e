/*
 * Maps one tab's market game id and game name from JSON through Gson.
 */
package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

public class TabGameList {

    @SerializedName("market_game_id")
    String market_game_id;

    /**
     * The JSON key is game_name, while the field and getter use tab_game_name. The annotation is
     * what links them, so a renamed field keeps working only while the annotation stays.
     */
    @SerializedName("game_name")
    String tab_game_name;


    public String getMarket_game_id() {
        return market_game_id;
    }

    public String getTab_game_name() {
        return tab_game_name;
    }
}
