/*
 * Stores CameraEntity rows in the `camera` table and reads them back, for callers that use
 * LiveData, Kotlin Flow or plain blocking writes. The constructor builds four statement holders
 * around the shared RoomDatabase: insert, delete, update and delete-all. Each write method runs
 * its statement inside its own transaction. Each read binds its argument once into a pooled
 * RoomSQLiteQuery and hands Room a Callable that re-runs the query whenever the `camera` table is
 * invalidated. CameraType is stored as its constant name through two private converters, and both
 * throw on any value they do not list.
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

import com.britero.protectiondirecte.db.entity.CameraEntity;
import com.britero.protectiondirecte.domain.CameraType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CameraDao_Impl extends CameraDao {
  // Every adapter, statement and query in this class runs against this database, which also
  // supplies the transactions and the invalidation tracker used by the reads.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CameraEntity> __insertionAdapterOfCameraEntity;

  private final EntityDeletionOrUpdateAdapter<CameraEntity> __deletionAdapterOfCameraEntity;

  private final EntityDeletionOrUpdateAdapter<CameraEntity> __updateAdapterOfCameraEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CameraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that conflicts with a unique constraint is deleted and
    // replaced by the new one instead of failing the insert.
    this.__insertionAdapterOfCameraEntity = new EntityInsertionAdapter<CameraEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `camera` (`system_id`,`index`,`uid`,`id`,`group_index`,`name`,`ref_code`,`deeplink`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 9 must follow the column order in the query above. uid, id, name, refCode,
      // deeplink and type are checked and bound as SQL NULL when absent; systemId, index and
      // groupIndex are bound directly with no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, CameraEntity value) {
        stmt.bindLong(1, value.getSystemId());
        stmt.bindLong(2, value.getIndex());
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        stmt.bindLong(5, value.getGroupIndex());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getRefCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRefCode());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeeplink());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          // The enum is stored as its constant name, so CameraType.SONY is written as the text
          // "SONY".
          final String _tmp = __CameraType_enumToString(value.getType());
          stmt.bindString(9, _tmp);
        }
      }
    };
    // The row is matched only on `index`, so the other fields of the passed entity play no part.
    // An entity whose index has no row deletes nothing.
    this.__deletionAdapterOfCameraEntity = new EntityDeletionOrUpdateAdapter<CameraEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `camera` WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CameraEntity value) {
        stmt.bindLong(1, value.getIndex());
      }
    };
    // Rewrites all nine columns of the row whose `index` equals the entity's. OR ABORT makes a
    // constraint violation abort this statement with an error instead of replacing rows.
    this.__updateAdapterOfCameraEntity = new EntityDeletionOrUpdateAdapter<CameraEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `camera` SET `system_id` = ?,`index` = ?,`uid` = ?,`id` = ?,`group_index` = ?,`name` = ?,`ref_code` = ?,`deeplink` = ?,`type` = ? WHERE `index` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CameraEntity value) {
        stmt.bindLong(1, value.getSystemId());
        stmt.bindLong(2, value.getIndex());
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        stmt.bindLong(5, value.getGroupIndex());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getRefCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRefCode());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeeplink());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          final String _tmp = __CameraType_enumToString(value.getType());
          stmt.bindString(9, _tmp);
        }
        // Parameter 10 is the WHERE key and carries the same value as parameter 2. Because of
        // that, `index` itself never changes through this update.
        stmt.bindLong(10, value.getIndex());
      }
    };
    // The delete-all statement is compiled once and shared. deleteAll must pair each acquire with
    // a release so the statement can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM camera";
        return _query;
      }
    };
  }

  // All entities passed in one call are written in a single transaction, so a failure part way
  // leaves none of them committed. An empty array commits a transaction with no rows.
  @Override
  public void insert(final CameraEntity... cameras) {
    // Room's check that this blocking write is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCameraEntity.insert(cameras);
      // Success is marked only after every row is bound and executed. If the adapter throws, this
      // is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes at most the rows whose `index` matches the given entity, inside its own transaction.
  @Override
  public void delete(final CameraEntity camera) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCameraEntity.handle(camera);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates only an existing row; an entity whose index is absent changes zero rows and is not
  // inserted.
  @Override
  public void update(final CameraEntity camera) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCameraEntity.handle(camera);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after the transaction ends, so it returns to the holder even when the delete throws.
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

  // The query is bound once here and reused on every re-run. Each time the `camera` table changes,
  // the Callable executes again and the LiveData receives a fresh list; the false argument means
  // the query is not wrapped in a transaction.
  @Override
  public LiveData<List<CameraEntity>> getCamerasBySystemIdLiveData(final int systemId) {
    final String _sql = "SELECT * FROM camera WHERE system_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"camera"}, false, new Callable<List<CameraEntity>>() {
      @Override
      public List<CameraEntity> call() throws Exception {
        // Runs the bound query with no cancellation signal; the cursor is closed in the finally
        // block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns returned by SELECT *
          // does not matter. A missing column throws here before any row is read.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "group_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is sized to the row count up front. A query that matches nothing yields an
          // empty list rather than null.
          final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraEntity _item;
            final int _tmpSystemId;
            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpUid;
            // Each nullable column is tested with isNull first, so NULL in SQL becomes a Java null
            // instead of an empty string or a zero.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final Integer _tmpId;
            // id is read into an Integer, which keeps NULL distinct from 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpGroupIndex;
            _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            // type has no isNull guard. The text goes straight to the converter, which maps null
            // to null and throws on unrecognised text, failing the whole query result.
            final CameraType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __CameraType_stringToEnum(_tmp);
            _item = new CameraEntity(_tmpSystemId,_tmpIndex,_tmpUid,_tmpId,_tmpGroupIndex,_tmpName,_tmpRefCode,_tmpDeeplink,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected, because the
      // LiveData may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as the LiveData variant. Collecting the Flow emits the current list
  // and then a new list after each change to the `camera` table; the false argument again means no
  // transaction around the read.
  @Override
  public Flow<List<CameraEntity>> getCamerasBySystemId(final int systemId) {
    final String _sql = "SELECT * FROM camera WHERE system_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"camera"}, new Callable<List<CameraEntity>>() {
      @Override
      public List<CameraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "group_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CameraEntity _item;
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
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpGroupIndex;
            _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            final CameraType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __CameraType_stringToEnum(_tmp);
            _item = new CameraEntity(_tmpSystemId,_tmpIndex,_tmpUid,_tmpId,_tmpGroupIndex,_tmpName,_tmpRefCode,_tmpDeeplink,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is no longer reachable, for the same reason as
      // the LiveData variant.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the camera with the given index and re-emits after any change to the `camera` table.
  // When no row matches, the value emitted is null.
  @Override
  public Flow<CameraEntity> getCameraByIndex(final int cameraIndex) {
    final String _sql = "SELECT * FROM camera WHERE `index` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cameraIndex);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"camera"}, new Callable<CameraEntity>() {
      @Override
      public CameraEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "group_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_code");
          final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final CameraEntity _result;
          // Only the first row is mapped. For example, if no row has index 5, moveToFirst returns
          // false and null is emitted instead of throwing.
          if(_cursor.moveToFirst()) {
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
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpGroupIndex;
            _tmpGroupIndex = _cursor.getInt(_cursorIndexOfGroupIndex);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRefCode;
            if (_cursor.isNull(_cursorIndexOfRefCode)) {
              _tmpRefCode = null;
            } else {
              _tmpRefCode = _cursor.getString(_cursorIndexOfRefCode);
            }
            final String _tmpDeeplink;
            if (_cursor.isNull(_cursorIndexOfDeeplink)) {
              _tmpDeeplink = null;
            } else {
              _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
            }
            final CameraType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __CameraType_stringToEnum(_tmp);
            _result = new CameraEntity(_tmpSystemId,_tmpIndex,_tmpUid,_tmpId,_tmpGroupIndex,_tmpName,_tmpRefCode,_tmpDeeplink,_tmpType);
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

  // Returns an empty list because this DAO uses no separate converter classes; CameraType is
  // converted by the two private methods below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each constant to its exact name, and null to null. The default branch throws for any
  // CameraType constant not listed here, so adding a constant to the enum without adding a case
  // makes inserts and updates of that value fail.
  private String __CameraType_enumToString(final CameraType _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case HIK: {
        return "HIK";
      }
      case DAHUA: {
        return "DAHUA";
      }
      case SONY: {
        return "SONY";
      }
      case EAGLE: {
        return "EAGLE";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Inverse of the method above; the match is case-sensitive, so "hik" throws while "HIK" returns
  // CameraType.HIK. Null maps to null.
  private CameraType __CameraType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "HIK": {
        return CameraType.HIK;
      }
      case "DAHUA": {
        return CameraType.DAHUA;
      }
      case "SONY": {
        return CameraType.SONY;
      }
      case "EAGLE": {
        return CameraType.EAGLE;
      }
      case "UNKNOWN": {
        return CameraType.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
