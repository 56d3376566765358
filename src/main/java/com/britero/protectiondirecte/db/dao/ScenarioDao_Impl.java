/*
 * Maps ScenarioEntity objects to rows of the `scenario` table through Room. Whole-entity insert
 * and update share __bindScenario, which ties their column orders together, while three shared
 * statements cover the narrow writes: setting isActionPending, deleting one id, and clearing the
 * table. Both reads bind their arguments once and return Flows that rerun whenever `scenario`
 * changes, building each entity through __readScenario. Actions pass through
 * ScenarioActionConverter in both directions, and the trigger type goes through the two private
 * enum methods at the end, which must accept the same set of names.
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

import com.britero.protectiondirecte.db.converter.ScenarioActionConverter;
import com.britero.protectiondirecte.db.entity.ScenarioEntity;
import com.britero.protectiondirecte.domain.scenario.ScenarioAction;
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of ScenarioDao for the `scenario` table, keyed by the scenario id.
 * The actions are kept as one JSON text column, the trigger type as its constant name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioDao_Impl extends ScenarioDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScenarioEntity> __insertionAdapterOfScenarioEntity;

  // Used by __bindScenario to encode the action list and by __readScenario to decode it.
  private final ScenarioActionConverter __scenarioActionConverter = new ScenarioActionConverter();

  private final EntityDeletionOrUpdateAdapter<ScenarioEntity> __deletionAdapterOfScenarioEntity;

  private final EntityDeletionOrUpdateAdapter<ScenarioEntity> __updateAdapterOfScenarioEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateScenario;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScenarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id is bound as given, with no nullif, so each insert creates a row with that exact id
    // or, through OR REPLACE, overwrites the row already holding it.
    this.__insertionAdapterOfScenarioEntity = new EntityInsertionAdapter<ScenarioEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenario` (`id`,`system_id`,`name`,`actions`,`isActive`,`triggerType`,`isActionPending`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioEntity value) {
        __bindScenario(stmt, value);
      }
    };
    this.__deletionAdapterOfScenarioEntity = new EntityDeletionOrUpdateAdapter<ScenarioEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenario` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScenarioEntity = new EntityDeletionOrUpdateAdapter<ScenarioEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list keeps the insert's column order, which is what lets both adapters share
        // __bindScenario for parameters 1 to 7.
        return "UPDATE OR ABORT `scenario` SET `id` = ?,`system_id` = ?,`name` = ?,`actions` = ?,`isActive` = ?,`triggerType` = ?,`isActionPending` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioEntity value) {
        __bindScenario(stmt, value);
        // Parameter 8 is the WHERE key, so update(obj) rewrites the row with obj's id and changes
        // nothing if no row has it.
        stmt.bindLong(8, value.getId());
      }
    };
    // Backs updateScenario; only isActionPending is written and every other column keeps its
    // value.
    this.__preparedStmtOfUpdateScenario = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE scenario SET isActionPending = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scenario WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scenario";
        return _query;
      }
    };
  }

  // Binds the seven columns in the order of the insert column list; update adds the key at 8.
  private void __bindScenario(final SupportSQLiteStatement stmt, final ScenarioEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getSystemId());
    // A null name is stored as SQL NULL.
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    final String _tmp;
    // The whole action list is encoded into one text value; a null result is stored as SQL NULL.
    _tmp = __scenarioActionConverter.scenarioActionsToString(value.getActions());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    final int _tmp_1;
    // Booleans go in as 1 or 0 and are read back as nonzero is true.
    _tmp_1 = value.isActive() ? 1 : 0;
    stmt.bindLong(5, _tmp_1);
    // A null trigger type is stored as SQL NULL; any other value goes through the name mapping
    // below.
    if (value.getTriggerType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, __ScenarioTriggerType_enumToString(value.getTriggerType()));
    }
    final int _tmp_2;
    _tmp_2 = value.isActionPending() ? 1 : 0;
    stmt.bindLong(7, _tmp_2);
  }

  @Override
  public void insert(final ScenarioEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in this one transaction, so a failure on any of them keeps none.
      __insertionAdapterOfScenarioEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScenarioEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScenarioEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScenarioEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws out of handle, the transaction ends without being
      // marked successful, and nothing from this call is kept.
      __updateAdapterOfScenarioEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Arguments are bound before the transaction begins; updateScenario(3, true) runs SET
  // isActionPending = 1 WHERE id = 3, and an id matching no row changes nothing.
  @Override
  public void updateScenario(final int id, final boolean isActionPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScenario.acquire();
    int _argIndex = 1;
    final int _tmp = isActionPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement is handed back even if the update throws.
      __preparedStmtOfUpdateScenario.release(_stmt);
    }
  }

  // Deletes by key alone, so the caller needs no entity; a missing id deletes nothing and raises
  // no error.
  @Override
  public void deleteById(final int scenarioId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scenarioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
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

  // Only rows of the given system are returned; in ascending order SQLite puts NULL names before
  // all others, so unnamed scenarios come first. Each emission is a new list.
  @Override
  public Flow<List<ScenarioEntity>> getScenarios(final int systemId) {
    // The table has no group column, so scenarios are sorted by name alone.
    final String _sql = "SELECT * FROM scenario WHERE system_id = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"scenario"}, new Callable<List<ScenarioEntity>>() {
      @Override
      public List<ScenarioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from getCount, so the list need not grow while it fills.
          final List<ScenarioEntity> _result = new ArrayList<ScenarioEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__readScenario(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is finalized, because every rerun of call() reuses this
        // bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ScenarioEntity> getById(final int id) {
    // Only the first row under the cursor is read, so at most one entity is emitted per run.
    final String _sql = "SELECT * FROM scenario WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"scenario"}, new Callable<ScenarioEntity>() {
      @Override
      public ScenarioEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ScenarioEntity _result;
          // Emits null while no scenario has this id.
          if(_cursor.moveToFirst()) {
            _result = __readScenario(_cursor);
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
        _statement.release();
      }
    });
  }

  // Reads the row under the cursor; columns are found by name because the queries use SELECT *.
  private ScenarioEntity __readScenario(final Cursor _cursor) {
    // The indexes are resolved on each call, so in getScenarios they are looked up again for every
    // row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final int _cursorIndexOfTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerType");
    final int _cursorIndexOfIsActionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isActionPending");
    final int _tmpId;
    _tmpId = _cursor.getInt(_cursorIndexOfId);
    final int _tmpSystemId;
    _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
    final String _tmpName;
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final List<ScenarioAction> _tmpActions;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfActions)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfActions);
    }
    // The actions column may be NULL; the converter then receives null and decides what list to
    // return.
    _tmpActions = __scenarioActionConverter.stringToScenarioActions(_tmp);
    final boolean _tmpIsActive;
    final int _tmp_1;
    _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
    _tmpIsActive = _tmp_1 != 0;
    final ScenarioTriggerType _tmpTriggerType;
    // The text has no isNull check before getString; text that is not one of the four names makes
    // the mapping throw IllegalArgumentException, which ends the run of call() with that
    // exception.
    _tmpTriggerType = __ScenarioTriggerType_stringToEnum(_cursor.getString(_cursorIndexOfTriggerType));
    final boolean _tmpIsActionPending;
    final int _tmp_2;
    _tmp_2 = _cursor.getInt(_cursorIndexOfIsActionPending);
    _tmpIsActionPending = _tmp_2 != 0;
    // Constructor arguments follow the table's column order, with the id first.
    return new ScenarioEntity(_tmpId,_tmpSystemId,_tmpName,_tmpActions,_tmpIsActive,_tmpTriggerType,_tmpIsActionPending);
  }

  // ScenarioActionConverter is created directly in this class, so none has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores each constant as its exact name; must stay in step with __ScenarioTriggerType_stringToEnum.
  private String __ScenarioTriggerType_enumToString(final ScenarioTriggerType _value) {
    // Null passes straight through as null.
    if (_value == null) {
      return null;
    } else switch (_value) {
      case AUTOFIRE: {
        return "AUTOFIRE";
      }
      case AUTOINTRUSION: {
        return "AUTOINTRUSION";
      }
      case MANUAL: {
        return "MANUAL";
      }
      case UNDEFINED: {
        return "UNDEFINED";
      }
      // A constant with no case here throws IllegalArgumentException, so a new ScenarioTriggerType
      // constant needs a case in both this method and __ScenarioTriggerType_stringToEnum before it
      // can be stored.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Inverse of __ScenarioTriggerType_enumToString; the match is exact and case-sensitive, so
  // "manual" throws instead of mapping to MANUAL.
  private ScenarioTriggerType __ScenarioTriggerType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "AUTOFIRE": {
        return ScenarioTriggerType.AUTOFIRE;
      }
      case "AUTOINTRUSION": {
        return ScenarioTriggerType.AUTOINTRUSION;
      }
      case "MANUAL": {
        return ScenarioTriggerType.MANUAL;
      }
      case "UNDEFINED": {
        return ScenarioTriggerType.UNDEFINED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
