package com.pritalor.RoomDatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.ProfileDetailsModal;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room converters that store each model list as one JSON text column using Gson.
 */
public class ListConverter {

    @TypeConverter
    public static String fromArrayListServiceMarketList(List<MarketListModel> services) {
        Gson gson = new Gson();
        String json = gson.toJson(services);
        return json;
    }

    /**
     * Shares its name with the writer above and differs only by parameter type. Null or empty text
     * gives a null list, not an empty one.
     */
    @TypeConverter
    public static List<MarketListModel> fromArrayListServiceMarketList(String services) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MarketListModel>>() {}.getType();
        List<MarketListModel> servicesList = gson.fromJson(services, type);
        return servicesList;
    }

    /**
     * Reads the profile column back. It is the reverse of fromArrayListServiceMarketList1.
     */
    @TypeConverter
    public static List<ProfileDetailsModal> fromStringService(String services) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileDetailsModal>>() {}.getType();
        List<ProfileDetailsModal> servicesList = gson.fromJson(services, type);
        return servicesList;
    }

    @TypeConverter
    public static String fromArrayListServiceMarketList1(List<ProfileDetailsModal> services) {
        Gson gson = new Gson();
        String json = gson.toJson(services);
        return json;
    }


}
