package com.pritalor.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One game of a market, as getGameDetails lists them.
 */
public class GameListModel {

    /**
     * Gson fills these fields by their JSON names; the class has no constructor, setters or
     * getters.
     */
    @SerializedName("game_id")
    private String gameId;

    @SerializedName("game_name")
    private String gameName;
}
