/*
 * Declares the Room operations on the two list tables: replacing inserts, whole-table deletes that
 * return the number of rows removed, and LiveData reads that re-run whenever their table changes.
 */
package com.pritalor.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao()
public interface NoteDao {
    /**
     * REPLACE means a row whose id already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void InsertMarketDetails(MarketDetailsListTable marketDetailsListTable);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void InsertProfileDetailList(ProfileDetailListTable profiledetailList);

    @Query("Delete from MarketDetailsListTable")
    int DeleteMarketDetailsListTable();

    @Query("Delete  from ProfileDetailListTable ")
    int DeleteProfiledetailList();

    @Query("Select * from MarketDetailsListTable")
    LiveData<List<MarketDetailsListTable>> getMarketDetailsList();

    @Query("Select * from ProfileDetailListTable")
    LiveData<List<ProfileDetailListTable>> getprofiledetailslist();
}
