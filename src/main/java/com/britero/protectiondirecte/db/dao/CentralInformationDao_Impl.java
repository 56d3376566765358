/*
 * Stores and reads rows of the SQLite table central_information through Room, implementing the
 * abstract CentralInformationDao. The constructor builds one reusable adapter per write kind
 * (insert-or-replace, delete by id, update by id) and a shared bulk-delete statement, all bound to
 * the same RoomDatabase. Each write method checks it is not inside a suspending transaction, then
 * runs its adapter inside a begin, mark-successful, end transaction so the work commits or rolls
 * back as a unit. Two read methods run the same lookup by system_id, one exposed as LiveData and
 * one as a coroutine Flow; both re-query when the table is invalidated and rebuild an entity from
 * the columns. A single FirmwaresConverter turns the Firmwares value into a JSON string on the way
 * in and back again on the way out.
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
import com.britero.protectiondirecte.db.entity.CentralInformationEntity;
import com.britero.protectiondirecte.domain.Firmwares;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "RedundantSuppression"})
public final class CentralInformationDao_Impl extends CentralInformationDao {
  // Database that every adapter and statement is bound to; transactions and invalidation tracking
  // for the reads go through it.
  private final RoomDatabase __db;

  // Adapter for insert, holding the INSERT OR REPLACE statement and how an entity's fields fill
  // its 15 placeholders.
  private final EntityInsertionAdapter<CentralInformationEntity> __insertionAdapterOfCentralInformationEntity;

  // Shared by both binding adapters and both read callables, so stored and loaded firmwares pass
  // through the same JSON mapping in column 14.
  private final FirmwaresConverter __firmwaresConverter = new FirmwaresConverter();

  // Adapter for delete, which matches only on the id of the given entity.
  private final EntityDeletionOrUpdateAdapter<CentralInformationEntity> __deletionAdapterOfCentralInformationEntity;

  // Adapter for update, binding every column plus the id a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<CentralInformationEntity> __updateAdapterOfCentralInformationEntity;

  // Pooled statement for deleteAll; it must be acquired before use and released afterwards so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CentralInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCentralInformationEntity = new EntityInsertionAdapter<CentralInformationEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row with an existing id overwrite the old one instead of
        // failing. nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid: an
        // entity with id 0 gets a fresh id, one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `central_information` (`system_id`,`plug_rtc`,`plug_gsm`,`plug_adsl`,`has_io`,`has_plug`,`parameter_gsm_saved`,`can_inhibit`,`anomaly_main_power_supply_alert`,`anomaly_secondary_power_supply_alert`,`anomaly_default_media_alert`,`anomaly_auto_protection_mechanical_alert`,`anomaly_auto_protection_wired_alert`,`firmwares`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CentralInformationEntity entity) {
        // Values are bound in the same order as the column list above. Booleans become 1 or 0
        // because SQLite has no boolean type, and the readers turn them back with a non-zero test.
        statement.bindLong(1, entity.getSystemId());
        final int _tmp = entity.getPlugRtc() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getPlugGSM() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getPlugADSL() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getHasIO() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.getHasPlug() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5 = entity.getParameterGsmSaved() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6 = entity.getCanInhibit() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        final int _tmp_7 = entity.getAnomalyMainPowerSupplyAlert() ? 1 : 0;
        statement.bindLong(9, _tmp_7);
        final int _tmp_8 = entity.getAnomalySecondaryPowerSupplyAlert() ? 1 : 0;
        statement.bindLong(10, _tmp_8);
        final int _tmp_9 = entity.getAnomalyDefaultMediaAlert() ? 1 : 0;
        statement.bindLong(11, _tmp_9);
        final int _tmp_10 = entity.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        statement.bindLong(12, _tmp_10);
        final int _tmp_11 = entity.getAnomalyAutoProtectionWiredAlert() ? 1 : 0;
        statement.bindLong(13, _tmp_11);
        // A null result from the converter is bound as SQL NULL rather than passed to bindString.
        final String _tmp_12 = __firmwaresConverter.toJson(entity.getFirmwares());
        if (_tmp_12 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_12);
        }
        // The id fills the last placeholder, the one wrapped in nullif, so an id of 0 is stored as
        // a newly assigned key.
        statement.bindLong(15, entity.getId());
      }
    };
    this.__deletionAdapterOfCentralInformationEntity = new EntityDeletionOrUpdateAdapter<CentralInformationEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key matters; the other fields of the passed entity are ignored, and an
        // id with no row deletes nothing without error.
        return "DELETE FROM `central_information` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CentralInformationEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCentralInformationEntity = new EntityDeletionOrUpdateAdapter<CentralInformationEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw, which rolls back the surrounding
        // transaction. The row is found by id, and id is also written back in SET with the same
        // value. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `central_information` SET `system_id` = ?,`plug_rtc` = ?,`plug_gsm` = ?,`plug_adsl` = ?,`has_io` = ?,`has_plug` = ?,`parameter_gsm_saved` = ?,`can_inhibit` = ?,`anomaly_main_power_supply_alert` = ?,`anomaly_secondary_power_supply_alert` = ?,`anomaly_default_media_alert` = ?,`anomaly_auto_protection_mechanical_alert` = ?,`anomaly_auto_protection_wired_alert` = ?,`firmwares` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CentralInformationEntity entity) {
        statement.bindLong(1, entity.getSystemId());
        final int _tmp = entity.getPlugRtc() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getPlugGSM() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getPlugADSL() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getHasIO() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4 = entity.getHasPlug() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5 = entity.getParameterGsmSaved() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6 = entity.getCanInhibit() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        final int _tmp_7 = entity.getAnomalyMainPowerSupplyAlert() ? 1 : 0;
        statement.bindLong(9, _tmp_7);
        final int _tmp_8 = entity.getAnomalySecondaryPowerSupplyAlert() ? 1 : 0;
        statement.bindLong(10, _tmp_8);
        final int _tmp_9 = entity.getAnomalyDefaultMediaAlert() ? 1 : 0;
        statement.bindLong(11, _tmp_9);
        final int _tmp_10 = entity.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        statement.bindLong(12, _tmp_10);
        final int _tmp_11 = entity.getAnomalyAutoProtectionWiredAlert() ? 1 : 0;
        statement.bindLong(13, _tmp_11);
        final String _tmp_12 = __firmwaresConverter.toJson(entity.getFirmwares());
        if (_tmp_12 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_12);
        }
        // Placeholder 15 is the id in the SET list; 16 below is the id in the WHERE clause.
        statement.bindLong(15, entity.getId());
        statement.bindLong(16, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM central_information";
        return _query;
      }
    };
  }

  // All given entities are written in one transaction, so a failure on any of them rolls back the
  // whole batch. An empty array opens and commits a transaction that writes nothing.
  @Override
  public void insert(final CentralInformationEntity... centralInformationEntities) {
    // Fails fast if the thread is inside a suspending Room transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCentralInformationEntity.insert(centralInformationEntities);
      // Without this mark, endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception, so the transaction never stays open after an insert
      // error.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CentralInformationEntity centralInformationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns the number of rows affected, which is discarded here.
      __deletionAdapterOfCentralInformationEntity.handle(centralInformationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CentralInformationEntity centralInformationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert, so a constraint failure leaves the table unchanged.
      __updateAdapterOfCentralInformationEntity.handle(centralInformationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is taken before the transaction opens and given back only after it has
    // ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally block so the statement returns to the pool even when the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<CentralInformationEntity> getCentralBySystemId(final int systemId) {
    // Same query as getBySystemId below; the two differ only in how the result is observed.
    final String _sql = "SELECT * FROM central_information WHERE system_id = ?";
    // Takes a pooled query with room for one argument; it is bound once here and reused by every
    // re-query the LiveData triggers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The callable runs again whenever central_information is invalidated while the LiveData is
    // active. The false argument means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"central_information"}, false, new Callable<CentralInformationEntity>() {
      @Override
      public CentralInformationEntity call() throws Exception {
        // Runs the bound query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name; getColumnIndexOrThrow throws if a column is missing, as
          // when the table schema does not match the entity.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfPlugRtc = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_rtc");
          final int _cursorIndexOfPlugGSM = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_gsm");
          final int _cursorIndexOfPlugADSL = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_adsl");
          final int _cursorIndexOfHasIO = CursorUtil.getColumnIndexOrThrow(_cursor, "has_io");
          final int _cursorIndexOfHasPlug = CursorUtil.getColumnIndexOrThrow(_cursor, "has_plug");
          final int _cursorIndexOfParameterGsmSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter_gsm_saved");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfAnomalyMainPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_main_power_supply_alert");
          final int _cursorIndexOfAnomalySecondaryPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_secondary_power_supply_alert");
          final int _cursorIndexOfAnomalyDefaultMediaAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_default_media_alert");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyAutoProtectionWiredAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_wired_alert");
          final int _cursorIndexOfFirmwares = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwares");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final CentralInformationEntity _result;
          // Only the first row is mapped. If several rows share this system_id the rest are
          // ignored, and no match yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final boolean _tmpPlugRtc;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlugRtc);
            // Any non-zero stored value counts as true, matching the 1 or 0 written by the
            // adapters.
            _tmpPlugRtc = _tmp != 0;
            final boolean _tmpPlugGSM;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlugGSM);
            _tmpPlugGSM = _tmp_1 != 0;
            final boolean _tmpPlugADSL;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPlugADSL);
            _tmpPlugADSL = _tmp_2 != 0;
            final boolean _tmpHasIO;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasIO);
            _tmpHasIO = _tmp_3 != 0;
            final boolean _tmpHasPlug;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasPlug);
            _tmpHasPlug = _tmp_4 != 0;
            final boolean _tmpParameterGsmSaved;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfParameterGsmSaved);
            _tmpParameterGsmSaved = _tmp_5 != 0;
            final boolean _tmpCanInhibit;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCanInhibit);
            _tmpCanInhibit = _tmp_6 != 0;
            final boolean _tmpAnomalyMainPowerSupplyAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyMainPowerSupplyAlert);
            _tmpAnomalyMainPowerSupplyAlert = _tmp_7 != 0;
            final boolean _tmpAnomalySecondaryPowerSupplyAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalySecondaryPowerSupplyAlert);
            _tmpAnomalySecondaryPowerSupplyAlert = _tmp_8 != 0;
            final boolean _tmpAnomalyDefaultMediaAlert;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAnomalyDefaultMediaAlert);
            _tmpAnomalyDefaultMediaAlert = _tmp_9 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_10 != 0;
            final boolean _tmpAnomalyAutoProtectionWiredAlert;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionWiredAlert);
            _tmpAnomalyAutoProtectionWiredAlert = _tmp_11 != 0;
            final Firmwares _tmpFirmwares;
            final String _tmp_12;
            // A NULL column is handed to the converter as null; what Firmwares value that becomes
            // is up to the converter.
            if (_cursor.isNull(_cursorIndexOfFirmwares)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfFirmwares);
            }
            _tmpFirmwares = __firmwaresConverter.toFirmwares(_tmp_12);
            // The id is not a constructor argument, so it is set on the new entity afterwards.
            _result = new CentralInformationEntity(_tmpSystemId,_tmpPlugRtc,_tmpPlugGSM,_tmpPlugADSL,_tmpHasIO,_tmpHasPlug,_tmpParameterGsmSaved,_tmpCanInhibit,_tmpAnomalyMainPowerSupplyAlert,_tmpAnomalySecondaryPowerSupplyAlert,_tmpAnomalyDefaultMediaAlert,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyAutoProtectionWiredAlert,_tmpFirmwares);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query outlives each call, so it is only given back to the pool when the
        // callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CentralInformationEntity> getBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM central_information WHERE system_id = ?";
    // Bound once and reused for every emission of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The false argument means the query runs outside a transaction; the table array is what the
    // invalidation tracker watches to trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"central_information"}, new Callable<CentralInformationEntity>() {
      @Override
      public CentralInformationEntity call() throws Exception {
        // Mapping below repeats the LiveData callable: column lookup by name, first row only, 1 or
        // 0 to boolean, firmwares through the converter, and null when no row matches.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfPlugRtc = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_rtc");
          final int _cursorIndexOfPlugGSM = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_gsm");
          final int _cursorIndexOfPlugADSL = CursorUtil.getColumnIndexOrThrow(_cursor, "plug_adsl");
          final int _cursorIndexOfHasIO = CursorUtil.getColumnIndexOrThrow(_cursor, "has_io");
          final int _cursorIndexOfHasPlug = CursorUtil.getColumnIndexOrThrow(_cursor, "has_plug");
          final int _cursorIndexOfParameterGsmSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter_gsm_saved");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfAnomalyMainPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_main_power_supply_alert");
          final int _cursorIndexOfAnomalySecondaryPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_secondary_power_supply_alert");
          final int _cursorIndexOfAnomalyDefaultMediaAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_default_media_alert");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyAutoProtectionWiredAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_wired_alert");
          final int _cursorIndexOfFirmwares = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwares");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final CentralInformationEntity _result;
          // A missing row makes the Flow emit null rather than complete or throw.
          if (_cursor.moveToFirst()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final boolean _tmpPlugRtc;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlugRtc);
            _tmpPlugRtc = _tmp != 0;
            final boolean _tmpPlugGSM;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlugGSM);
            _tmpPlugGSM = _tmp_1 != 0;
            final boolean _tmpPlugADSL;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPlugADSL);
            _tmpPlugADSL = _tmp_2 != 0;
            final boolean _tmpHasIO;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasIO);
            _tmpHasIO = _tmp_3 != 0;
            final boolean _tmpHasPlug;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasPlug);
            _tmpHasPlug = _tmp_4 != 0;
            final boolean _tmpParameterGsmSaved;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfParameterGsmSaved);
            _tmpParameterGsmSaved = _tmp_5 != 0;
            final boolean _tmpCanInhibit;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCanInhibit);
            _tmpCanInhibit = _tmp_6 != 0;
            final boolean _tmpAnomalyMainPowerSupplyAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyMainPowerSupplyAlert);
            _tmpAnomalyMainPowerSupplyAlert = _tmp_7 != 0;
            final boolean _tmpAnomalySecondaryPowerSupplyAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalySecondaryPowerSupplyAlert);
            _tmpAnomalySecondaryPowerSupplyAlert = _tmp_8 != 0;
            final boolean _tmpAnomalyDefaultMediaAlert;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfAnomalyDefaultMediaAlert);
            _tmpAnomalyDefaultMediaAlert = _tmp_9 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_10 != 0;
            final boolean _tmpAnomalyAutoProtectionWiredAlert;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionWiredAlert);
            _tmpAnomalyAutoProtectionWiredAlert = _tmp_11 != 0;
            final Firmwares _tmpFirmwares;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfFirmwares)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfFirmwares);
            }
            _tmpFirmwares = __firmwaresConverter.toFirmwares(_tmp_12);
            _result = new CentralInformationEntity(_tmpSystemId,_tmpPlugRtc,_tmpPlugGSM,_tmpPlugADSL,_tmpHasIO,_tmpHasPlug,_tmpParameterGsmSaved,_tmpCanInhibit,_tmpAnomalyMainPowerSupplyAlert,_tmpAnomalySecondaryPowerSupplyAlert,_tmpAnomalyDefaultMediaAlert,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyAutoProtectionWiredAlert,_tmpFirmwares);
            // The id is set after construction, as in the LiveData version.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping fails, so each emission leaves no cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage collected, since every emission
        // shares it.
        _statement.release();
      }
    });
  }

  // An empty list means no type converter has to be supplied from outside; FirmwaresConverter is
  // created directly in its field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
