/*
 * Stores and reads FavoriteEntity rows in the `favorite` table through a RoomDatabase, locating
 * single rows by their integer id. The constructor prepares three entity statements
 * (insert-or-replace, delete by id, update by id) and two shared statements (one retitles a single
 * favorite, one clears the table). Each write method runs inside its own transaction. The two
 * reads return coroutine Flows that re-query whenever `favorite` changes. FavoriteType crosses the
 * database boundary as a string, through one FavoriteTypeConverter instance that the bind methods
 * and both readers share.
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

import com.britero.protectiondirecte.db.converter.FavoriteTypeConverter;
import com.britero.protectiondirecte.db.entity.FavoriteEntity;
import com.britero.protectiondirecte.domain.favorite.FavoriteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl extends FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __updateAdapterOfFavoriteEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The converter turns a FavoriteType into a column string on writes through toString, and back
  // into a FavoriteType on reads through toFavoriteStatus. Whatever it returns for null decides
  // whether the type column ends up NULL.
  private final FavoriteTypeConverter favoriteTypeConverter = new FavoriteTypeConverter();

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id. An entity whose id is still 0 therefore
        // lets SQLite assign the id, if id is the rowid primary key. Any other id, for example 7,
        // is written as given, and OR REPLACE then overwrites a clashing row with id 7.
        return "INSERT OR REPLACE INTO `favorite` (`system_id`,`topaze_id`,`type`,`command`,`favoriteTitle`,`actionId`,`position`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        // Binding order follows the column list. The id goes last, at index 8, because it is the
        // value wrapped by nullif.
        stmt.bindLong(1, value.getSystemId());
        stmt.bindLong(2, value.getTopazeId());
        final String _tmp;
        // A null converter result is bound as SQL NULL, because bindString cannot take null.
        _tmp = favoriteTypeConverter.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getCommand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommand());
        }
        if (value.getFavoriteTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFavoriteTitle());
        }
        if (value.getActionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActionId());
        }
        stmt.bindLong(7, value.getPosition());
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id is used to find the row; all its other fields are ignored.
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, on the row whose id equals parameter 9. If no
        // row has that id, zero rows change and no error is raised.
        return "UPDATE OR ABORT `favorite` SET `system_id` = ?,`topaze_id` = ?,`type` = ?,`command` = ?,`favoriteTitle` = ?,`actionId` = ?,`position` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.getSystemId());
        stmt.bindLong(2, value.getTopazeId());
        final String _tmp;
        _tmp = favoriteTypeConverter.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getCommand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommand());
        }
        if (value.getFavoriteTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFavoriteTitle());
        }
        if (value.getActionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActionId());
        }
        stmt.bindLong(7, value.getPosition());
        stmt.bindLong(8, value.getId());
        // Parameter 9, the WHERE key, repeats the value of parameter 8, so an update never moves a
        // row to another id.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFavoriteTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the title of one favorite. Shared and precompiled, so its two parameters
        // are rebound on every call.
        final String _query = "UPDATE favorite SET favoriteTitle = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteEntity... favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteEntity favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteEntity.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteEntity favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteEntity.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavoriteTitle(final int favoriteId, final String favoriteTitle) {
    // Blocking call, which Room rejects from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteTitle.acquire();
    int _argIndex = 1;
    // A null title binds NULL, which clears the stored title instead of failing.
    if (favoriteTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, favoriteTitle);
    }
    // The placeholder order in the SQL is the title first and then the id. An id that matches no
    // row updates nothing and is not reported.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, favoriteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the shared statement goes back for reuse
      // whether or not the update succeeded.
      __preparedStmtOfUpdateFavoriteTitle.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so a failed delete still returns
    // the statement for reuse.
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
  public Flow<FavoriteEntity> getById(final int favoriteId) {
    final String _sql = "SELECT * FROM favorite where id = ?";
    // Pooled query with one argument slot, filled with favoriteId before the Flow is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favoriteId);
    // The `false` flag means no wrapping transaction. The callable runs when the Flow is collected
    // and again after each change to the `favorite` table, reusing the same bound statement.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"favorite"}, new Callable<FavoriteEntity>() {
      @Override
      public FavoriteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfTopazeId = CursorUtil.getColumnIndexOrThrow(_cursor, "topaze_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
          final int _cursorIndexOfFavoriteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTitle");
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final FavoriteEntity _result;
          // Only the first row is read. When no favorite has this id, the Flow emits null instead
          // of throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final int _tmpTopazeId;
            _tmpTopazeId = _cursor.getInt(_cursorIndexOfTopazeId);
            final FavoriteType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The stored string, or null, is handed to the converter, so a NULL column becomes
            // whatever toFavoriteStatus returns for null.
            _tmpType = favoriteTypeConverter.toFavoriteStatus(_tmp);
            final String _tmpCommand;
            if (_cursor.isNull(_cursorIndexOfCommand)) {
              _tmpCommand = null;
            } else {
              _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
            }
            final String _tmpFavoriteTitle;
            if (_cursor.isNull(_cursorIndexOfFavoriteTitle)) {
              _tmpFavoriteTitle = null;
            } else {
              _tmpFavoriteTitle = _cursor.getString(_cursorIndexOfFavoriteTitle);
            }
            final String _tmpActionId;
            if (_cursor.isNull(_cursorIndexOfActionId)) {
              _tmpActionId = null;
            } else {
              _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            // The id is not a constructor argument. It is read separately and set with setId right
            // after construction, so the entity carries its database id.
            _result = new FavoriteEntity(_tmpSystemId,_tmpTopazeId,_tmpType,_tmpCommand,_tmpFavoriteTitle,_tmpActionId,_tmpPosition);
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
        // Released only when the callable is garbage-collected, because every re-run of the Flow
        // reuses this statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FavoriteEntity>> getAllBySystemId(final int systemId) {
    // Lists every favorite of a single system.
    final String _sql = "SELECT * FROM favorite where system_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // Re-emits the full list after any change to `favorite`, including changes to other systems'
    // rows, since invalidation tracks the whole table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"favorite"}, new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfTopazeId = CursorUtil.getColumnIndexOrThrow(_cursor, "topaze_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "command");
          final int _cursorIndexOfFavoriteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTitle");
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count. A system with no favorites emits an empty list, not null.
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final int _tmpTopazeId;
            _tmpTopazeId = _cursor.getInt(_cursorIndexOfTopazeId);
            final FavoriteType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = favoriteTypeConverter.toFavoriteStatus(_tmp);
            final String _tmpCommand;
            if (_cursor.isNull(_cursorIndexOfCommand)) {
              _tmpCommand = null;
            } else {
              _tmpCommand = _cursor.getString(_cursorIndexOfCommand);
            }
            final String _tmpFavoriteTitle;
            if (_cursor.isNull(_cursorIndexOfFavoriteTitle)) {
              _tmpFavoriteTitle = null;
            } else {
              _tmpFavoriteTitle = _cursor.getString(_cursorIndexOfFavoriteTitle);
            }
            final String _tmpActionId;
            if (_cursor.isNull(_cursorIndexOfActionId)) {
              _tmpActionId = null;
            } else {
              _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            // Arguments follow the FavoriteEntity constructor order. The id is applied afterwards
            // with setId, as in getById.
            _item = new FavoriteEntity(_tmpSystemId,_tmpTopazeId,_tmpType,_tmpCommand,_tmpFavoriteTitle,_tmpActionId,_tmpPosition);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, after the Flow no
        // longer needs it for re-runs.
        _statement.release();
      }
    });
  }

  // Returns an empty list because FavoriteTypeConverter is created here directly rather than
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
