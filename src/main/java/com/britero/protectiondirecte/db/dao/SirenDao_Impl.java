/*
 * Maps SirenEntity objects to and from rows of the `siren` table and runs each write inside a
 * database transaction. The constructor prepares four statements once: an insert that replaces a
 * conflicting row, a delete and an update matched on serial, and a delete of every row. Each write
 * method checks that it is not inside a suspending transaction, begins a transaction, runs its
 * statement, marks success and ends the transaction in finally, so a throw rolls the write back.
 * The list query returns LiveData whose callable reads the cursor into new entities each time the
 * `siren` table changes while the LiveData is observed.
 */
package com.britero.protectiondirecte.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britero.protectiondirecte.db.entity.SirenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of SirenDao for the `siren` table. Delete and update find
 * rows by serial, while system_id only groups rows for the list query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SirenDao_Impl extends SirenDao {
  // Database whose transactions and invalidation tracker every method uses; all four adapters are
  // built on it in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SirenEntity> __insertionAdapterOfSirenEntity;

  private final EntityDeletionOrUpdateAdapter<SirenEntity> __deletionAdapterOfSirenEntity;

  private final EntityDeletionOrUpdateAdapter<SirenEntity> __updateAdapterOfSirenEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SirenDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSirenEntity = new EntityInsertionAdapter<SirenEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity whose key collides with an existing row replaces that row
        // instead of failing; the column order here fixes bind indexes 1 to 12 in bind below.
        return "INSERT OR REPLACE INTO `siren` (`system_id`,`serial`,`can_inhibit`,`gamme`,`index`,`inhibited`,`label`,`ref_code`,`type`,`anomaly_auto_protection_mechanical_alert`,`anomaly_power_supply_alert`,`anomaly_radio_alert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SirenEntity value) {
        // Indexes must follow the column list above, since SQLite's loose typing would let a
        // shifted index store values in the wrong columns without an error.
        stmt.bindLong(1, value.getSystemId());
        // Nullable strings are bound as SQL NULL explicitly rather than passed to bindString.
        if (value.getSerial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerial());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the list query reads any non-zero value back as true.
        _tmp = value.getCanInhibit() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getGamme());
        stmt.bindLong(5, value.getIndex());
        final int _tmp_1;
        _tmp_1 = value.getInhibited() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getRefCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefCode());
        }
        stmt.bindLong(9, value.getType());
        final int _tmp_2;
        _tmp_2 = value.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAnomalyPowerSupplyAlert() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAnomalyRadioAlert() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
      }
    };
    this.__deletionAdapterOfSirenEntity = new EntityDeletionOrUpdateAdapter<SirenEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's serial is used, so an entity with stale other fields still deletes the
        // row; a null serial binds NULL, and `serial = NULL` matches no row in SQL, so nothing is
        // deleted.
        return "DELETE FROM `siren` WHERE `serial` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SirenEntity value) {
        if (value.getSerial() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerial());
        }
      }
    };
    this.__updateAdapterOfSirenEntity = new EntityDeletionOrUpdateAdapter<SirenEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which rolls back update's transaction;
        // because serial is both set and matched with the same value, an update never moves a row
        // to another serial, and an unknown serial changes no row without error.
        return "UPDATE OR ABORT `siren` SET `system_id` = ?,`serial` = ?,`can_inhibit` = ?,`gamme` = ?,`index` = ?,`inhibited` = ?,`label` = ?,`ref_code` = ?,`type` = ?,`anomaly_auto_protection_mechanical_alert` = ?,`anomaly_power_supply_alert` = ?,`anomaly_radio_alert` = ? WHERE `serial` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SirenEntity value) {
        stmt.bindLong(1, value.getSystemId());
        if (value.getSerial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerial());
        }
        final int _tmp;
        _tmp = value.getCanInhibit() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getGamme());
        stmt.bindLong(5, value.getIndex());
        final int _tmp_1;
        _tmp_1 = value.getInhibited() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getRefCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRefCode());
        }
        stmt.bindLong(9, value.getType());
        final int _tmp_2;
        _tmp_2 = value.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAnomalyPowerSupplyAlert() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAnomalyRadioAlert() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // Parameter 13 is the WHERE key, bound from the same serial as parameter 2.
        if (value.getSerial() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSerial());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: sirens of every system are removed, not one system's.
        final String _query = "DELETE FROM siren";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SirenEntity... sirens) {
    // Throws if called inside a suspending (coroutine) transaction, where this blocking path is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities of the varargs share one transaction, so a failure on any one rolls back the
      // whole batch; an empty array inserts nothing and still commits.
      __insertionAdapterOfSirenEntity.insert(sirens);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SirenEntity siren) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded; a serial matching no row is
      // not an error.
      __deletionAdapterOfSirenEntity.handle(siren);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SirenEntity siren) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is discarded, so callers cannot tell whether any
      // row matched.
      __updateAdapterOfSirenEntity.handle(siren);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally once it
    // ends, so it returns to its pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SirenEntity>> getSirensBySystemId(final int systemId) {
    // Sorted by label, the siren's name in this schema.
    final String _sql = "SELECT * FROM siren WHERE system_id = ? ORDER BY label";
    // One bind slot for system_id; the statement is kept for the LiveData's whole life and
    // released only in finalize, because every re-run of the callable reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The query re-runs on any change to `siren`, even rows of other systems, and a fresh
    // list is emitted each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"siren"}, false, new Callable<List<SirenEntity>>() {
      @Override
      public List<SirenEntity> call() throws Exception {
        // Runs again each time the tracker reports a change to `siren` while the LiveData is
        // active; the cursor is not copied and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name on each run, so SELECT * stays correct if the table's
          // column order differs from the insert list; a missing column throws instead of reading
          // the wrong one.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_power_supply_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          // Pre-sized to the row count; a system with no sirens yields an empty list, never null.
          final List<SirenEntity> _result = new ArrayList<SirenEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SirenEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final String _tmpSerial;
            // isNull is checked first so a NULL serial becomes null rather than whatever getString
            // would return.
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final boolean _tmpCanInhibit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanInhibit);
            // Any non-zero value reads as true, e.g. a stored 2 gives true, matching the 1/0
            // written by the adapters.
            _tmpCanInhibit = _tmp != 0;
            final int _tmpGamme;
            _tmpGamme = _cursor.getInt(_cursorIndexOfGamme);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final boolean _tmpInhibited;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInhibited);
            _tmpInhibited = _tmp_1 != 0;
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_2 != 0;
            final boolean _tmpAnomalyPowerSupplyAlert;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnomalyPowerSupplyAlert);
            _tmpAnomalyPowerSupplyAlert = _tmp_3 != 0;
            final boolean _tmpAnomalyRadioAlert;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAnomalyRadioAlert);
            _tmpAnomalyRadioAlert = _tmp_4 != 0;
            // Arguments follow SirenEntity's constructor order; swapping two ints or two booleans
            // here would compile but mix up fields.
            _item = new SirenEntity(_tmpSystemId,_tmpSerial,_tmpCanInhibit,_tmpGamme,_tmpIndex,_tmpInhibited,_tmpLabel,_tmpRefCode,_tmpType,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyPowerSupplyAlert,_tmpAnomalyRadioAlert);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including when a column lookup or the constructor throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query to Room's statement pool once the callable is garbage-collected,
        // since no other point knows when the last re-run has happened.
        _statement.release();
      }
    });
  }

  // Empty because every column maps directly to an int, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
