/*
 * Gives UI code LiveData views of the two list tables and background writes that replace each
 * table's content. The constructor fetches the shared TitanRoomDatabase and its NoteDao once, and
 * every later call goes through that DAO.
 */
package com.pritalor.RoomDatabase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class RoomViewModel extends AndroidViewModel {

    private String TAG = getClass().getSimpleName();

    private NoteDao noteDao;
    private TitanRoomDatabase notDB;
    private LiveData<List<MarketDetailsListTable>> mAllMarketList;
    /**
     * Set only by getprofiledetailslist, so it stays null until that method is called.
     */
    public LiveData<List<ProfileDetailListTable>> mAllProfileDetails;

    public RoomViewModel(Application application) {
        super(application);
        notDB = TitanRoomDatabase.getTitanRoomDatabase(application);
        noteDao = notDB.noteDao();
        mAllMarketList = noteDao.getMarketDetailsList();
    }

    public void InsertMarketDetailListTable(final MarketDetailsListTable note) {
        // Runs on AsyncTask's shared executor; the delete and the insert are separate
        // transactions, and afterwards the table holds only this row.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                noteDao.DeleteMarketDetailsListTable();
                noteDao.InsertMarketDetails(note);
            }
        });
    }

    public LiveData<List<MarketDetailsListTable>> getmAllMarketList() {
        // Each call gets a new LiveData from the DAO and overwrites the field, so observe the
        // instance returned here.
        mAllMarketList = noteDao.getMarketDetailsList();
        return mAllMarketList;
    }

    public void DeleteMarketDetailsListTable() {
        // Runs on the calling thread, unlike the insert methods.
        noteDao.DeleteMarketDetailsListTable();
    }


    public void InsertProfileDetailList(final ProfileDetailListTable note) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                noteDao.DeleteProfiledetailList();
                noteDao.InsertProfileDetailList(note);
            }
        });
    }

    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
        mAllProfileDetails = noteDao.getprofiledetailslist();
        return mAllProfileDetails;
    }

    public void DeleteProfiledetailList() {
        noteDao.DeleteProfiledetailList();
    }
}
