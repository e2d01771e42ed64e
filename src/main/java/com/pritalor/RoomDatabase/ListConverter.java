/*
 * Converts lists of MarketListModel and ProfileDetailsModal to and from Gson JSON text, so Room
 * can store each list in one TEXT column; Room picks each converter by its parameter and return
 * types.
 */
package com.pritalor.RoomDatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.ProfileDetailsModal;

import java.lang.reflect.Type;
import java.util.List;

public class ListConverter {

    @TypeConverter
    public static String fromArrayListServiceMarketList(List<MarketListModel> services) {
        Gson gson = new Gson();
        // Gson writes a null list as the text null, not as SQL NULL.
        return gson.toJson(services);
    }

    @TypeConverter
    public static List<MarketListModel> fromArrayListServiceMarketList(String services) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson rebuilds MarketListModel objects rather
        // than generic maps; a null string gives back a null list.
        Type type = new TypeToken<List<MarketListModel>>() {}.getType();
        return gson.fromJson(services, type);
    }

    @TypeConverter
    public static List<ProfileDetailsModal> fromStringService(String services) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileDetailsModal>>() {}.getType();
        return gson.fromJson(services, type);
    }

    @TypeConverter
    public static String fromArrayListServiceMarketList1(List<ProfileDetailsModal> services) {
        Gson gson = new Gson();
        return gson.toJson(services);
    }


}
