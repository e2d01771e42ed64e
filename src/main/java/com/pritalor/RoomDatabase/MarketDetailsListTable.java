/*
 * Room entity whose auto-numbered row stores a whole MarketListModel list as JSON text in the
 * LiveMarketList column, converted through ListConverter.
 */
package com.pritalor.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pritalor.Models.MarketListModel;

import java.util.List;

@Entity(tableName = "MarketDetailsListTable")
public class MarketDetailsListTable {

    /**
     * Leave at 0 before insert: the insert binds it through nullif(?, 0), so SQLite assigns the
     * next id.
     */
    @PrimaryKey(autoGenerate = true) public int id;

    @ColumnInfo(name = "LiveMarketList")
    List<MarketListModel> marketListModels = null;

    public MarketDetailsListTable(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<MarketListModel> getMarketListModels() {
        return marketListModels;
    }

    public void setMarketListModels(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
    }
}
