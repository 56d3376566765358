/*
 * Stores ArchiveRecordingEntity rows and streams one system's recordings as a list. The
 * constructor prepares three statement adapters and a shared DELETE-all statement. Each write runs
 * inside its own transaction, which ends without commit if the adapter throws. getBySystemId binds
 * the system id once and gives CoroutinesRoom.createFlow a Callable that queries again after
 * writes to archive_recording. That Callable maps the rows through __readArchiveRecordings.
 * Nullable text fields are bound as SQL NULL and read back as null.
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

import com.britero.protectiondirecte.db.entity.ArchiveRecordingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of ArchiveRecordingDao for the `archive_recording` table. Rows are keyed
 * by the recording id; durationMs is kept in the `duration` column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArchiveRecordingDao_Impl extends ArchiveRecordingDao {
  private final RoomDatabase __db;

  // OR REPLACE: a recording whose id is already stored overwrites that row, so inserting the same
  // recording twice leaves a single row.
  private final EntityInsertionAdapter<ArchiveRecordingEntity> __insertionAdapterOfArchiveRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<ArchiveRecordingEntity> __deletionAdapterOfArchiveRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<ArchiveRecordingEntity> __updateAdapterOfArchiveRecordingEntity;

  // Shared DELETE-all statement; deleteAll acquires it and releases it when done so it can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArchiveRecordingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArchiveRecordingEntity = new EntityInsertionAdapter<ArchiveRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `archive_recording` (`id`,`system_id`,`timestamp`,`duration`,`type`,`format`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArchiveRecordingEntity value) {
        // A null id, type or format is bound with bindNull, because bindString does not take null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getSystemId());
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
      }
    };
    this.__deletionAdapterOfArchiveRecordingEntity = new EntityDeletionOrUpdateAdapter<ArchiveRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `archive_recording` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArchiveRecordingEntity value) {
        // A null id yields WHERE id = NULL, which SQL never treats as true, so nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfArchiveRecordingEntity = new EntityDeletionOrUpdateAdapter<ArchiveRecordingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation throws, and the transaction in update then rolls back.
        return "UPDATE OR ABORT `archive_recording` SET `id` = ?,`system_id` = ?,`timestamp` = ?,`duration` = ?,`type` = ?,`format` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArchiveRecordingEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getSystemId());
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
        // Position 7 is the WHERE key; position 1 writes the same value back, so the key stays
        // put, and an id with no stored row updates nothing.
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
        final String _query = "DELETE FROM archive_recording";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArchiveRecordingEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the array is written under one transaction, so a failure on any of them
      // keeps none.
      __insertionAdapterOfArchiveRecordingEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArchiveRecordingEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a recording that is not stored leaves the table unchanged and does not throw.
      __deletionAdapterOfArchiveRecordingEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArchiveRecordingEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArchiveRecordingEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the shared statement
      // returns to use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<ArchiveRecordingEntity>> getBySystemId(final int systemId) {
    // Oldest recording first.
    final String _sql = "SELECT * FROM archive_recording WHERE system_id = ? ORDER BY timestamp";
    // Pooled statement with one argument slot; the system id is bound once, so the flow stays on
    // that system.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemId);
    // The flow queries again after writes to archive_recording; recordings with equal timestamps
    // come back in no guaranteed order.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"archive_recording"}, new Callable<List<ArchiveRecordingEntity>>() {
      @Override
      public List<ArchiveRecordingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readArchiveRecordings(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returned to the pool only when the Callable is collected, since the flow may run it
        // repeatedly.
        _statement.release();
      }
    });
  }

  // Starts before the first row and steps with moveToNext, so an empty result gives an empty list,
  // never null. The list is presized to the row count. The caller owns the cursor and closes it.
  private List<ArchiveRecordingEntity> __readArchiveRecordings(final Cursor _cursor) {
    // Looked up by name so the mapping works whatever column order SELECT * returns; an absent
    // column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
    final List<ArchiveRecordingEntity> _result = new ArrayList<ArchiveRecordingEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final ArchiveRecordingEntity _item;
      final String _tmpId;
      // isNull is checked first so a NULL column becomes a null field.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
      final int _tmpSystemId;
      _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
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
      _item = new ArchiveRecordingEntity(_tmpId,_tmpSystemId,_tmpTimestamp,_tmpDurationMs,_tmpType,_tmpFormat);
      _result.add(_item);
    }
    return _result;
  }

  // Every column maps to an int or String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
