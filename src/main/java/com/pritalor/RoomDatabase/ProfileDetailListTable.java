/*
 * Room entity whose auto-numbered row stores a whole ProfileDetailsModal list as JSON text in the
 * LiverService column, written by ListConverter.fromArrayListServiceMarketList1 and read back by
 * fromStringService.
 */
package com.pritalor.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pritalor.Models.ProfileDetailsModal;

import java.util.List;

@Entity(tableName = "ProfileDetailListTable")
public class ProfileDetailListTable {

    /**
     * Leave at 0 before insert so SQLite assigns the id, because the insert binds it through
     * nullif(?, 0).
     */
    @PrimaryKey(autoGenerate = true) public int id;

    @ColumnInfo(name = "LiverService")
    List<ProfileDetailsModal> profileDetailsModals = null;

    public ProfileDetailListTable(List<ProfileDetailsModal> profileDetailsModals) {
        this.profileDetailsModals = profileDetailsModals;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }

    public void setProfileDetailsModals(List<ProfileDetailsModal> profileDetailsModals) {
        this.profileDetailsModals = profileDetailsModals;
    }
}
