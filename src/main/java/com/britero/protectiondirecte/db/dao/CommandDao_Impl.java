/*
 * Stores and reads CommandEntity rows in the `command` table through a RoomDatabase. The
 * constructor prepares four write statements: an insert-or-replace over all thirteen columns, a
 * delete keyed by serial, an update keyed by serial, and a shared delete-all. Each write method
 * runs its statement inside its own database transaction. The single read returns LiveData that
 * re-runs its SELECT whenever Room's invalidation tracker reports a change to `command`. Booleans
 * are written as 0/1 integers and null strings as SQL NULL, and the read path reverses both
 * conversions column by column.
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

import com.britero.protectiondirecte.db.entity.CommandEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommandDao_Impl extends CommandDao {
  // Database that every adapter, shared statement and query below runs against. Each method checks
  // it with assertNotSuspendingTransaction before opening its own transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommandEntity> __insertionAdapterOfCommandEntity;

  private final EntityDeletionOrUpdateAdapter<CommandEntity> __deletionAdapterOfCommandEntity;

  private final EntityDeletionOrUpdateAdapter<CommandEntity> __updateAdapterOfCommandEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommandEntity = new EntityInsertionAdapter<CommandEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite remove any existing row that clashes with the new row on a
        // uniqueness constraint before inserting. Re-inserting a command with the same key
        // therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `command` (`system_id`,`serial`,`can_inhibit`,`gamme`,`index`,`inhibited`,`label`,`refCode`,`sub_type`,`type`,`anomaly_auto_protection_mechanical_alert`,`anomaly_power_supply_alert`,`anomaly_radio_alert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommandEntity value) {
        // Placeholder numbers follow the column list in createQuery, from 1 for system_id to 13
        // for anomaly_radio_alert. Most values are integers, so reordering one side without the
        // other would silently write values into the wrong columns rather than fail.
        stmt.bindLong(1, value.getSystemId());
        // A null serial is bound as SQL NULL, because bindString cannot take a null value.
        if (value.getSerial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerial());
        }
        final int _tmp;
        // Booleans become 1 or 0; for example canInhibit true is stored as 1. The reader treats
        // any non-zero value as true.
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
        stmt.bindLong(9, value.getSubType());
        stmt.bindLong(10, value.getType());
        final int _tmp_2;
        _tmp_2 = value.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAnomalyPowerSupplyAlert() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAnomalyRadioAlert() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
      }
    };
    this.__deletionAdapterOfCommandEntity = new EntityDeletionOrUpdateAdapter<CommandEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the serial of the passed entity is used to find the row, and its other fields are
        // ignored. A null serial binds NULL, and `serial = NULL` is never true in SQL, so such an
        // entity deletes nothing.
        return "DELETE FROM `command` WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommandEntity value) {
        if (value.getSerial() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerial());
        }
      }
    };
    this.__updateAdapterOfCommandEntity = new EntityDeletionOrUpdateAdapter<CommandEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is located by the entity's serial and every column is rewritten, serial
        // included, with the same value. OR ABORT means a constraint violation aborts the
        // statement and raises an exception; the caller's transaction is then rolled back.
        return "UPDATE OR ABORT `command` SET `system_id` = ?,`serial` = ?,`can_inhibit` = ?,`gamme` = ?,`index` = ?,`inhibited` = ?,`label` = ?,`refCode` = ?,`sub_type` = ?,`type` = ?,`anomaly_auto_protection_mechanical_alert` = ?,`anomaly_power_supply_alert` = ?,`anomaly_radio_alert` = ? WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommandEntity value) {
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
        stmt.bindLong(9, value.getSubType());
        stmt.bindLong(10, value.getType());
        final int _tmp_2;
        _tmp_2 = value.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAnomalyPowerSupplyAlert() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAnomalyRadioAlert() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        // Parameter 14 is the WHERE key and is taken from the same serial as parameter 2, so an
        // update can never change a row's serial.
        if (value.getSerial() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSerial());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and reused through acquire/release, since the statement has no parameters.
        final String _query = "DELETE FROM command";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CommandEntity... command) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs array go in under one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and the whole batch is rolled back.
      __insertionAdapterOfCommandEntity.insert(command);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful, and rolls back
      // otherwise. Being in finally, it also runs when the adapter throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CommandEntity command) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommandEntity.handle(command);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CommandEntity command) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCommandEntity.handle(command);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in finally after
    // endTransaction, so it goes back for reuse even when the delete fails.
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
  public LiveData<List<CommandEntity>> getCommandsBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM command WHERE system_id = ?";
    // Takes a pooled query object with one argument slot, which systemId then fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The `false` flag means the query does not run inside a transaction. The callable runs when
    // the LiveData becomes active and runs again on each invalidation of the `command` table,
    // reusing the same bound statement every time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"command"}, false, new Callable<List<CommandEntity>>() {
      @Override
      public List<CommandEntity> call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it even if mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws instead of reading the wrong data.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "refCode");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_power_supply_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          // The list is presized to the row count. A system with no commands yields an empty list,
          // not null.
          final List<CommandEntity> _result = new ArrayList<CommandEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommandEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final String _tmpSerial;
            // The NULL check keeps a missing serial as null instead of reading it through
            // getString.
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final boolean _tmpCanInhibit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanInhibit);
            // Any non-zero integer maps to true; for example a stored 2 reads back as true.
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
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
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
            // Arguments are passed positionally, so their order must match the CommandEntity
            // constructor.
            _item = new CommandEntity(_tmpSystemId,_tmpSerial,_tmpCanInhibit,_tmpGamme,_tmpIndex,_tmpInhibited,_tmpLabel,_tmpRefCode,_tmpSubType,_tmpType,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyPowerSupplyAlert,_tmpAnomalyRadioAlert);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected. It cannot be
      // released after a single run, because every re-run on invalidation reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps directly to an int, a boolean or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
