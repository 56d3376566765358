/*
 * Stores and reads transmitter records in the SQLite table `transmitter` through Room. The
 * constructor builds one reusable statement holder per write operation, and all of them share the
 * database handle and one FirmwaresConverter. Each write method runs in its own transaction and
 * refuses to run inside a suspending transaction. The two read methods run the same select by
 * system id and run it again whenever the table changes: one result is exposed as LiveData, the
 * other as a coroutine Flow. On write the firmwares object is turned into a string by
 * FirmwaresConverter, and on read that string is turned back into an object.
 */
package com.britero.protectiondirecte.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britero.protectiondirecte.db.converter.FirmwaresConverter;
import com.britero.protectiondirecte.db.entity.TransmitterEntity;
import com.britero.protectiondirecte.domain.Firmwares;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransmitterDao_Impl extends TransmitterDao {
  // Every statement, transaction and invalidation observer below goes through this handle, so all
  // reads and writes here act on the same database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE. On a uniqueness or key conflict SQLite removes the existing row and
  // writes the new one, so inserting a transmitter that is already stored overwrites it instead of
  // failing.
  private final EntityInsertionAdapter<TransmitterEntity> __insertionAdapterOfTransmitterEntity;

  // Finds the row to delete by `serial` alone. The other fields of the entity passed in play no
  // part in the match.
  private final EntityDeletionOrUpdateAdapter<TransmitterEntity> __deletionAdapterOfTransmitterEntity;

  // Overwrites every column of the row whose `serial` equals the entity's serial, with OR ABORT
  // conflict handling.
  private final EntityDeletionOrUpdateAdapter<TransmitterEntity> __updateAdapterOfTransmitterEntity;

  // Holds the single `DELETE FROM transmitter` statement. deleteAll borrows it with acquire and
  // hands it back with release, so repeated calls reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by both bind methods and both read callables. The string it writes must be one that
  // toFirmwares can read back.
  private final FirmwaresConverter __firmwaresConverter = new FirmwaresConverter();

  // Builds the four statement holders only. The SQL text is supplied through createQuery and
  // nothing is run against the database here.
  public TransmitterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransmitterEntity = new EntityInsertionAdapter<TransmitterEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind. Placeholder 1 is
        // system_id and placeholder 19 is firmwares. Adding or moving a column means renumbering
        // bind to match.
        return "INSERT OR REPLACE INTO `transmitter` (`system_id`,`serial`,`can_inhibit`,`gamme`,`index`,`inhibited`,`label`,`ref_code`,`type`,`isBox`,`anomaly_auto_protection_mechanical_alert`,`anomaly_main_power_supply_alert`,`anomaly_media_adsl_alert`,`anomaly_media_gsm_alert`,`anomaly_media_rtc_alert`,`anomaly_out_of_order_alert`,`anomaly_radio_alert`,`anomaly_secondary_power_supply_alert`,`firmwares`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransmitterEntity value) {
        // Each nullable string column gets an explicit SQL NULL when the getter returns null, and
        // a bound string otherwise.
        stmt.bindLong(1, value.getSystemId());
        if (value.getSerial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerial());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. For example,
        // canInhibit=true writes 1 into can_inhibit.
        stmt.bindLong(3, value.getCanInhibit() ? 1L : 0L);
        stmt.bindLong(4, value.getGamme());
        stmt.bindLong(5, value.getIndex());
        stmt.bindLong(6, value.getInhibited() ? 1L : 0L);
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
        stmt.bindLong(10, value.isBox() ? 1L : 0L);
        stmt.bindLong(11, value.getAnomalyAutoProtectionMechanicalAlert() ? 1L : 0L);
        stmt.bindLong(12, value.getAnomalyMainPowerSupplyAlert() ? 1L : 0L);
        stmt.bindLong(13, value.getAnomalyMediaADSLAlert() ? 1L : 0L);
        stmt.bindLong(14, value.getAnomalyMediaGSMAlert() ? 1L : 0L);
        stmt.bindLong(15, value.getAnomalyMediaRTCAlert() ? 1L : 0L);
        stmt.bindLong(16, value.getAnomalyOutOfOrderAlert() ? 1L : 0L);
        stmt.bindLong(17, value.getAnomalyRadioAlert() ? 1L : 0L);
        stmt.bindLong(18, value.getAnomalySecondaryPowerSupplyAlert() ? 1L : 0L);
        // The converter's string goes into firmwares. If the converter returns null, the column is
        // stored as SQL NULL, and on read toFirmwares is given null again.
        final String _tmp = __firmwaresConverter.toJson(value.getFirmwares());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTransmitterEntity = new EntityDeletionOrUpdateAdapter<TransmitterEntity>(__db) {
      @Override
      public String createQuery() {
        // If serial is null, the bound value is NULL. In SQL, `serial = NULL` is never true, so
        // such an entity deletes no row.
        return "DELETE FROM `transmitter` WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransmitterEntity value) {
        if (value.getSerial() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerial());
        }
      }
    };
    this.__updateAdapterOfTransmitterEntity = new EntityDeletionOrUpdateAdapter<TransmitterEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder is number 20, after the 19 SET values. serial is set to the same
        // value it is matched on, so the row keeps its key. OR ABORT makes a constraint violation
        // abort the statement with an error.
        return "UPDATE OR ABORT `transmitter` SET `system_id` = ?,`serial` = ?,`can_inhibit` = ?,`gamme` = ?,`index` = ?,`inhibited` = ?,`label` = ?,`ref_code` = ?,`type` = ?,`isBox` = ?,`anomaly_auto_protection_mechanical_alert` = ?,`anomaly_main_power_supply_alert` = ?,`anomaly_media_adsl_alert` = ?,`anomaly_media_gsm_alert` = ?,`anomaly_media_rtc_alert` = ?,`anomaly_out_of_order_alert` = ?,`anomaly_radio_alert` = ?,`anomaly_secondary_power_supply_alert` = ?,`firmwares` = ? WHERE `serial` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransmitterEntity value) {
        // Placeholders 1 to 19 follow the same order and the same null and boolean rules as the
        // insert binding above.
        stmt.bindLong(1, value.getSystemId());
        if (value.getSerial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerial());
        }
        stmt.bindLong(3, value.getCanInhibit() ? 1L : 0L);
        stmt.bindLong(4, value.getGamme());
        stmt.bindLong(5, value.getIndex());
        stmt.bindLong(6, value.getInhibited() ? 1L : 0L);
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
        stmt.bindLong(10, value.isBox() ? 1L : 0L);
        stmt.bindLong(11, value.getAnomalyAutoProtectionMechanicalAlert() ? 1L : 0L);
        stmt.bindLong(12, value.getAnomalyMainPowerSupplyAlert() ? 1L : 0L);
        stmt.bindLong(13, value.getAnomalyMediaADSLAlert() ? 1L : 0L);
        stmt.bindLong(14, value.getAnomalyMediaGSMAlert() ? 1L : 0L);
        stmt.bindLong(15, value.getAnomalyMediaRTCAlert() ? 1L : 0L);
        stmt.bindLong(16, value.getAnomalyOutOfOrderAlert() ? 1L : 0L);
        stmt.bindLong(17, value.getAnomalyRadioAlert() ? 1L : 0L);
        stmt.bindLong(18, value.getAnomalySecondaryPowerSupplyAlert() ? 1L : 0L);
        final String _tmp = __firmwaresConverter.toJson(value.getFirmwares());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        // Binds the WHERE value. A null serial matches no row, so the update then changes nothing.
        if (value.getSerial() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSerial());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes the transmitters of every system id at once.
        final String _query = "DELETE FROM transmitter";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TransmitterEntity... entities) {
    // Blocks the call if it is made inside a suspending transaction, because these synchronous
    // writes would otherwise run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so either all entities are stored or, if
      // one fails, none are. An empty array commits nothing.
      __insertionAdapterOfTransmitterEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached. An
      // exception from the write rolls back instead.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TransmitterEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and this method ignores it. An entity with no
      // matching serial is therefore not treated as an error.
      __deletionAdapterOfTransmitterEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TransmitterEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is ignored here as well, so updating a transmitter that is not
      // stored passes silently and inserts nothing.
      __updateAdapterOfTransmitterEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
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
  public LiveData<List<TransmitterEntity>> getTransmittersBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM transmitter WHERE system_id = ?";
    // The query object comes from Room's pool with room for one argument, and system id is bound
    // at position 1. It is not released after a single run because the callable runs it again on
    // each change. Instead, it is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // Watches only the `transmitter` table, with inTransaction set to false. Each insert, update
    // or delete on that table invalidates the LiveData, and while it is observed the callable runs
    // again and delivers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"transmitter"}, false, new Callable<List<TransmitterEntity>>() {
      @Override
      public List<TransmitterEntity> call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. If a column is renamed or
          // dropped, getColumnIndexOrThrow throws instead of reading the wrong data.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isBox");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyMainPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_main_power_supply_alert");
          final int _cursorIndexOfAnomalyMediaADSLAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_media_adsl_alert");
          final int _cursorIndexOfAnomalyMediaGSMAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_media_gsm_alert");
          final int _cursorIndexOfAnomalyMediaRTCAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_media_rtc_alert");
          final int _cursorIndexOfAnomalyOutOfOrderAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_out_of_order_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          final int _cursorIndexOfAnomalySecondaryPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_secondary_power_supply_alert");
          final int _cursorIndexOfFirmwares = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwares");
          // The list is sized from the row count. When no transmitter has the system id, the
          // result is an empty list, not null.
          final List<TransmitterEntity> _result = new ArrayList<TransmitterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final String _tmpSerial;
            // A NULL serial stays null instead of becoming an empty string. The same rule applies
            // to label and ref_code below.
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final boolean _tmpCanInhibit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanInhibit);
            // Any stored value other than 0 reads as true. For example, 1 gives true and 0 gives
            // false, mirroring the 1L or 0L written by bind.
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
            final boolean _tmpIsBox;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBox);
            _tmpIsBox = _tmp_2 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_3 != 0;
            final boolean _tmpAnomalyMainPowerSupplyAlert;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAnomalyMainPowerSupplyAlert);
            _tmpAnomalyMainPowerSupplyAlert = _tmp_4 != 0;
            final boolean _tmpAnomalyMediaADSLAlert;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAnomalyMediaADSLAlert);
            _tmpAnomalyMediaADSLAlert = _tmp_5 != 0;
            final boolean _tmpAnomalyMediaGSMAlert;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAnomalyMediaGSMAlert);
            _tmpAnomalyMediaGSMAlert = _tmp_6 != 0;
            final boolean _tmpAnomalyMediaRTCAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyMediaRTCAlert);
            _tmpAnomalyMediaRTCAlert = _tmp_7 != 0;
            final boolean _tmpAnomalyOutOfOrderAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalyOutOfOrderAlert);
            _tmpAnomalyOutOfOrderAlert = _tmp_8 != 0;
            final boolean _tmpAnomalyRadioAlert;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAnomalyRadioAlert);
            _tmpAnomalyRadioAlert = _tmp_9 != 0;
            final boolean _tmpAnomalySecondaryPowerSupplyAlert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAnomalySecondaryPowerSupplyAlert);
            _tmpAnomalySecondaryPowerSupplyAlert = _tmp_10 != 0;
            final Firmwares _tmpFirmwares;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFirmwares)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFirmwares);
            }
            // Receives null when the firmwares column is NULL, so what comes back in that case
            // depends on toFirmwares.
            _tmpFirmwares = __firmwaresConverter.toFirmwares(_tmp_11);
            // Constructor arguments follow the table's column order. If the TransmitterEntity
            // constructor changes, this call and its twin in getBySystemId must both change.
            _result.add(new TransmitterEntity(_tmpSystemId,_tmpSerial,_tmpCanInhibit,_tmpGamme,_tmpIndex,_tmpInhibited,_tmpLabel,_tmpRefCode,_tmpType,_tmpIsBox,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyMainPowerSupplyAlert,_tmpAnomalyMediaADSLAlert,_tmpAnomalyMediaGSMAlert,_tmpAnomalyMediaRTCAlert,_tmpAnomalyOutOfOrderAlert,_tmpAnomalyRadioAlert,_tmpAnomalySecondaryPowerSupplyAlert,_tmpFirmwares));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the converter throws
          // partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, which happens only
        // after the LiveData no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TransmitterEntity>> getBySystemId(final int systemId) {
    // The SQL and binding are the same as in getTransmittersBySystemId. Only the way results are
    // delivered differs.
    final String _sql = "SELECT * FROM transmitter WHERE system_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // Produces a Flow that runs the callable when it is collected and again after each
    // invalidation of `transmitter`, with inTransaction set to false. Every emission is a new
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"transmitter"}, new Callable<List<TransmitterEntity>>() {
      @Override
      public List<TransmitterEntity> call() throws Exception {
        // From here on, the row mapping repeats the LiveData version field for field. A schema
        // change must be applied to both copies.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isBox");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyMainPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_main_power_supply_alert");
          final int _cursorIndexOfAnomalyMediaADSLAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_media_adsl_alert");
          final int _cursorIndexOfAnomalyMediaGSMAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_media_gsm_alert");
          final int _cursorIndexOfAnomalyMediaRTCAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_media_rtc_alert");
          final int _cursorIndexOfAnomalyOutOfOrderAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_out_of_order_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          final int _cursorIndexOfAnomalySecondaryPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_secondary_power_supply_alert");
          final int _cursorIndexOfFirmwares = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwares");
          final List<TransmitterEntity> _result = new ArrayList<TransmitterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final String _tmpSerial;
            // A NULL serial stays null, the same as in the LiveData mapping.
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final boolean _tmpCanInhibit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanInhibit);
            // Nonzero means true here too, which keeps both read paths in agreement with the 1 or
            // 0 that bind writes.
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
            final boolean _tmpIsBox;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBox);
            _tmpIsBox = _tmp_2 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_3 != 0;
            final boolean _tmpAnomalyMainPowerSupplyAlert;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAnomalyMainPowerSupplyAlert);
            _tmpAnomalyMainPowerSupplyAlert = _tmp_4 != 0;
            final boolean _tmpAnomalyMediaADSLAlert;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAnomalyMediaADSLAlert);
            _tmpAnomalyMediaADSLAlert = _tmp_5 != 0;
            final boolean _tmpAnomalyMediaGSMAlert;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAnomalyMediaGSMAlert);
            _tmpAnomalyMediaGSMAlert = _tmp_6 != 0;
            final boolean _tmpAnomalyMediaRTCAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyMediaRTCAlert);
            _tmpAnomalyMediaRTCAlert = _tmp_7 != 0;
            final boolean _tmpAnomalyOutOfOrderAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalyOutOfOrderAlert);
            _tmpAnomalyOutOfOrderAlert = _tmp_8 != 0;
            final boolean _tmpAnomalyRadioAlert;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAnomalyRadioAlert);
            _tmpAnomalyRadioAlert = _tmp_9 != 0;
            final boolean _tmpAnomalySecondaryPowerSupplyAlert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAnomalySecondaryPowerSupplyAlert);
            _tmpAnomalySecondaryPowerSupplyAlert = _tmp_10 != 0;
            final Firmwares _tmpFirmwares;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFirmwares)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFirmwares);
            }
            // A NULL firmwares column reaches toFirmwares as null, exactly as in the other read
            // path.
            _tmpFirmwares = __firmwaresConverter.toFirmwares(_tmp_11);
            _result.add(new TransmitterEntity(_tmpSystemId,_tmpSerial,_tmpCanInhibit,_tmpGamme,_tmpIndex,_tmpInhibited,_tmpLabel,_tmpRefCode,_tmpType,_tmpIsBox,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyMainPowerSupplyAlert,_tmpAnomalyMediaADSLAlert,_tmpAnomalyMediaGSMAlert,_tmpAnomalyMediaRTCAlert,_tmpAnomalyOutOfOrderAlert,_tmpAnomalyRadioAlert,_tmpAnomalySecondaryPowerSupplyAlert,_tmpFirmwares));
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The query object itself stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when this callable is collected, which is after the Flow and
        // its collectors let go of it.
        _statement.release();
      }
    });
  }

  // Returns an empty list: no converter has to be supplied from outside, because the only one used
  // is created in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
