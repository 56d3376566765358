/*
 * Implements SystemDao queries on the `system` table through Room's RoomDatabase. The constructor
 * builds reusable statement holders: an insert adapter, delete and update adapters keyed by `id`,
 * and two shared statements, one that clears the table and one that renames a single row. Each
 * write method first asserts it is not running inside a suspending transaction, then runs its
 * statement between beginTransaction and endTransaction. Methods that use a shared statement also
 * release that statement afterwards. The two read methods bind the id once and return observable
 * results, LiveData or a coroutine Flow, that rerun the same query whenever Room's invalidation
 * tracker reports a change to `system`.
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

import com.britero.protectiondirecte.db.entity.SystemEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemDao_Impl extends SystemDao {
  // Database that every adapter and statement here is bound to; it also supplies the transactions
  // and the invalidation tracker used by the read methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SystemEntity> __insertionAdapterOfSystemEntity;

  private final EntityDeletionOrUpdateAdapter<SystemEntity> __deletionAdapterOfSystemEntity;

  private final EntityDeletionOrUpdateAdapter<SystemEntity> __updateAdapterOfSystemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSystemNameBySystemId;

  public SystemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a key and then
    // insert the new one, so re-inserting an entity with an existing id overwrites it instead of
    // failing.
    this.__insertionAdapterOfSystemEntity = new EntityInsertionAdapter<SystemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `system` (`id`,`name`,`ttmSessionId`,`isGPRS`,`vendor`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SystemEntity value) {
        // Bind positions 1 to 5 must follow the column order written in createQuery; nullable
        // strings are bound as SQL NULL instead of passing null to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTtmSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTtmSessionId());
        }
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false; the read methods turn any
        // nonzero value back into true.
        _tmp = value.isGPRS() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getVendor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVendor());
        }
      }
    };
    // Deletion matches on `id` alone, so every other field of the passed entity is ignored.
    this.__deletionAdapterOfSystemEntity = new EntityDeletionOrUpdateAdapter<SystemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `system` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SystemEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSystemEntity = new EntityDeletionOrUpdateAdapter<SystemEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts the statement; an id with no stored row
        // matches nothing and leaves the table unchanged.
        return "UPDATE OR ABORT `system` SET `id` = ?,`name` = ?,`ttmSessionId` = ?,`isGPRS` = ?,`vendor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SystemEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTtmSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTtmSessionId());
        }
        final int _tmp;
        _tmp = value.isGPRS() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getVendor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVendor());
        }
        // Position 6 feeds the WHERE clause; position 1 writes the same id back, so the row's key
        // never changes through this update.
        stmt.bindLong(6, value.getId());
      }
    };
    // The SQL is compiled once and handed out through acquire; each caller must release the
    // statement so the next caller can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM system";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSystemNameBySystemId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE system SET name = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SystemEntity... systems) {
    // Throws if the calling thread is inside a coroutine-based transaction, where this blocking
    // path must not be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the varargs array are written inside one transaction; an exception on any
      // row skips setTransactionSuccessful, so the whole batch rolls back.
      __insertionAdapterOfSystemEntity.insert(systems);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first, otherwise it rolls
      // back; running it in finally keeps a failure from leaving the transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SystemEntity system) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here; an entity whose id is
      // not stored deletes nothing and raises no error.
      __deletionAdapterOfSystemEntity.handle(system);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SystemEntity system) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSystemEntity.handle(system);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // another caller is never handed it while it is still in use.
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
  public void updateSystemNameBySystemId(final int systemId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSystemNameBySystemId.acquire();
    // A null name is stored as SQL NULL. Example: (3, "Home") runs UPDATE system SET name = 'Home'
    // WHERE id = 3, and it changes zero rows if id 3 is absent.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    _stmt.bindLong(2, systemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSystemNameBySystemId.release(_stmt);
    }
  }

  @Override
  public LiveData<SystemEntity> getById(final int systemId) {
    final String _sql = "SELECT * FROM system WHERE id = ?";
    // Takes a pooled query with one argument slot; it stays bound for every rerun and goes back to
    // the pool only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The callable reruns each time the tracker invalidates `system`; false means each run is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"system"}, false, new Callable<SystemEntity>() {
      @Override
      public SystemEntity call() throws Exception {
        // A fresh cursor is opened on every run and closed in finally, even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTtmSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "ttmSessionId");
          final int _cursorIndexOfIsGPRS = CursorUtil.getColumnIndexOrThrow(_cursor, "isGPRS");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final SystemEntity _result;
          // Only the first row is read; with no matching row the result is null, so observers
          // receive null once the system is deleted or before it exists.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTtmSessionId;
            if (_cursor.isNull(_cursorIndexOfTtmSessionId)) {
              _tmpTtmSessionId = null;
            } else {
              _tmpTtmSessionId = _cursor.getString(_cursorIndexOfTtmSessionId);
            }
            final boolean _tmpIsGPRS;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGPRS);
            _tmpIsGPRS = _tmp != 0;
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            _result = new SystemEntity(_tmpId,_tmpName,_tmpTtmSessionId,_tmpIsGPRS,_tmpVendor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage-collected, which ties the query's
      // lifetime to the returned LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<SystemEntity> getBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM system WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // Same query and row mapping as getById, but it is emitted through a coroutine Flow, which
    // yields a new value after each change to `system`.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"system"}, new Callable<SystemEntity>() {
      @Override
      public SystemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTtmSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "ttmSessionId");
          final int _cursorIndexOfIsGPRS = CursorUtil.getColumnIndexOrThrow(_cursor, "isGPRS");
          final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
          final SystemEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTtmSessionId;
            if (_cursor.isNull(_cursorIndexOfTtmSessionId)) {
              _tmpTtmSessionId = null;
            } else {
              _tmpTtmSessionId = _cursor.getString(_cursorIndexOfTtmSessionId);
            }
            final boolean _tmpIsGPRS;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGPRS);
            _tmpIsGPRS = _tmp != 0;
            final String _tmpVendor;
            if (_cursor.isNull(_cursorIndexOfVendor)) {
              _tmpVendor = null;
            } else {
              _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
            }
            _result = new SystemEntity(_tmpId,_tmpName,_tmpTtmSessionId,_tmpIsGPRS,_tmpVendor);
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

  // No type converters are needed, because every column maps directly to an int, a boolean or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
