package com.pritalor.Utility;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Turns a bet's JsonObject into the JSON text that the bet calls send.
 */
public class JsonDeserializer {

    public static String serializeJson(JsonObject jsonObject) {
        return new Gson().toJson(jsonObject);
    }
}
