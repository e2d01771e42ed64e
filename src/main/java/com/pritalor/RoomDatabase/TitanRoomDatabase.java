/*
 * Declares the Room database over the two list tables, uses ListConverter for their list columns,
 * and hands out one shared instance.
 */
package com.pritalor.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {ProfileDetailListTable.class, MarketDetailsListTable.class}, version = 1, exportSchema = false)
@TypeConverters({ListConverter.class})
public abstract class TitanRoomDatabase extends RoomDatabase {

    public abstract NoteDao noteDao();

    private static volatile TitanRoomDatabase titanRoomInstance;

    // Double-checked locking on the volatile field builds the database at most once across
    // threads; the application context keeps the singleton from holding an Activity.
    static TitanRoomDatabase getTitanRoomDatabase(final Context context) {
        if (titanRoomInstance == null) {
            synchronized (TitanRoomDatabase.class) {
                if (titanRoomInstance == null) {
                    titanRoomInstance = Room.databaseBuilder(context.getApplicationContext(), TitanRoomDatabase.class, "Titanmatka").build();
                }
            }
        }
        return titanRoomInstance;
    }
}
