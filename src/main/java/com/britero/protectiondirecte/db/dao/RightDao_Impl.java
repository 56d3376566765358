/*
 * Maps RightEntity objects to rows of the `right` table and back through Room. Each write method
 * opens its own transaction around one prebuilt statement: an insertion adapter that replaces rows
 * by id, deletion and update adapters keyed by id, and a shared DELETE of the whole table. The one
 * read, getByUniverse, binds the system id and universe once and hands that statement to a Flow
 * that reruns the query whenever Room reports a change to `right`. The universe goes through the
 * same UniverseConverter on the write and read paths, and isAuthorized is stored as 1 or 0.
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

import com.britero.protectiondirecte.db.converter.UniverseConverter;
import com.britero.protectiondirecte.db.entity.RightEntity;
import com.britero.protectiondirecte.domain.right.Universe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of RightDao for the `right` table (an SQL keyword, hence backquoted).
 * Rows are keyed by the autoincrement `id`, which is not a constructor field of RightEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RightDao_Impl extends RightDao {
  // Database that every adapter and shared statement here is created against; each DAO method
  // begins and ends its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RightEntity> __insertionAdapterOfRightEntity;

  // Stores Universe as its constant name, both in rows and in the query argument.
  private final UniverseConverter __universeConverter = new UniverseConverter();

  private final EntityDeletionOrUpdateAdapter<RightEntity> __deletionAdapterOfRightEntity;

  private final EntityDeletionOrUpdateAdapter<RightEntity> __updateAdapterOfRightEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an entity whose id matches an existing row overwrites that row: id 7
    // replaces row 7, while id 0 becomes NULL and inserts a new row.
    this.__insertionAdapterOfRightEntity = new EntityInsertionAdapter<RightEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity gets a fresh autoincrement id.
        return "INSERT OR REPLACE INTO `right` (`system_id`,`universe`,`isAuthorized`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RightEntity value) {
        // Bind order must follow the column list of the query, with the id bound last so that it
        // fills the nullif(?, 0) slot.
        stmt.bindLong(1, value.getSystemId());
        final String _tmp;
        _tmp = __universeConverter.toString(value.getUniverse());
        // A null from the converter is stored as SQL NULL instead of failing the bind.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // Booleans go in as 1 or 0; the read path treats any nonzero value as true.
        _tmp_1 = value.isAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfRightEntity = new EntityDeletionOrUpdateAdapter<RightEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `right` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RightEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound into both SET and WHERE, so the row is rewritten in place and keeps its key;
    // OR ABORT makes a constraint violation throw, and the transaction then ends without being
    // marked successful.
    this.__updateAdapterOfRightEntity = new EntityDeletionOrUpdateAdapter<RightEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `right` SET `system_id` = ?,`universe` = ?,`isAuthorized` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RightEntity value) {
        stmt.bindLong(1, value.getSystemId());
        final String _tmp;
        _tmp = __universeConverter.toString(value.getUniverse());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getId());
        // Parameter 5 is the WHERE key; an entity whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(5, value.getId());
      }
    };
    // One statement reused across calls, so each use must acquire it and release it afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `right`";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RightEntity... obj) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in obj is written inside this one transaction, so a failure on any of them
      // leaves none stored; the generated ids are not copied back into the entities.
      __insertionAdapterOfRightEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RightEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an entity with no matching row is
      // silent.
      __deletionAdapterOfRightEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RightEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRightEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is handed
    // back even if the delete throws.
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

  // The arguments are bound once, at call time; every re-query of the returned Flow reuses this
  // same bound statement.
  @Override
  public Flow<RightEntity> getByUniverse(final int systemId, final Universe universe) {
    final String _sql = "SELECT * FROM `right` WHERE system_id = ? AND universe = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    _argIndex = 2;
    final String _tmp;
    _tmp = __universeConverter.toString(universe);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Room reruns call() whenever the `right` table is invalidated; false means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"right"}, new Callable<RightEntity>() {
      @Override
      public RightEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfUniverse = CursorUtil.getColumnIndexOrThrow(_cursor, "universe");
          final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
          // Positions are looked up by name because SELECT * fixes no column order in this code.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final RightEntity _result;
          // Emits null while no right matches.
          if(_cursor.moveToFirst()) {
            // Only the first matching row is read; if several rows share this system id and
            // universe, the rest are ignored.
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final Universe _tmpUniverse;
            final String _tmp_1;
            // A NULL universe column reaches the converter as null rather than being read as a
            // string.
            if (_cursor.isNull(_cursorIndexOfUniverse)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUniverse);
            }
            _tmpUniverse = __universeConverter.toUniverseStatus(_tmp_1);
            final boolean _tmpIsAuthorized;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _tmpIsAuthorized = _tmp_2 != 0;
            _result = new RightEntity(_tmpSystemId,_tmpUniverse,_tmpIsAuthorized);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is not a constructor parameter, so it must be set separately or the emitted
            // entity would not carry the row's key.
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized, because every run of
      // call() reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // UniverseConverter is created directly in this class, so none has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
