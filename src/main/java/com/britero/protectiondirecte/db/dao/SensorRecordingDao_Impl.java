/*
 * Maps SensorRecordingEntity objects to rows of the `sensor_recording` table through Room, keyed
 * by a String id that may be null. Writes run in their own transactions through an insertion
 * adapter that replaces rows by id, deletion and update adapters keyed by id, and a shared DELETE
 * of the whole table. The two list reads return Flows that share __readSensorRecordings to turn
 * rows into entities, and the latest-timestamp read returns LiveData instead; all three rerun when
 * Room reports a change to `sensor_recording`.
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

import com.britero.protectiondirecte.db.entity.SensorRecordingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of SensorRecordingDao for the `sensor_recording` table. Rows are keyed
 * by the recording id; durationMs is kept in the `duration` column. The table has no favorite flag,
 * so the list queries return every stored recording.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorRecordingDao_Impl extends SensorRecordingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SensorRecordingEntity> __insertionAdapterOfSensorRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<SensorRecordingEntity> __deletionAdapterOfSensorRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<SensorRecordingEntity> __updateAdapterOfSensorRecordingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SensorRecordingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorRecordingEntity = new EntityInsertionAdapter<SensorRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list starts with sensor_index, so the binds below put the id second, not
        // first.
        return "INSERT OR REPLACE INTO `sensor_recording` (`sensor_index`,`id`,`timestamp`,`duration`,`type`,`format`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorRecordingEntity value) {
        stmt.bindLong(1, value.getSensorIndex());
        // A null id is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getTimestamp());
        // durationMs is written to the `duration` column, and the reader maps that column back to
        // it.
        stmt.bindLong(4, value.getDurationMs());
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFormat());
        }
      }
    };
    this.__deletionAdapterOfSensorRecordingEntity = new EntityDeletionOrUpdateAdapter<SensorRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sensor_recording` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorRecordingEntity value) {
        // With a null id the WHERE clause compares against NULL, which is never true in SQL, so no
        // row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSensorRecordingEntity = new EntityDeletionOrUpdateAdapter<SensorRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 6 follow the insert order and 7 is the WHERE key; binding the id to both
        // keeps each row's key, and a null id matches no row.
        return "UPDATE OR ABORT `sensor_recording` SET `sensor_index` = ?,`id` = ?,`timestamp` = ?,`duration` = ?,`type` = ?,`format` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorRecordingEntity value) {
        stmt.bindLong(1, value.getSensorIndex());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getDurationMs());
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFormat());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sensor_recording";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SensorRecordingEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction and are kept or dropped together; OR REPLACE lets a
      // recording whose id already exists overwrite that row.
      __insertionAdapterOfSensorRecordingEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SensorRecordingEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a missing recording is silent.
      __deletionAdapterOfSensorRecordingEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SensorRecordingEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSensorRecordingEntity.handle(obj);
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

  // Rows come in ascending timestamp order; rows with equal timestamps come in an order SQL leaves
  // unspecified.
  @Override
  public Flow<List<SensorRecordingEntity>> getRecordingsBySensorIndex(final int sensorIndex) {
    final String _sql = "SELECT * FROM sensor_recording WHERE sensor_index = ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sensorIndex);
    // The bound statement is reused for every rerun the Flow makes after a change to
    // `sensor_recording`.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sensor_recording"}, new Callable<List<SensorRecordingEntity>>() {
      @Override
      public List<SensorRecordingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readSensorRecordings(_cursor);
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

  @Override
  public Flow<List<SensorRecordingEntity>> getAll() {
    // With no ORDER BY, the row order is whatever SQLite returns and is not guaranteed.
    final String _sql = "SELECT * FROM sensor_recording";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sensor_recording"}, new Callable<List<SensorRecordingEntity>>() {
      @Override
      public List<SensorRecordingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readSensorRecordings(_cursor);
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

  @Override
  public LiveData<Integer> getLatestRecordingTimestamp() {
    final String _sql = "SELECT MAX(timestamp) FROM sensor_recording";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sensor_recording"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // MAX over an empty table is one row holding NULL, which is emitted as null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Column 0 is the only column in the result, the MAX value.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        // Released only when the Callable is finalized, since each recomputation reuses the
        // statement.
        _statement.release();
      }
    });
  }

  // Walks the rows with moveToNext from the cursor's current position to its end, so it needs a
  // freshly queried cursor; closing the cursor is left to the caller.
  private List<SensorRecordingEntity> __readSensorRecordings(final Cursor _cursor) {
    final int _cursorIndexOfSensorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_index");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
    // Sized from getCount, so the list need not grow while it fills.
    final List<SensorRecordingEntity> _result = new ArrayList<SensorRecordingEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final SensorRecordingEntity _item;
      final int _tmpSensorIndex;
      _tmpSensorIndex = _cursor.getInt(_cursorIndexOfSensorIndex);
      final String _tmpId;
      // A NULL id column is kept as null in the entity.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
      final int _tmpTimestamp;
      _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
      final int _tmpDurationMs;
      _tmpDurationMs = _cursor.getInt(_cursorIndexOfDurationMs);
      final String _tmpType;
      if (_cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = _cursor.getString(_cursorIndexOfType);
      }
      final String _tmpFormat;
      if (_cursor.isNull(_cursorIndexOfFormat)) {
        _tmpFormat = null;
      } else {
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
      }
      // Constructor order is sensor index, id, timestamp, duration, type, format, matching the
      // insert column list.
      _item = new SensorRecordingEntity(_tmpSensorIndex,_tmpId,_tmpTimestamp,_tmpDurationMs,_tmpType,_tmpFormat);
      _result.add(_item);
    }
    return _result;
  }

  // Every column maps to an int or String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
