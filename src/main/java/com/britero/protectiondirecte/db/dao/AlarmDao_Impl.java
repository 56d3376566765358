/*
 * Stores AlarmEntity rows and streams them back by system. The constructor builds an insert, a
 * delete and an update adapter, plus a reusable DELETE-all statement, all on the same
 * RoomDatabase. Each write method runs its adapter call inside a transaction. If the adapter
 * throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
 * getBySystemId binds its argument once and passes a Callable to CoroutinesRoom.createFlow, which
 * runs the query again after writes to the alarm table. The three flags are stored as 1 or 0 and
 * read back with any non-zero value as true.
 */
package com.britero.protectiondirecte.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britero.protectiondirecte.db.entity.AlarmEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of AlarmDao for the `alarm` table. Rows are keyed by the
 * autoincrement `id`, which is not a constructor field of AlarmEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDao_Impl extends AlarmDao {
  private final RoomDatabase __db;

  // OR REPLACE means a row whose key is already stored is overwritten, so inserting the same
  // entity twice leaves one row holding the latest values.
  private final EntityInsertionAdapter<AlarmEntity> __insertionAdapterOfAlarmEntity;

  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __deletionAdapterOfAlarmEntity;

  private final EntityDeletionOrUpdateAdapter<AlarmEntity> __updateAdapterOfAlarmEntity;

  // Compiled once and shared; deleteAll acquires it and must release it afterwards so later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmEntity = new EntityInsertionAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity gets a fresh autoincrement id.
        return "INSERT OR REPLACE INTO `alarm` (`system_id`,`remote_monitoring`,`is_alert_authorized`,`is_scenario_authorized`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        // Placeholders follow the column list: system_id, the three flags as 1 or 0, then the id
        // that feeds the nullif expression.
        stmt.bindLong(1, value.getSystemId());
        final int _tmp;
        _tmp = value.getRemoteMonitoring() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAlertAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isScenarioAuthorized() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarm` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlarmEntity = new EntityDeletionOrUpdateAdapter<AlarmEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which ends the statement and, through
        // update's transaction, rolls it back.
        return "UPDATE OR ABORT `alarm` SET `system_id` = ?,`remote_monitoring` = ?,`is_alert_authorized` = ?,`is_scenario_authorized` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmEntity value) {
        stmt.bindLong(1, value.getSystemId());
        final int _tmp;
        _tmp = value.getRemoteMonitoring() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAlertAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isScenarioAuthorized() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        stmt.bindLong(5, value.getId());
        // Position 5 sets id to its own value and position 6 is the WHERE key, so the id never
        // changes; an id with no stored row updates nothing and raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarm";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AlarmEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written under one transaction: if any row fails, none of the batch is
      // kept, and an empty array commits without writing.
      __insertionAdapterOfAlarmEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AlarmEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row leaves the table unchanged.
      __deletionAdapterOfAlarmEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AlarmEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarmEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and also when the delete throws, so the shared statement is
      // always handed back for reuse.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<AlarmEntity> getBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM alarm WHERE system_id = ?";
    // Taken from Room's statement pool with one argument slot; systemId is bound here once, so
    // this flow always reads that one system.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The false flag runs the query outside a transaction; the table list tells Room which writes
    // make the flow query again and emit a fresh AlarmEntity or null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"alarm"}, new Callable<AlarmEntity>() {
      @Override
      public AlarmEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the read does not depend on column order; a missing
          // column throws.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfRemoteMonitoring = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_monitoring");
          final int _cursorIndexOfIsAlertAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_alert_authorized");
          final int _cursorIndexOfIsScenarioAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "is_scenario_authorized");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final AlarmEntity _result;
          // Only the first matching row is emitted; null while the system has no alarm row.
          if(_cursor.moveToFirst()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final boolean _tmpRemoteMonitoring;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRemoteMonitoring);
            _tmpRemoteMonitoring = _tmp != 0;
            final boolean _tmpIsAlertAuthorized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAlertAuthorized);
            _tmpIsAlertAuthorized = _tmp_1 != 0;
            final boolean _tmpIsScenarioAuthorized;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsScenarioAuthorized);
            _tmpIsScenarioAuthorized = _tmp_2 != 0;
            _result = new AlarmEntity(_tmpSystemId,_tmpRemoteMonitoring,_tmpIsAlertAuthorized,_tmpIsScenarioAuthorized);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is only returned when the Callable is garbage-collected, because
        // the flow may call it many times.
        _statement.release();
      }
    });
  }

  // Every column maps to an int or boolean, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
