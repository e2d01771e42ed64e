/*
 * Implements NoteDao on a RoomDatabase. Each insert turns the entity's list into JSON through
 * ListConverter and binds it into a reusable INSERT OR REPLACE statement, and each delete runs a
 * shared DELETE statement. Each read returns LiveData whose query runs on the database's query
 * executor. Writes run inside their own transaction. Reads register an invalidation observer, so
 * any change to their table recomputes the list and pushes it to observers. The constructor builds
 * all four statement holders once, and the methods reuse them.
 */
package com.pritalor.RoomDatabase;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pritalor.Models.MarketListModel;
import com.pritalor.Models.ProfileDetailsModal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDao_Impl implements NoteDao {
  // Shared by all statements; it also supplies the transactions, the query executor and the
  // invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMarketDetailsListTable;

  private final EntityInsertionAdapter __insertionAdapterOfProfileDetailListTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMarketDetailsListTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfiledetailList;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding slots: 1 is the id, 2 is the list as JSON text.
    this.__insertionAdapterOfMarketDetailsListTable = new EntityInsertionAdapter<MarketDetailsListTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new id, while a
        // non-zero id replaces that row; for example, id 0 inserts a new row and id 3 overwrites
        // row 3.
        return "INSERT OR REPLACE INTO `MarketDetailsListTable`(`id`,`LiveMarketList`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketDetailsListTable value) {
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = ListConverter.fromArrayListServiceMarketList(value.getMarketListModels());
        // A null JSON string is bound as SQL NULL, which the nullable TEXT column accepts.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfProfileDetailListTable = new EntityInsertionAdapter<ProfileDetailListTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProfileDetailListTable`(`id`,`LiverService`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileDetailListTable value) {
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = ListConverter.fromArrayListServiceMarketList1(value.getProfileDetailsModals());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and hands it out through acquire and release.
    this.__preparedStmtOfDeleteMarketDetailsListTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from MarketDetailsListTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfiledetailList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  from ProfileDetailListTable ";
        return _query;
      }
    };
  }

  @Override
  public void InsertMarketDetails(MarketDetailsListTable marketDetailsListTable) {
    // Without setTransactionSuccessful before endTransaction, the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketDetailsListTable.insert(marketDetailsListTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void InsertProfileDetailList(ProfileDetailListTable note) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileDetailListTable.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int DeleteMarketDetailsListTable() {
    // Released in finally so the statement can be reused even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarketDetailsListTable.acquire();
    __db.beginTransaction();
    try {
      // The count of rows removed, or 0 for an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMarketDetailsListTable.release(_stmt);
    }
  }

  @Override
  public int DeleteProfiledetailList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfiledetailList.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfiledetailList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MarketDetailsListTable>> getMarketDetailsList() {
    final String _sql = "Select * from MarketDetailsListTable";
    // The query takes no bind arguments; it is released only in finalize, because the LiveData may
    // run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MarketDetailsListTable>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MarketDetailsListTable> compute() {
        // The observer is registered on the first compute only and reused afterwards; a weak
        // observer lets the tracker drop it once this LiveData is no longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MarketDetailsListTable") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules compute again on the executor, so observers receive a fresh
              // list after any write to the table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looked up on every run; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMarketListModels = _cursor.getColumnIndexOrThrow("LiveMarketList");
          // Sized to the row count, so an empty table yields an empty list, not null.
          final List<MarketDetailsListTable> _result = new ArrayList<MarketDetailsListTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MarketDetailsListTable _item;
            final List<MarketListModel> _tmpMarketListModels;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMarketListModels);
            // The list enters through the constructor, and the id is then set directly on the
            // field.
            _tmpMarketListModels = ListConverter.fromArrayListServiceMarketList(_tmp);
            _item = new MarketDetailsListTable(_tmpMarketListModels);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to RoomSQLiteQuery's pool when this object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Same flow as getMarketDetailsList, but for ProfileDetailListTable, decoding the LiverService
  // column with fromStringService.
  @Override
  public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
    final String _sql = "Select * from ProfileDetailListTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ProfileDetailListTable>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ProfileDetailListTable> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ProfileDetailListTable") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProfileDetailsModals = _cursor.getColumnIndexOrThrow("LiverService");
          final List<ProfileDetailListTable> _result = new ArrayList<ProfileDetailListTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileDetailListTable _item;
            final List<ProfileDetailsModal> _tmpProfileDetailsModals;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProfileDetailsModals);
            _tmpProfileDetailsModals = ListConverter.fromStringService(_tmp);
            _item = new ProfileDetailListTable(_tmpProfileDetailsModals);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
