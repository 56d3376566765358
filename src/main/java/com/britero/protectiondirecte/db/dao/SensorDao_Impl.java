/*
 * Maps SensorEntity objects to and from rows of the `sensor` SQLite table through Room. The
 * constructor builds three entity adapters (insert-or-replace, delete by `index`, update by
 * `index`) and one shared delete-all statement, all tied to the same RoomDatabase. Each write
 * method runs its adapter inside a transaction on that database and blocks until it ends. The
 * three reads bind a system id or sensor index into a pooled RoomSQLiteQuery and return observable
 * results: two Flows and one LiveData. These rerun the query whenever the `sensor` table is
 * invalidated and decode every column by name into a new SensorEntity. Booleans are stored as 0/1
 * and nullable fields as SQL NULL.
 */
package com.britero.protectiondirecte.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.britero.protectiondirecte.db.entity.SensorEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete SensorDao whose methods all route through the single RoomDatabase passed to the
 * constructor; the suppressed warnings cover raw generic casts and deprecated Room calls used
 * below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorDao_Impl extends SensorDao {
  // Database that every adapter, statement and query in this class is created against; it also
  // owns the transactions and the invalidation tracking that the observable reads rely on.
  private final RoomDatabase __db;

  // Writes all twenty columns in one statement; the bind positions in its bind method must stay in
  // step with the column list in its SQL text.
  private final EntityInsertionAdapter<SensorEntity> __insertionAdapterOfSensorEntity;

  // Removes rows by the entity's `index` value alone; every other field of the passed entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<SensorEntity> __deletionAdapterOfSensorEntity;

  // Rewrites all twenty columns of the row whose `index` matches the entity, binding `index`
  // twice: once as a value and once as the key.
  private final EntityDeletionOrUpdateAdapter<SensorEntity> __updateAdapterOfSensorEntity;

  // Reusable DELETE statement that is borrowed with acquire and must be handed back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter eagerly from the given database. Each adapter only holds SQL text and a
  // bind routine, and nothing touches the table until a DAO method calls one of them.
  public SensorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter; its statement is reused for each entity passed to insert.
    this.__insertionAdapterOfSensorEntity = new EntityInsertionAdapter<SensorEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // constraint deletes that row and takes its place instead of failing. Re-inserting a
        // sensor therefore overwrites it rather than throwing.
        return "INSERT OR REPLACE INTO `sensor` (`system_id`,`index`,`uid`,`group_index`,`group_name`,`type`,`subtype`,`ref_code`,`is_video`,`serial`,`label`,`gamme`,`can_inhibit`,`inhibited`,`anomaly_auto_protection_mechanical_alert`,`anomaly_loop_alert`,`anomaly_mask_alert`,`anomaly_power_supply_alert`,`anomaly_radio_alert`,`anomaly_sensor_alert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 20 in the column order of the SQL above. Nullable object getters go
      // through a null check and bindNull, while primitive getters bind directly.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SensorEntity entity) {
        statement.bindLong(1, entity.getSystemId());
        statement.bindLong(2, entity.getIndex());
        // A null uid is stored as SQL NULL, which the readers turn back into a Java null via
        // isNull rather than an empty string.
        if (entity.getUid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUid());
        }
        // Group index is a boxed Integer, so null has to be checked before unboxing it into
        // bindLong.
        if (entity.getGroupIndex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getGroupIndex());
        }
        if (entity.getGroupName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupName());
        }
        // Type is primitive and has no null branch, so every row gets a numeric value here.
        statement.bindLong(6, entity.getType());
        if (entity.getSubtype() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSubtype());
        }
        if (entity.getRefCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRefCode());
        }
        // SQLite has no boolean type, so flags are stored as integers. A video sensor binds 1
        // here, which is exactly what the `is_video = 1` filter in getVideoSensorsBySystemId
        // matches.
        final int _tmp = entity.isVideo() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getSerial() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSerial());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLabel());
        }
        // Gamme is a primitive int and is always bound as a number.
        statement.bindLong(12, entity.getGamme());
        // The remaining flags use the same 1/0 encoding; readers map any nonzero value back to
        // true.
        final int _tmp_1 = entity.getCanInhibit() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.getInhibited() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        final int _tmp_4 = entity.getAnomalyLoopAlert() ? 1 : 0;
        statement.bindLong(16, _tmp_4);
        final int _tmp_5 = entity.getAnomalyMaskAlert() ? 1 : 0;
        statement.bindLong(17, _tmp_5);
        final int _tmp_6 = entity.getAnomalyPowerSupplyAlert() ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        final int _tmp_7 = entity.getAnomalyRadioAlert() ? 1 : 0;
        statement.bindLong(19, _tmp_7);
        final int _tmp_8 = entity.getAnomalySensorAlert() ? 1 : 0;
        statement.bindLong(20, _tmp_8);
      }
    };
    // Delete adapter; handle runs its statement once per entity.
    this.__deletionAdapterOfSensorEntity = new EntityDeletionOrUpdateAdapter<SensorEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on `index` only, so deleting an entity with index 7 removes the row with index 7
        // even if its system_id differs from the entity's.
        return "DELETE FROM `sensor` WHERE `index` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SensorEntity entity) {
        // The single placeholder receives the entity's index; no other field affects which row
        // goes.
        statement.bindLong(1, entity.getIndex());
      }
    };
    // Update adapter; nothing changes when no row has the entity's index.
    this.__updateAdapterOfSensorEntity = new EntityDeletionOrUpdateAdapter<SensorEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an exception, which
        // propagates out of update and rolls back its transaction.
        return "UPDATE OR ABORT `sensor` SET `system_id` = ?,`index` = ?,`uid` = ?,`group_index` = ?,`group_name` = ?,`type` = ?,`subtype` = ?,`ref_code` = ?,`is_video` = ?,`serial` = ?,`label` = ?,`gamme` = ?,`can_inhibit` = ?,`inhibited` = ?,`anomaly_auto_protection_mechanical_alert` = ?,`anomaly_loop_alert` = ?,`anomaly_mask_alert` = ?,`anomaly_power_supply_alert` = ?,`anomaly_radio_alert` = ?,`anomaly_sensor_alert` = ? WHERE `index` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final SensorEntity entity) {
        // Positions 1 to 20 are bound exactly as in the insert adapter, so both adapters need the
        // same edits when a column changes.
        statement.bindLong(1, entity.getSystemId());
        statement.bindLong(2, entity.getIndex());
        if (entity.getUid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUid());
        }
        if (entity.getGroupIndex() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getGroupIndex());
        }
        if (entity.getGroupName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupName());
        }
        statement.bindLong(6, entity.getType());
        if (entity.getSubtype() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSubtype());
        }
        if (entity.getRefCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRefCode());
        }
        final int _tmp = entity.isVideo() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getSerial() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSerial());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLabel());
        }
        statement.bindLong(12, entity.getGamme());
        final int _tmp_1 = entity.getCanInhibit() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.getInhibited() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getAnomalyAutoProtectionMechanicalAlert() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        final int _tmp_4 = entity.getAnomalyLoopAlert() ? 1 : 0;
        statement.bindLong(16, _tmp_4);
        final int _tmp_5 = entity.getAnomalyMaskAlert() ? 1 : 0;
        statement.bindLong(17, _tmp_5);
        final int _tmp_6 = entity.getAnomalyPowerSupplyAlert() ? 1 : 0;
        statement.bindLong(18, _tmp_6);
        final int _tmp_7 = entity.getAnomalyRadioAlert() ? 1 : 0;
        statement.bindLong(19, _tmp_7);
        final int _tmp_8 = entity.getAnomalySensorAlert() ? 1 : 0;
        statement.bindLong(20, _tmp_8);
        // Position 21 is the WHERE key and equals position 2, so an update can never move a row to
        // a different index; changing a sensor's index needs a delete and an insert.
        statement.bindLong(21, entity.getIndex());
      }
    };
    // Shared statement for deleteAll; acquire and release let repeated calls reuse one compiled
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row goes, for all system ids at once.
        final String _query = "DELETE FROM sensor";
        return _query;
      }
    };
  }

  // Inserts every given entity inside one transaction, so if any bind or insert throws, none of
  // them are kept. An empty argument list commits a transaction that changes nothing.
  @Override
  public void insert(final SensorEntity... obj) {
    // Fails fast if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSensorEntity.insert(obj);
      // Reached only when every insert succeeded; without it, endTransaction below rolls the whole
      // batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, committing or rolling back and freeing the database
      // for other writers.
      __db.endTransaction();
    }
  }

  // Deletes the row keyed by the entity's index; a missing row is not an error.
  @Override
  public void delete(final SensorEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the delete statement and executes it.
      __deletionAdapterOfSensorEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row keyed by the entity's index; if no row has that index, nothing is written
  // and no error is raised.
  @Override
  public void update(final SensorEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure here throws before setTransactionSuccessful, so the transaction is
      // rolled back.
      __updateAdapterOfSensorEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the whole table in one transaction and notifies observers of the `sensor` table.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and given back last, in the finally
    // block, so it returns to the shared pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded; an already empty table is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must follow endTransaction; releasing earlier would let another caller reuse the
      // statement while this one still runs.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Streams the video sensors of one system, emitting a fresh list on collection and again after
  // every write to `sensor`.
  @Override
  public Flow<List<SensorEntity>> getVideoSensorsBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM sensor WHERE system_id = ? AND is_video = 1";
    // Pooled query with one argument slot, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The system id is bound once, when the method is called; every rerun of the flow reuses this
    // same bound query.
    _statement.bindLong(_argIndex, systemId);
    // Not run in a transaction, and watching only `sensor`. A write to that table for any system
    // id, even one outside this filter, triggers a rerun and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sensor"}, new Callable<List<SensorEntity>>() {
      @Override
      @NonNull
      public List<SensorEntity> call() throws Exception {
        // Runs on whatever coroutine context the flow is collected on, without copying the cursor
        // and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the `SELECT *` column order
          // does not matter. A missing column throws IllegalArgumentException instead of reading
          // the wrong field.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "group_index");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyLoopAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_loop_alert");
          final int _cursorIndexOfAnomalyMaskAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_mask_alert");
          final int _cursorIndexOfAnomalyPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_power_supply_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          final int _cursorIndexOfAnomalySensorAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_sensor_alert");
          // Presized to the row count; zero matching rows yields an empty list, never null.
          final List<SensorEntity> _result = new ArrayList<SensorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SensorEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpUid;
            // Nullable columns are checked with isNull first so that SQL NULL becomes Java null
            // instead of a default such as 0.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final Integer _tmpGroupIndex;
            if (_cursor.isNull(_cursorIndexOfGroupIndex)) {
              _tmpGroupIndex = null;
            } else {
              // Boxed Integer here because group_index may be NULL, unlike the primitive ints
              // above.
              _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final boolean _tmpIsVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
            // Any nonzero stored value counts as true, so a row holding 2 still reads as a video
            // sensor. The filter in the SQL above, however, matches only exactly 1.
            _tmpIsVideo = _tmp != 0;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpGamme;
            _tmpGamme = _cursor.getInt(_cursorIndexOfGamme);
            final boolean _tmpCanInhibit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanInhibit);
            _tmpCanInhibit = _tmp_1 != 0;
            final boolean _tmpInhibited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInhibited);
            _tmpInhibited = _tmp_2 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_3 != 0;
            final boolean _tmpAnomalyLoopAlert;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAnomalyLoopAlert);
            _tmpAnomalyLoopAlert = _tmp_4 != 0;
            final boolean _tmpAnomalyMaskAlert;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAnomalyMaskAlert);
            _tmpAnomalyMaskAlert = _tmp_5 != 0;
            final boolean _tmpAnomalyPowerSupplyAlert;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAnomalyPowerSupplyAlert);
            _tmpAnomalyPowerSupplyAlert = _tmp_6 != 0;
            final boolean _tmpAnomalyRadioAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyRadioAlert);
            _tmpAnomalyRadioAlert = _tmp_7 != 0;
            final boolean _tmpAnomalySensorAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalySensorAlert);
            _tmpAnomalySensorAlert = _tmp_8 != 0;
            // Argument order must match SensorEntity's constructor parameter order; same-typed
            // neighbours such as the boolean flags would silently swap if reordered.
            _item = new SensorEntity(_tmpSystemId,_tmpIndex,_tmpUid,_tmpGroupIndex,_tmpGroupName,_tmpType,_tmpSubtype,_tmpRefCode,_tmpIsVideo,_tmpSerial,_tmpLabel,_tmpGamme,_tmpCanInhibit,_tmpInhibited,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyLoopAlert,_tmpAnomalyMaskAlert,_tmpAnomalyPowerSupplyAlert,_tmpAnomalyRadioAlert,_tmpAnomalySensorAlert);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after every run, including when decoding throws, so repeated emissions do not
          // leak cursors.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage collected, because every
      // rerun of the flow still needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData variant listing every sensor of one system, video or not; it queries while observed
  // and again whenever `sensor` is invalidated.
  @Override
  public LiveData<List<SensorEntity>> getSensorsBySystemId(final int systemId) {
    // Same as the video query without the `is_video` filter, so a system with both kinds returns
    // both.
    final String _sql = "SELECT * FROM sensor WHERE system_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is fixed at call time; another system needs a new call and a new LiveData.
    _statement.bindLong(_argIndex, systemId);
    // The invalidation tracker runs the callable off the main thread when the LiveData becomes
    // active, and again after writes to `sensor` while it has observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sensor"}, false, new Callable<List<SensorEntity>>() {
      @Override
      @NonNull
      public List<SensorEntity> call() throws Exception {
        // Each evaluation opens its own cursor over the single bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "group_index");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyLoopAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_loop_alert");
          final int _cursorIndexOfAnomalyMaskAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_mask_alert");
          final int _cursorIndexOfAnomalyPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_power_supply_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          final int _cursorIndexOfAnomalySensorAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_sensor_alert");
          // An empty result posts an empty list rather than null.
          final List<SensorEntity> _result = new ArrayList<SensorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SensorEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final Integer _tmpGroupIndex;
            if (_cursor.isNull(_cursorIndexOfGroupIndex)) {
              _tmpGroupIndex = null;
            } else {
              _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final boolean _tmpIsVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
            _tmpIsVideo = _tmp != 0;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpGamme;
            _tmpGamme = _cursor.getInt(_cursorIndexOfGamme);
            final boolean _tmpCanInhibit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanInhibit);
            _tmpCanInhibit = _tmp_1 != 0;
            final boolean _tmpInhibited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInhibited);
            _tmpInhibited = _tmp_2 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_3 != 0;
            final boolean _tmpAnomalyLoopAlert;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAnomalyLoopAlert);
            _tmpAnomalyLoopAlert = _tmp_4 != 0;
            final boolean _tmpAnomalyMaskAlert;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAnomalyMaskAlert);
            _tmpAnomalyMaskAlert = _tmp_5 != 0;
            final boolean _tmpAnomalyPowerSupplyAlert;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAnomalyPowerSupplyAlert);
            _tmpAnomalyPowerSupplyAlert = _tmp_6 != 0;
            final boolean _tmpAnomalyRadioAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyRadioAlert);
            _tmpAnomalyRadioAlert = _tmp_7 != 0;
            final boolean _tmpAnomalySensorAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalySensorAlert);
            _tmpAnomalySensorAlert = _tmp_8 != 0;
            // Built through the same constructor argument order as the flow variant above; both
            // must change together with SensorEntity.
            _item = new SensorEntity(_tmpSystemId,_tmpIndex,_tmpUid,_tmpGroupIndex,_tmpGroupName,_tmpType,_tmpSubtype,_tmpRefCode,_tmpIsVideo,_tmpSerial,_tmpLabel,_tmpGamme,_tmpCanInhibit,_tmpInhibited,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyLoopAlert,_tmpAnomalyMaskAlert,_tmpAnomalyPowerSupplyAlert,_tmpAnomalyRadioAlert,_tmpAnomalySensorAlert);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a decoding error still frees the cursor before the exception
          // reaches the tracker.
          _cursor.close();
        }
      }

      // Returns the shared query to Room's pool once the LiveData's callable is no longer
      // reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the sensor with one index, or null when no row has it. It re-emits after every write
  // to `sensor`, not only writes to this row.
  @Override
  public Flow<SensorEntity> getSensorByIndex(final int sensorIndex) {
    // `index` is backquoted because it is an SQL keyword; without the quotes the statement would
    // fail to compile.
    final String _sql = "SELECT * FROM sensor WHERE `index` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The sensor index is bound once here and reused by every rerun.
    _statement.bindLong(_argIndex, sensorIndex);
    // Same flow setup as the video query, but the callable returns one entity instead of a list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sensor"}, new Callable<SensorEntity>() {
      @Override
      @Nullable
      public SensorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "group_index");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
          final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfGamme = CursorUtil.getColumnIndexOrThrow(_cursor, "gamme");
          final int _cursorIndexOfCanInhibit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_inhibit");
          final int _cursorIndexOfInhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "inhibited");
          final int _cursorIndexOfAnomalyAutoProtectionMechanicalAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_auto_protection_mechanical_alert");
          final int _cursorIndexOfAnomalyLoopAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_loop_alert");
          final int _cursorIndexOfAnomalyMaskAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_mask_alert");
          final int _cursorIndexOfAnomalyPowerSupplyAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_power_supply_alert");
          final int _cursorIndexOfAnomalyRadioAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_radio_alert");
          final int _cursorIndexOfAnomalySensorAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "anomaly_sensor_alert");
          final SensorEntity _result;
          // Only the first row is decoded; if several rows shared an index, the rest would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final Integer _tmpGroupIndex;
            if (_cursor.isNull(_cursorIndexOfGroupIndex)) {
              _tmpGroupIndex = null;
            } else {
              _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpSubtype;
            if (_cursor.isNull(_cursorIndexOfSubtype)) {
              _tmpSubtype = null;
            } else {
              _tmpSubtype = _cursor.getInt(_cursorIndexOfSubtype);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final boolean _tmpIsVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVideo);
            _tmpIsVideo = _tmp != 0;
            final String _tmpSerial;
            if (_cursor.isNull(_cursorIndexOfSerial)) {
              _tmpSerial = null;
            } else {
              _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpGamme;
            _tmpGamme = _cursor.getInt(_cursorIndexOfGamme);
            final boolean _tmpCanInhibit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanInhibit);
            _tmpCanInhibit = _tmp_1 != 0;
            final boolean _tmpInhibited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInhibited);
            _tmpInhibited = _tmp_2 != 0;
            final boolean _tmpAnomalyAutoProtectionMechanicalAlert;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnomalyAutoProtectionMechanicalAlert);
            _tmpAnomalyAutoProtectionMechanicalAlert = _tmp_3 != 0;
            final boolean _tmpAnomalyLoopAlert;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAnomalyLoopAlert);
            _tmpAnomalyLoopAlert = _tmp_4 != 0;
            final boolean _tmpAnomalyMaskAlert;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAnomalyMaskAlert);
            _tmpAnomalyMaskAlert = _tmp_5 != 0;
            final boolean _tmpAnomalyPowerSupplyAlert;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAnomalyPowerSupplyAlert);
            _tmpAnomalyPowerSupplyAlert = _tmp_6 != 0;
            final boolean _tmpAnomalyRadioAlert;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAnomalyRadioAlert);
            _tmpAnomalyRadioAlert = _tmp_7 != 0;
            final boolean _tmpAnomalySensorAlert;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAnomalySensorAlert);
            _tmpAnomalySensorAlert = _tmp_8 != 0;
            // Same column decoding as the list queries, done for the single row only.
            _result = new SensorEntity(_tmpSystemId,_tmpIndex,_tmpUid,_tmpGroupIndex,_tmpGroupName,_tmpType,_tmpSubtype,_tmpRefCode,_tmpIsVideo,_tmpSerial,_tmpLabel,_tmpGamme,_tmpCanInhibit,_tmpInhibited,_tmpAnomalyAutoProtectionMechanicalAlert,_tmpAnomalyLoopAlert,_tmpAnomalyMaskAlert,_tmpAnomalyPowerSupplyAlert,_tmpAnomalyRadioAlert,_tmpAnomalySensorAlert);
          } else {
            // No row yields null, so collectors receive null after the sensor is deleted despite
            // the non-null Flow element type.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when this single-row callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps to an int, Integer, String or 0/1 boolean, which Room handles
  // without any type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
