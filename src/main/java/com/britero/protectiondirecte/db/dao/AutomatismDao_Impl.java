/*
 * Stores AutomatismEntity rows in the `automatism` table and reads them back as coroutine Flows.
 * The constructor prepares four reusable write statements: insert-or-replace, delete by id, update
 * by id and delete-all. Each write method runs its statement inside a transaction on __db. The
 * read methods bind their parameter once and pass a Callable to CoroutinesRoom.createFlow, which
 * runs the query again after every write to the table and maps each cursor row to an entity. Enum
 * columns hold constant names through the private switch helpers, and the command list goes
 * through AutomatismConverter, so the bind order and the read order must both match the column
 * lists in the SQL text.
 */
package com.britero.protectiondirecte.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britero.protectiondirecte.db.converter.AutomatismConverter;
import com.britero.protectiondirecte.db.entity.AutomatismEntity;
import com.britero.protectiondirecte.domain.automatism.AutomatismCategory;
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand;
import com.britero.protectiondirecte.domain.automatism.AutomatismMode;
import com.britero.protectiondirecte.domain.automatism.AutomatismStateType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutomatismDao_Impl extends AutomatismDao {
  // Database that owns the connection, the transactions and the invalidation tracking that every
  // statement and Flow here relies on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AutomatismEntity> __insertionAdapterOfAutomatismEntity;

  // One converter instance serves insert, update and both reads for the available_commands column,
  // so writes and reads use the same text format.
  private final AutomatismConverter __automatismConverter = new AutomatismConverter();

  private final EntityDeletionOrUpdateAdapter<AutomatismEntity> __deletionAdapterOfAutomatismEntity;

  private final EntityDeletionOrUpdateAdapter<AutomatismEntity> __updateAdapterOfAutomatismEntity;

  // Reusable compiled statement for deleteAll. It must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AutomatismDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutomatismEntity = new EntityInsertionAdapter<AutomatismEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // On a constraint conflict, SQLite replaces the existing row instead of failing. bind
        // fills placeholders 1 to 10 in exactly the column order listed here.
        return "INSERT OR REPLACE INTO `automatism` (`system_id`,`id`,`category`,`icon`,`label`,`available_commands`,`is_custom_icon_allowed`,`state_type`,`state_position`,`mode`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AutomatismEntity entity) {
        // system_id is a primitive bound without a null check, so this column always receives a
        // number.
        statement.bindLong(1, entity.getSystemId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(3);
        } else {
          // Enums are stored by constant name, for example SHUTTER becomes the text "SHUTTER". The
          // reverse helper must accept the same names.
          final String _tmp = __AutomatismCategory_enumToString(entity.getCategory());
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLabel());
        }
        // The converter may return null. In that case the column is set to NULL rather than to an
        // empty string.
        final String _tmp_1 = __automatismConverter.automatismCommandsToString(entity.getAvailableCommands());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers treat any
        // nonzero value as true.
        final int _tmp_2 = entity.isCustomIconAllowed() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getStateType() == null) {
          statement.bindNull(8);
        } else {
          final String _tmp_3 = __AutomatismStateType_enumToString(entity.getStateType());
          statement.bindString(8, _tmp_3);
        }
        // statePosition is a nullable Integer. A null value becomes NULL, and the readers turn
        // that back into null, not 0.
        if (entity.getStatePosition() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStatePosition());
        }
        if (entity.getMode() == null) {
          statement.bindNull(10);
        } else {
          final String _tmp_4 = __AutomatismMode_enumToString(entity.getMode());
          statement.bindString(10, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfAutomatismEntity = new EntityDeletionOrUpdateAdapter<AutomatismEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null id binds NULL, and in SQL `id = NULL` is never true, so such an entity deletes no
        // row.
        return "DELETE FROM `automatism` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AutomatismEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfAutomatismEntity = new EntityDeletionOrUpdateAdapter<AutomatismEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If a constraint fails, OR ABORT cancels only this statement. Placeholders 1 to 10 set
        // the columns and placeholder 11 selects the row by its current id.
        return "UPDATE OR ABORT `automatism` SET `system_id` = ?,`id` = ?,`category` = ?,`icon` = ?,`label` = ?,`available_commands` = ?,`is_custom_icon_allowed` = ?,`state_type` = ?,`state_position` = ?,`mode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AutomatismEntity entity) {
        statement.bindLong(1, entity.getSystemId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(3);
        } else {
          final String _tmp = __AutomatismCategory_enumToString(entity.getCategory());
          statement.bindString(3, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLabel());
        }
        final String _tmp_1 = __automatismConverter.automatismCommandsToString(entity.getAvailableCommands());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final int _tmp_2 = entity.isCustomIconAllowed() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getStateType() == null) {
          statement.bindNull(8);
        } else {
          final String _tmp_3 = __AutomatismStateType_enumToString(entity.getStateType());
          statement.bindString(8, _tmp_3);
        }
        if (entity.getStatePosition() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStatePosition());
        }
        if (entity.getMode() == null) {
          statement.bindNull(10);
        } else {
          final String _tmp_4 = __AutomatismMode_enumToString(entity.getMode());
          statement.bindString(10, _tmp_4);
        }
        // The key is bound a second time for the WHERE clause. If no row has this id, the update
        // changes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so this removes the automatisms of every system, not just one.
        final String _query = "DELETE FROM automatism";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AutomatismEntity... automatisms) {
    // Throws if called from inside a suspending transaction, which would otherwise deadlock on the
    // blocking transaction below.
    __db.assertNotSuspendingTransaction();
    // All the varargs entities go in one transaction, so they either all commit or all roll back.
    // An empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAutomatismEntity.insert(automatisms);
      // Must run before endTransaction. If insert throws, this step is skipped and endTransaction
      // rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AutomatismEntity automatismEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id only. Fields other than id in the passed entity have no effect on which row
      // is removed.
      __deletionAdapterOfAutomatismEntity.handle(automatismEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AutomatismEntity automatismEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the entity's id selects the target row. Every other column is overwritten with the
      // entity's values, including nulls.
      __updateAdapterOfAutomatismEntity.handle(automatismEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here. The outer finally returns it even if the transaction
    // throws, so later deleteAll calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<AutomatismEntity>> getAllBySystemId(final int systemId) {
    // Selects every row of one system. Results come back in SQLite's natural order, because there
    // is no ORDER BY.
    final String _sql = "SELECT * FROM `automatism` WHERE system_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flow is created. Every later emission runs the same bound
    // statement again.
    _statement.bindLong(_argIndex, systemId);
    // The only table watched is "automatism". Because of this, a write for any system, not just
    // this one, causes a new query and a new list emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"automatism"}, new Callable<List<AutomatismEntity>>() {
      @Override
      @NonNull
      public List<AutomatismEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // the table lacks a column, which fails the Flow.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfAvailableCommands = CursorUtil.getColumnIndexOrThrow(_cursor, "available_commands");
          final int _cursorIndexOfIsCustomIconAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_icon_allowed");
          final int _cursorIndexOfStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "state_type");
          final int _cursorIndexOfStatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "state_position");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          // The capacity is preset to the row count. A system with no rows emits an empty list,
          // never null.
          final List<AutomatismEntity> _result = new ArrayList<AutomatismEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AutomatismEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AutomatismCategory _tmpCategory;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategory);
            }
            // A NULL category stays null. Text that matches no constant throws
            // IllegalArgumentException and ends the Flow with that error.
            _tmpCategory = __AutomatismCategory_stringToEnum(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final List<AutomatismCommand> _tmpAvailableCommands;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAvailableCommands)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAvailableCommands);
            }
            // The converter is called even when the column is NULL, so it decides what a missing
            // command list becomes.
            _tmpAvailableCommands = __automatismConverter.stringToAutomatismCommands(_tmp_1);
            final boolean _tmpIsCustomIconAllowed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomIconAllowed);
            // Any nonzero stored value counts as true. For example, 1 and 2 both give true, and 0
            // gives false.
            _tmpIsCustomIconAllowed = _tmp_2 != 0;
            final AutomatismStateType _tmpStateType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStateType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStateType);
            }
            _tmpStateType = __AutomatismStateType_stringToEnum(_tmp_3);
            final Integer _tmpStatePosition;
            if (_cursor.isNull(_cursorIndexOfStatePosition)) {
              _tmpStatePosition = null;
            } else {
              _tmpStatePosition = _cursor.getInt(_cursorIndexOfStatePosition);
            }
            final AutomatismMode _tmpMode;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMode);
            }
            _tmpMode = __AutomatismMode_stringToEnum(_tmp_4);
            // The constructor arguments must stay in this order to match AutomatismEntity's
            // parameters. Swapping icon and label would compile but store them the other way
            // round.
            _item = new AutomatismEntity(_tmpSystemId,_tmpId,_tmpCategory,_tmpIcon,_tmpLabel,_tmpAvailableCommands,_tmpIsCustomIconAllowed,_tmpStateType,_tmpStatePosition,_tmpMode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is finalized. The Flow reuses the
        // same statement for every emission, so it cannot be released after a single run.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<AutomatismEntity> getById(final String automatismId) {
    // Looks up one automatism by id. The Flow emits null whenever no row matches.
    final String _sql = "SELECT * FROM `automatism` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since `id = NULL` never matches, this Flow emits only null.
    if (automatismId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, automatismId);
    }
    // Watches the whole table as well, so edits to other automatisms also cause a new query and
    // emission of the same entity.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"automatism"}, new Callable<AutomatismEntity>() {
      @Override
      @Nullable
      public AutomatismEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfAvailableCommands = CursorUtil.getColumnIndexOrThrow(_cursor, "available_commands");
          final int _cursorIndexOfIsCustomIconAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_icon_allowed");
          final int _cursorIndexOfStateType = CursorUtil.getColumnIndexOrThrow(_cursor, "state_type");
          final int _cursorIndexOfStatePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "state_position");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final AutomatismEntity _result;
          // Only the first row is read. If several rows share the id, the rest are ignored; if
          // none match, the else branch yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AutomatismCategory _tmpCategory;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategory);
            }
            _tmpCategory = __AutomatismCategory_stringToEnum(_tmp);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final List<AutomatismCommand> _tmpAvailableCommands;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAvailableCommands)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAvailableCommands);
            }
            _tmpAvailableCommands = __automatismConverter.stringToAutomatismCommands(_tmp_1);
            final boolean _tmpIsCustomIconAllowed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCustomIconAllowed);
            _tmpIsCustomIconAllowed = _tmp_2 != 0;
            final AutomatismStateType _tmpStateType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStateType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStateType);
            }
            _tmpStateType = __AutomatismStateType_stringToEnum(_tmp_3);
            final Integer _tmpStatePosition;
            if (_cursor.isNull(_cursorIndexOfStatePosition)) {
              _tmpStatePosition = null;
            } else {
              _tmpStatePosition = _cursor.getInt(_cursorIndexOfStatePosition);
            }
            final AutomatismMode _tmpMode;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMode);
            }
            _tmpMode = __AutomatismMode_stringToEnum(_tmp_4);
            _result = new AutomatismEntity(_tmpSystemId,_tmpId,_tmpCategory,_tmpIcon,_tmpLabel,_tmpAvailableCommands,_tmpIsCustomIconAllowed,_tmpStateType,_tmpStatePosition,_tmpMode);
          } else {
            // A missing row is a normal outcome that emits null rather than throwing. Collectors
            // must therefore handle null.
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

  // Returns an empty list because AutomatismConverter is created directly in this class, so no
  // converter instance needs to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // A null value passes through as null. The default branch is reached only by a constant that has
  // no case here, and it throws instead of storing an unreadable value.
  private String __AutomatismCategory_enumToString(@Nullable final AutomatismCategory _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case UNKNOWN: return "UNKNOWN";
        case SHUTTER: return "SHUTTER";
        case GARAGE: return "GARAGE";
        case PLUG: return "PLUG";
        case LIGHT: return "LIGHT";
        case GATE: return "GATE";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // State type names are stored as text. "ON" also appears in the mode helper, but the two are
  // written to different columns, so they never clash.
  private String __AutomatismStateType_enumToString(@Nullable final AutomatismStateType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case OFF: return "OFF";
        case ON: return "ON";
        case POSITION: return "POSITION";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // If a mode constant is added without a case here, insert and update throw
  // IllegalArgumentException for any entity that uses it.
  private String __AutomatismMode_enumToString(@Nullable final AutomatismMode _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case PULSE: return "PULSE";
        case SWITCH: return "SWITCH";
        case TIMER: return "TIMER";
        case ON: return "ON";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Matching is exact and case-sensitive, so stored "shutter" would throw rather than map to
  // SHUTTER. Each case must mirror __AutomatismCategory_enumToString.
  private AutomatismCategory __AutomatismCategory_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "UNKNOWN": return AutomatismCategory.UNKNOWN;
        case "SHUTTER": return AutomatismCategory.SHUTTER;
        case "GARAGE": return AutomatismCategory.GARAGE;
        case "PLUG": return AutomatismCategory.PLUG;
        case "LIGHT": return AutomatismCategory.LIGHT;
        case "GATE": return AutomatismCategory.GATE;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // This is the inverse of __AutomatismStateType_enumToString. A NULL column gives null, and any
  // other unlisted text throws while the row is being read.
  private AutomatismStateType __AutomatismStateType_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "OFF": return AutomatismStateType.OFF;
        case "ON": return AutomatismStateType.ON;
        case "POSITION": return AutomatismStateType.POSITION;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // This is the inverse of __AutomatismMode_enumToString. It maps the four stored names back to
  // constants, and an unrecognised name fails the query that is reading it.
  private AutomatismMode __AutomatismMode_stringToEnum(@Nullable final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "PULSE": return AutomatismMode.PULSE;
        case "SWITCH": return AutomatismMode.SWITCH;
        case "TIMER": return AutomatismMode.TIMER;
        case "ON": return AutomatismMode.ON;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
