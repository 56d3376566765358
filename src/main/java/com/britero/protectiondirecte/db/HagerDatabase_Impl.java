/*
 * Defines the SQLite schema behind a Room database of seventeen tables and manages its lifecycle
 * through RoomOpenHelper callbacks. All tables but two reference a root `system` table through
 * cascading foreign keys; the two recording tables reference sensor and camera instead. On first
 * creation the helper calls createAllTables and then onCreate. After a creation or migration it
 * calls onValidateSchema, and on every open it calls onOpen, which turns foreign keys on and
 * starts invalidation tracking. The same table names recur in the create, drop, validate, tracker
 * and clear steps and must stay identical. DAOs are created lazily, at most once each.
 */
package com.britero.protectiondirecte.db;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.britero.protectiondirecte.db.dao.AlarmDao;
import com.britero.protectiondirecte.db.dao.AlarmDao_Impl;
import com.britero.protectiondirecte.db.dao.ArchiveRecordingDao;
import com.britero.protectiondirecte.db.dao.ArchiveRecordingDao_Impl;
import com.britero.protectiondirecte.db.dao.AutomatismDao;
import com.britero.protectiondirecte.db.dao.AutomatismDao_Impl;
import com.britero.protectiondirecte.db.dao.CameraDao;
import com.britero.protectiondirecte.db.dao.CameraDao_Impl;
import com.britero.protectiondirecte.db.dao.CameraRecordingDao;
import com.britero.protectiondirecte.db.dao.CameraRecordingDao_Impl;
import com.britero.protectiondirecte.db.dao.CentralInformationDao;
import com.britero.protectiondirecte.db.dao.CentralInformationDao_Impl;
import com.britero.protectiondirecte.db.dao.CommandDao;
import com.britero.protectiondirecte.db.dao.CommandDao_Impl;
import com.britero.protectiondirecte.db.dao.FavoriteDao;
import com.britero.protectiondirecte.db.dao.FavoriteDao_Impl;
import com.britero.protectiondirecte.db.dao.GroupDao;
import com.britero.protectiondirecte.db.dao.GroupDao_Impl;
import com.britero.protectiondirecte.db.dao.RightDao;
import com.britero.protectiondirecte.db.dao.RightDao_Impl;
import com.britero.protectiondirecte.db.dao.ScenarioDao;
import com.britero.protectiondirecte.db.dao.ScenarioDao_Impl;
import com.britero.protectiondirecte.db.dao.SensorDao;
import com.britero.protectiondirecte.db.dao.SensorDao_Impl;
import com.britero.protectiondirecte.db.dao.SensorRecordingDao;
import com.britero.protectiondirecte.db.dao.SensorRecordingDao_Impl;
import com.britero.protectiondirecte.db.dao.SirenDao;
import com.britero.protectiondirecte.db.dao.SirenDao_Impl;
import com.britero.protectiondirecte.db.dao.SystemDao;
import com.britero.protectiondirecte.db.dao.SystemDao_Impl;
import com.britero.protectiondirecte.db.dao.TransceiverDao;
import com.britero.protectiondirecte.db.dao.TransceiverDao_Impl;
import com.britero.protectiondirecte.db.dao.TransmitterDao;
import com.britero.protectiondirecte.db.dao.TransmitterDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It supplies the open helper with schema callbacks, the invalidation
 * tracker, the bulk-clear routine, the converter and auto-migration lists, and seventeen DAO
 * getters. Every DAO getter passes this instance to the DAO constructor, so each DAO is bound to
 * this database object and no other.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HagerDatabase_Impl extends HagerDatabase {
  // Cached SystemDao, null until the first systemDao() call. It is volatile so the unlocked null
  // check in the getter sees either null or a fully constructed object, never a half-built one.
  private volatile SystemDao _systemDao;

  // Filled once by centralInformationDao() under this object's lock, and read without the lock
  // afterwards.
  private volatile CentralInformationDao _centralInformationDao;

  // Filled once by alarmDao(); the field is never reset, so the instance lives as long as this
  // database object.
  private volatile AlarmDao _alarmDao;

  // Filled once by sensorDao(); volatile for the same lock-free fast path as the other DAO fields.
  private volatile SensorDao _sensorDao;

  // Filled once by cameraDao() and then returned on every later call.
  private volatile CameraDao _cameraDao;

  // Filled once by transmitterDao(); stays null if no caller ever asks for it.
  private volatile TransmitterDao _transmitterDao;

  // Filled once by commandDao() under this object's monitor.
  private volatile CommandDao _commandDao;

  // Filled once by sirenDao(); read without locking after publication.
  private volatile SirenDao _sirenDao;

  // Filled once by transceiverDao(); volatile so publication is visible across threads.
  private volatile TransceiverDao _transceiverDao;

  // Filled once by sensorRecordingDao() and kept for the life of this object.
  private volatile SensorRecordingDao _sensorRecordingDao;

  // Filled once by cameraRecordingDao() and kept for the life of this object.
  private volatile CameraRecordingDao _cameraRecordingDao;

  // Filled once by archiveRecordingDao(); null until first requested.
  private volatile ArchiveRecordingDao _archiveRecordingDao;

  // Filled once by favoriteDao(); later calls return the same instance.
  private volatile FavoriteDao _favoriteDao;

  // Filled once by groupDao(); later calls return the same instance.
  private volatile GroupDao _groupDao;

  // Filled once by rightDao(); later calls return the same instance.
  private volatile RightDao _rightDao;

  // Filled once by automatismDao(); later calls return the same instance.
  private volatile AutomatismDao _automatismDao;

  // Filled once by scenarioDao(); later calls return the same instance.
  private volatile ScenarioDao _scenarioDao;

  // Builds the SupportSQLiteOpenHelper for the database file. It wraps the schema delegate in a
  // RoomOpenHelper callback together with two hash strings and hands the result to the factory
  // from the configuration. RoomDatabase calls this while initialising with the configuration,
  // before any DAO can query.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The integer given to Delegate is the schema version; RoomOpenHelper compares it with the
    // file's stored version to choose between creating, migrating or just opening. The two
    // trailing strings are the identity hash and the legacy hash. The identity hash must equal the
    // value written into room_master_table below, because RoomOpenHelper refuses to open a file
    // whose stored hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      // Runs when the file has no schema yet, or right after dropAllTables during a destructive
      // upgrade. It issues every CREATE TABLE and CREATE INDEX and finally records the identity
      // hash. The IF NOT EXISTS clauses mean a repeated call leaves existing tables and their rows
      // untouched.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Root table; every other table except the two recording tables points here through
        // system_id. Its `id` key has no AUTOINCREMENT and appears first, and the child tables'
        // cascades all start from a delete on this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `system` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `ttmSessionId` TEXT NOT NULL, `isGPRS` INTEGER NOT NULL, `vendor` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The AUTOINCREMENT `id` is listed last and is never reused for a deleted row's id. ON
        // DELETE CASCADE removes these rows when their system row goes, but only on connections
        // where foreign keys are on, as onOpen sets. Nothing limits a system to one row, since
        // system_id is only indexed, not unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `central_information` (`system_id` INTEGER NOT NULL, `plug_rtc` INTEGER NOT NULL, `plug_gsm` INTEGER NOT NULL, `plug_adsl` INTEGER NOT NULL, `has_io` INTEGER NOT NULL, `has_plug` INTEGER NOT NULL, `parameter_gsm_saved` INTEGER NOT NULL, `can_inhibit` INTEGER NOT NULL, `anomaly_main_power_supply_alert` INTEGER NOT NULL, `anomaly_secondary_power_supply_alert` INTEGER NOT NULL, `anomaly_default_media_alert` INTEGER NOT NULL, `anomaly_auto_protection_mechanical_alert` INTEGER NOT NULL, `anomaly_auto_protection_wired_alert` INTEGER NOT NULL, `firmwares` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Plain non-unique index on the foreign key column. Without it, each cascade from a
        // deleted system row and each lookup by system_id would scan the whole table. The same
        // pattern follows every table that references system.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_central_information_system_id` ON `central_information` (`system_id`)");
        // Same shape as central_information: an AUTOINCREMENT id last, system_id cascading from
        // system, and flags held as NOT NULL INTEGER, which Room writes as 0 or 1 for booleans.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`system_id` INTEGER NOT NULL, `remote_monitoring` INTEGER NOT NULL, `is_alert_authorized` INTEGER NOT NULL, `is_scenario_authorized` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // onValidateSchema expects this index under exactly this name and column, so changing it
        // here alone would make validation of a new file fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alarm_system_id` ON `alarm` (`system_id`)");
        // `index` is the sole primary key, so it must be unique across all systems, not per
        // system. Example: sensor index 5 under system 1 and index 5 under system 2 share key 5
        // and conflict. The backticks are required because INDEX is an SQL keyword. group_index
        // and subtype are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sensor` (`system_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `uid` TEXT NOT NULL, `group_index` INTEGER, `group_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `subtype` INTEGER, `ref_code` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `serial` TEXT NOT NULL, `label` TEXT NOT NULL, `gamme` INTEGER NOT NULL, `can_inhibit` INTEGER NOT NULL, `inhibited` INTEGER NOT NULL, `anomaly_auto_protection_mechanical_alert` INTEGER NOT NULL, `anomaly_loop_alert` INTEGER NOT NULL, `anomaly_mask_alert` INTEGER NOT NULL, `anomaly_power_supply_alert` INTEGER NOT NULL, `anomaly_radio_alert` INTEGER NOT NULL, `anomaly_sensor_alert` INTEGER NOT NULL, PRIMARY KEY(`index`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The cascade from a deleted system reaches sensor rows through this index, and from those
        // rows continues on to sensor_recording.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sensor_system_id` ON `sensor` (`system_id`)");
        // Like sensor, camera is keyed by `index` alone and is the parent of camera_recording.
        // Here `id` is an ordinary nullable INTEGER, not the key, and ref_code, deeplink and type
        // may also be NULL. group_index, nullable in sensor, is NOT NULL here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera` (`system_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `uid` TEXT NOT NULL, `id` INTEGER, `group_index` INTEGER NOT NULL, `name` TEXT NOT NULL, `ref_code` TEXT, `deeplink` TEXT, `type` TEXT, PRIMARY KEY(`index`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Backs camera.system_id for the cascade from system and for per-system queries.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_camera_system_id` ON `camera` (`system_id`)");
        // The device tables transmitter, command, siren and transceiver are keyed by the TEXT
        // `serial`, while `index` is an ordinary NOT NULL column that may repeat. Among the four,
        // only transmitter has isBox, the media alert flags and a `firmwares` column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transmitter` (`system_id` INTEGER NOT NULL, `serial` TEXT NOT NULL, `can_inhibit` INTEGER NOT NULL, `gamme` INTEGER NOT NULL, `index` INTEGER NOT NULL, `inhibited` INTEGER NOT NULL, `label` TEXT NOT NULL, `ref_code` TEXT NOT NULL, `type` INTEGER NOT NULL, `isBox` INTEGER NOT NULL, `anomaly_auto_protection_mechanical_alert` INTEGER NOT NULL, `anomaly_main_power_supply_alert` INTEGER NOT NULL, `anomaly_media_adsl_alert` INTEGER NOT NULL, `anomaly_media_gsm_alert` INTEGER NOT NULL, `anomaly_media_rtc_alert` INTEGER NOT NULL, `anomaly_out_of_order_alert` INTEGER NOT NULL, `anomaly_radio_alert` INTEGER NOT NULL, `anomaly_secondary_power_supply_alert` INTEGER NOT NULL, `firmwares` TEXT NOT NULL, PRIMARY KEY(`serial`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for transmitter.system_id, serving the cascade and per-system lookups like the
        // others.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_transmitter_system_id` ON `transmitter` (`system_id`)");
        // Same serial-keyed layout with fewer alert flags. The reference column is spelled
        // `refCode` here, with an extra `sub_type`, while the sibling tables use `ref_code`.
        // Queries and the validation map must use this exact spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `command` (`system_id` INTEGER NOT NULL, `serial` TEXT NOT NULL, `can_inhibit` INTEGER NOT NULL, `gamme` INTEGER NOT NULL, `index` INTEGER NOT NULL, `inhibited` INTEGER NOT NULL, `label` TEXT NOT NULL, `refCode` TEXT NOT NULL, `sub_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `anomaly_auto_protection_mechanical_alert` INTEGER NOT NULL, `anomaly_power_supply_alert` INTEGER NOT NULL, `anomaly_radio_alert` INTEGER NOT NULL, PRIMARY KEY(`serial`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for command.system_id; the validation step expects exactly this name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_command_system_id` ON `command` (`system_id`)");
        // siren and transceiver declare identical column lists; they differ only in table and
        // index names. Each has its own key space, so one serial may appear in both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `siren` (`system_id` INTEGER NOT NULL, `serial` TEXT NOT NULL, `can_inhibit` INTEGER NOT NULL, `gamme` INTEGER NOT NULL, `index` INTEGER NOT NULL, `inhibited` INTEGER NOT NULL, `label` TEXT NOT NULL, `ref_code` TEXT NOT NULL, `type` INTEGER NOT NULL, `anomaly_auto_protection_mechanical_alert` INTEGER NOT NULL, `anomaly_power_supply_alert` INTEGER NOT NULL, `anomaly_radio_alert` INTEGER NOT NULL, PRIMARY KEY(`serial`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for siren.system_id, matched by name in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_siren_system_id` ON `siren` (`system_id`)");
        // Identical columns to siren. A serial must be unique only within this table, and a
        // repeated serial here conflicts with the existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transceiver` (`system_id` INTEGER NOT NULL, `serial` TEXT NOT NULL, `can_inhibit` INTEGER NOT NULL, `gamme` INTEGER NOT NULL, `index` INTEGER NOT NULL, `inhibited` INTEGER NOT NULL, `label` TEXT NOT NULL, `ref_code` TEXT NOT NULL, `type` INTEGER NOT NULL, `anomaly_auto_protection_mechanical_alert` INTEGER NOT NULL, `anomaly_power_supply_alert` INTEGER NOT NULL, `anomaly_radio_alert` INTEGER NOT NULL, PRIMARY KEY(`serial`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for transceiver.system_id, matched by name in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_transceiver_system_id` ON `transceiver` (`system_id`)");
        // `group` is backtick-quoted because GROUP is an SQL keyword; SQL text naming this table
        // without quotes fails to parse. Like sensor and camera, it is keyed by `index` alone, so
        // a group index must be unique across all systems.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`system_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `name` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAuthorized` INTEGER NOT NULL, PRIMARY KEY(`index`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for group.system_id, named after the table like the others.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_system_id` ON `group` (`system_id`)");
        // Recordings attached to a sensor: sensor_index references sensor(`index`), and a TEXT id
        // is the key. Example: deleting sensor index 5 removes every row with sensor_index 5, and
        // deleting its system removes the sensor and then these rows in one chain. A sensor_index
        // matching no sensor is rejected while foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sensor_recording` (`sensor_index` INTEGER NOT NULL, `id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sensor_index`) REFERENCES `sensor`(`index`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on sensor_index so the cascade from sensor and per-sensor lookups avoid a full
        // scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sensor_recording_sensor_index` ON `sensor_recording` (`sensor_index`)");
        // Camera counterpart of sensor_recording with the same six columns; it cascades from
        // camera(`index`) rather than directly from system.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_recording` (`camera_index` INTEGER NOT NULL, `id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`camera_index`) REFERENCES `camera`(`index`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on camera_index backing that foreign key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_camera_recording_camera_index` ON `camera_recording` (`camera_index`)");
        // Recordings tied directly to a system rather than to a device. The TEXT id key comes
        // first in the column list, and rows cascade straight from system.
        db.execSQL("CREATE TABLE IF NOT EXISTS `archive_recording` (`id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for archive_recording.system_id, used when a system row is deleted.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_archive_recording_system_id` ON `archive_recording` (`system_id`)");
        // `position` is NOT NULL with no default, so every insert must supply it, while
        // favoriteTitle and actionId may be NULL. Nothing here makes position unique within a
        // system. The AUTOINCREMENT id comes last.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`system_id` INTEGER NOT NULL, `topaze_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `command` TEXT NOT NULL, `favoriteTitle` TEXT, `actionId` TEXT, `position` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for favorite.system_id, matched by name in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_system_id` ON `favorite` (`system_id`)");
        // `right` is quoted because RIGHT is a keyword in SQLite join syntax. Each row pairs a
        // universe text with an authorization flag under its own AUTOINCREMENT id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `right` (`system_id` INTEGER NOT NULL, `universe` TEXT NOT NULL, `isAuthorized` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for right.system_id, matched by name in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_right_system_id` ON `right` (`system_id`)");
        // Keyed by the TEXT id. available_commands is a single NOT NULL text column, while
        // state_type, state_position and mode may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `automatism` (`system_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `category` TEXT NOT NULL, `icon` TEXT NOT NULL, `label` TEXT NOT NULL, `available_commands` TEXT NOT NULL, `is_custom_icon_allowed` INTEGER NOT NULL, `state_type` TEXT, `state_position` INTEGER, `mode` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for automatism.system_id, serving the cascade from system.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_automatism_system_id` ON `automatism` (`system_id`)");
        // A separate non-unique index on id, which is also the primary key. onValidateSchema lists
        // both automatism indices, so removing either here would fail validation for newly created
        // files.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_automatism_id` ON `automatism` (`id`)");
        // Keyed by a caller-supplied INTEGER id listed first. name may be NULL, while actions and
        // triggerType are NOT NULL text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`id` INTEGER NOT NULL, `system_id` INTEGER NOT NULL, `name` TEXT, `actions` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `triggerType` TEXT NOT NULL, `isActionPending` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`system_id`) REFERENCES `system`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for scenario.system_id, serving the cascade from system.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_scenario_system_id` ON `scenario` (`system_id`)");
        // Second index on scenario.id, mirrored in onValidateSchema in the same way as for
        // automatism.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_scenario_id` ON `scenario` (`id`)");
        // Bookkeeping table that holds the schema identity. It is absent from the drop, clear and
        // tracker lists, so it survives both dropAllTables and clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps exactly one row, so running again after a
        // destructive drop overwrites the stored hash instead of adding a row. This literal must
        // stay equal to the first hash string passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '881efe23da7a2c8495b88d9c7bfd4157')");
      }

      // Drops each of the seventeen entity tables for a destructive upgrade, then notifies the
      // registered callbacks. IF EXISTS lets the call succeed when a table is missing, such as in
      // a file written before that table was introduced.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `system`");
        db.execSQL("DROP TABLE IF EXISTS `central_information`");
        db.execSQL("DROP TABLE IF EXISTS `alarm`");
        db.execSQL("DROP TABLE IF EXISTS `sensor`");
        db.execSQL("DROP TABLE IF EXISTS `camera`");
        db.execSQL("DROP TABLE IF EXISTS `transmitter`");
        db.execSQL("DROP TABLE IF EXISTS `command`");
        db.execSQL("DROP TABLE IF EXISTS `siren`");
        db.execSQL("DROP TABLE IF EXISTS `transceiver`");
        db.execSQL("DROP TABLE IF EXISTS `group`");
        db.execSQL("DROP TABLE IF EXISTS `sensor_recording`");
        db.execSQL("DROP TABLE IF EXISTS `camera_recording`");
        db.execSQL("DROP TABLE IF EXISTS `archive_recording`");
        db.execSQL("DROP TABLE IF EXISTS `favorite`");
        db.execSQL("DROP TABLE IF EXISTS `right`");
        db.execSQL("DROP TABLE IF EXISTS `automatism`");
        db.execSQL("DROP TABLE IF EXISTS `scenario`");
        // mCallbacks is the superclass list of builder callbacks and may be null when none were
        // added. Each callback gets onDestructiveMigration after all drops, before createAllTables
        // rebuilds the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called once after createAllTables on a brand-new file. It only forwards the database to
      // the builder callbacks, so any rows they insert land in freshly created tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open of the file, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in the superclass field first, so the following steps and
        // callbacks already find it set.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares invalidation tracking on this connection; observers of the tables named in
        // createInvalidationTracker rely on it to hear about changes.
        internalInitInvalidationTracker(db);
        // Builder callbacks see the database only after foreign keys and tracking are in place, so
        // their own writes are checked and tracked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes FTS content-sync triggers so a
      // migration can alter the tables they watch. The shadow-table map in
      // createInvalidationTracker is empty, matching a schema with no FTS tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the live schema with the expected columns, foreign keys and indices, table by
      // table in createAllTables order, and returns at the first mismatch with a message showing
      // both. RoomOpenHelper calls this after creating or migrating and treats a false result as
      // fatal, so every change to a CREATE statement must be matched here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column holds the name, declared type, NOT NULL flag, position within the primary
        // key (1 for the single key column, 0 otherwise), default value (none here) and origin.
        // The map capacity equals the column count, five for system. Example: `id` at position 1
        // matches PRIMARY KEY(`id`).
        final HashMap<String, TableInfo.Column> _columnsSystem = new HashMap<String, TableInfo.Column>(5);
        _columnsSystem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystem.put("ttmSessionId", new TableInfo.Column("ttmSessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystem.put("isGPRS", new TableInfo.Column("isGPRS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystem.put("vendor", new TableInfo.Column("vendor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // system references nothing and has no secondary index, so both expected sets are empty;
        // an index added to the file outside this schema would make this check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystem = new TableInfo("system", _columnsSystem, _foreignKeysSystem, _indicesSystem);
        final TableInfo _existingSystem = TableInfo.read(db, "system");
        // equals compares the two descriptions as a whole. For a table missing from the file, the
        // read result has no columns, so the check fails.
        if (!_infoSystem.equals(_existingSystem)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions on separate lines; this text ends up in the error raised on a failed
          // open.
          return new RoomOpenHelper.ValidationResult(false, "system(com.britero.protectiondirecte.db.entity.SystemEntity).\n"
                  + " Expected:\n" + _infoSystem + "\n"
                  + " Found:\n" + _existingSystem);
        }
        // Fifteen columns. `id` sits at key position 1 even though it is listed last, because the
        // position comes from the PRIMARY KEY, not from column order.
        final HashMap<String, TableInfo.Column> _columnsCentralInformation = new HashMap<String, TableInfo.Column>(15);
        _columnsCentralInformation.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("plug_rtc", new TableInfo.Column("plug_rtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("plug_gsm", new TableInfo.Column("plug_gsm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("plug_adsl", new TableInfo.Column("plug_adsl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("has_io", new TableInfo.Column("has_io", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("has_plug", new TableInfo.Column("has_plug", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("parameter_gsm_saved", new TableInfo.Column("parameter_gsm_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("can_inhibit", new TableInfo.Column("can_inhibit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("anomaly_main_power_supply_alert", new TableInfo.Column("anomaly_main_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("anomaly_secondary_power_supply_alert", new TableInfo.Column("anomaly_secondary_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("anomaly_default_media_alert", new TableInfo.Column("anomaly_default_media_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("anomaly_auto_protection_mechanical_alert", new TableInfo.Column("anomaly_auto_protection_mechanical_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("anomaly_auto_protection_wired_alert", new TableInfo.Column("anomaly_auto_protection_wired_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("firmwares", new TableInfo.Column("firmwares", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentralInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCentralInformation = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns. CASCADE and NO ACTION must match the CREATE statement.
        _foreignKeysCentralInformation.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCentralInformation = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag (false), the columns and their sort
        // orders; each part must agree with the CREATE INDEX statement.
        _indicesCentralInformation.add(new TableInfo.Index("index_central_information_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoCentralInformation = new TableInfo("central_information", _columnsCentralInformation, _foreignKeysCentralInformation, _indicesCentralInformation);
        final TableInfo _existingCentralInformation = TableInfo.read(db, "central_information");
        if (!_infoCentralInformation.equals(_existingCentralInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "central_information(com.britero.protectiondirecte.db.entity.CentralInformationEntity).\n"
                  + " Expected:\n" + _infoCentralInformation + "\n"
                  + " Found:\n" + _existingCentralInformation);
        }
        // Five columns with `id` as the key, and a single cascading foreign key to system.
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(5);
        _columnsAlarm.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("remote_monitoring", new TableInfo.Column("remote_monitoring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("is_alert_authorized", new TableInfo.Column("is_alert_authorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("is_scenario_authorized", new TableInfo.Column("is_scenario_authorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAlarm.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(1);
        _indicesAlarm.add(new TableInfo.Index("index_alarm_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(db, "alarm");
        if (!_infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm(com.britero.protectiondirecte.db.entity.AlarmEntity).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        // Twenty columns. group_index and subtype are the only entries with the NOT NULL flag
        // false, matching the two nullable columns in the CREATE statement, and `index` sits at
        // key position 1.
        final HashMap<String, TableInfo.Column> _columnsSensor = new HashMap<String, TableInfo.Column>(20);
        _columnsSensor.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("group_index", new TableInfo.Column("group_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("subtype", new TableInfo.Column("subtype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("ref_code", new TableInfo.Column("ref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("serial", new TableInfo.Column("serial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("gamme", new TableInfo.Column("gamme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("can_inhibit", new TableInfo.Column("can_inhibit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("inhibited", new TableInfo.Column("inhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("anomaly_auto_protection_mechanical_alert", new TableInfo.Column("anomaly_auto_protection_mechanical_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("anomaly_loop_alert", new TableInfo.Column("anomaly_loop_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("anomaly_mask_alert", new TableInfo.Column("anomaly_mask_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("anomaly_power_supply_alert", new TableInfo.Column("anomaly_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("anomaly_radio_alert", new TableInfo.Column("anomaly_radio_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensor.put("anomaly_sensor_alert", new TableInfo.Column("anomaly_sensor_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensor = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSensor.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSensor = new HashSet<TableInfo.Index>(1);
        _indicesSensor.add(new TableInfo.Index("index_sensor_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoSensor = new TableInfo("sensor", _columnsSensor, _foreignKeysSensor, _indicesSensor);
        final TableInfo _existingSensor = TableInfo.read(db, "sensor");
        if (!_infoSensor.equals(_existingSensor)) {
          return new RoomOpenHelper.ValidationResult(false, "sensor(com.britero.protectiondirecte.db.entity.SensorEntity).\n"
                  + " Expected:\n" + _infoSensor + "\n"
                  + " Found:\n" + _existingSensor);
        }
        // Nine columns. `index` is at key position 1, while `id` is an ordinary column with NOT
        // NULL false, as are ref_code, deeplink and type.
        final HashMap<String, TableInfo.Column> _columnsCamera = new HashMap<String, TableInfo.Column>(9);
        _columnsCamera.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("group_index", new TableInfo.Column("group_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("ref_code", new TableInfo.Column("ref_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCamera.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCamera = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCamera.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCamera = new HashSet<TableInfo.Index>(1);
        _indicesCamera.add(new TableInfo.Index("index_camera_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoCamera = new TableInfo("camera", _columnsCamera, _foreignKeysCamera, _indicesCamera);
        final TableInfo _existingCamera = TableInfo.read(db, "camera");
        if (!_infoCamera.equals(_existingCamera)) {
          return new RoomOpenHelper.ValidationResult(false, "camera(com.britero.protectiondirecte.db.entity.CameraEntity).\n"
                  + " Expected:\n" + _infoCamera + "\n"
                  + " Found:\n" + _existingCamera);
        }
        // Nineteen columns with serial at key position 1 and `index` at 0, the reverse of sensor
        // and camera.
        final HashMap<String, TableInfo.Column> _columnsTransmitter = new HashMap<String, TableInfo.Column>(19);
        _columnsTransmitter.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("can_inhibit", new TableInfo.Column("can_inhibit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("gamme", new TableInfo.Column("gamme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("inhibited", new TableInfo.Column("inhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("ref_code", new TableInfo.Column("ref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("isBox", new TableInfo.Column("isBox", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_auto_protection_mechanical_alert", new TableInfo.Column("anomaly_auto_protection_mechanical_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_main_power_supply_alert", new TableInfo.Column("anomaly_main_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_media_adsl_alert", new TableInfo.Column("anomaly_media_adsl_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_media_gsm_alert", new TableInfo.Column("anomaly_media_gsm_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_media_rtc_alert", new TableInfo.Column("anomaly_media_rtc_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_out_of_order_alert", new TableInfo.Column("anomaly_out_of_order_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_radio_alert", new TableInfo.Column("anomaly_radio_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("anomaly_secondary_power_supply_alert", new TableInfo.Column("anomaly_secondary_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransmitter.put("firmwares", new TableInfo.Column("firmwares", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransmitter = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTransmitter.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransmitter = new HashSet<TableInfo.Index>(1);
        _indicesTransmitter.add(new TableInfo.Index("index_transmitter_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoTransmitter = new TableInfo("transmitter", _columnsTransmitter, _foreignKeysTransmitter, _indicesTransmitter);
        final TableInfo _existingTransmitter = TableInfo.read(db, "transmitter");
        if (!_infoTransmitter.equals(_existingTransmitter)) {
          return new RoomOpenHelper.ValidationResult(false, "transmitter(com.britero.protectiondirecte.db.entity.TransmitterEntity).\n"
                  + " Expected:\n" + _infoTransmitter + "\n"
                  + " Found:\n" + _existingTransmitter);
        }
        // The map key and column name are refCode here, unlike ref_code in the sibling tables; any
        // spelling difference between this map and the CREATE statement fails validation.
        final HashMap<String, TableInfo.Column> _columnsCommand = new HashMap<String, TableInfo.Column>(13);
        _columnsCommand.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("can_inhibit", new TableInfo.Column("can_inhibit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("gamme", new TableInfo.Column("gamme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("inhibited", new TableInfo.Column("inhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("refCode", new TableInfo.Column("refCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("anomaly_auto_protection_mechanical_alert", new TableInfo.Column("anomaly_auto_protection_mechanical_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("anomaly_power_supply_alert", new TableInfo.Column("anomaly_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommand.put("anomaly_radio_alert", new TableInfo.Column("anomaly_radio_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommand = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCommand.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCommand = new HashSet<TableInfo.Index>(1);
        _indicesCommand.add(new TableInfo.Index("index_command_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoCommand = new TableInfo("command", _columnsCommand, _foreignKeysCommand, _indicesCommand);
        final TableInfo _existingCommand = TableInfo.read(db, "command");
        if (!_infoCommand.equals(_existingCommand)) {
          return new RoomOpenHelper.ValidationResult(false, "command(com.britero.protectiondirecte.db.entity.CommandEntity).\n"
                  + " Expected:\n" + _infoCommand + "\n"
                  + " Found:\n" + _existingCommand);
        }
        // Twelve columns. The transceiver check that follows expects the same set under another
        // table name.
        final HashMap<String, TableInfo.Column> _columnsSiren = new HashMap<String, TableInfo.Column>(12);
        _columnsSiren.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("can_inhibit", new TableInfo.Column("can_inhibit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("gamme", new TableInfo.Column("gamme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("inhibited", new TableInfo.Column("inhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("ref_code", new TableInfo.Column("ref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("anomaly_auto_protection_mechanical_alert", new TableInfo.Column("anomaly_auto_protection_mechanical_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("anomaly_power_supply_alert", new TableInfo.Column("anomaly_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiren.put("anomaly_radio_alert", new TableInfo.Column("anomaly_radio_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiren = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSiren.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSiren = new HashSet<TableInfo.Index>(1);
        _indicesSiren.add(new TableInfo.Index("index_siren_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoSiren = new TableInfo("siren", _columnsSiren, _foreignKeysSiren, _indicesSiren);
        final TableInfo _existingSiren = TableInfo.read(db, "siren");
        if (!_infoSiren.equals(_existingSiren)) {
          return new RoomOpenHelper.ValidationResult(false, "siren(com.britero.protectiondirecte.db.entity.SirenEntity).\n"
                  + " Expected:\n" + _infoSiren + "\n"
                  + " Found:\n" + _existingSiren);
        }
        // Same column set as siren, checked against the transceiver table instead.
        final HashMap<String, TableInfo.Column> _columnsTransceiver = new HashMap<String, TableInfo.Column>(12);
        _columnsTransceiver.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("can_inhibit", new TableInfo.Column("can_inhibit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("gamme", new TableInfo.Column("gamme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("inhibited", new TableInfo.Column("inhibited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("ref_code", new TableInfo.Column("ref_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("anomaly_auto_protection_mechanical_alert", new TableInfo.Column("anomaly_auto_protection_mechanical_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("anomaly_power_supply_alert", new TableInfo.Column("anomaly_power_supply_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransceiver.put("anomaly_radio_alert", new TableInfo.Column("anomaly_radio_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransceiver = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTransceiver.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransceiver = new HashSet<TableInfo.Index>(1);
        _indicesTransceiver.add(new TableInfo.Index("index_transceiver_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoTransceiver = new TableInfo("transceiver", _columnsTransceiver, _foreignKeysTransceiver, _indicesTransceiver);
        final TableInfo _existingTransceiver = TableInfo.read(db, "transceiver");
        if (!_infoTransceiver.equals(_existingTransceiver)) {
          return new RoomOpenHelper.ValidationResult(false, "transceiver(com.britero.protectiondirecte.db.entity.TransceiverEntity).\n"
                  + " Expected:\n" + _infoTransceiver + "\n"
                  + " Found:\n" + _existingTransceiver);
        }
        // Five NOT NULL columns with `index` at key position 1 and no nullable entries.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsGroup.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("isAuthorized", new TableInfo.Column("isAuthorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGroup.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(1);
        _indicesGroup.add(new TableInfo.Index("index_group_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoGroup = new TableInfo("group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(db, "group");
        if (!_infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "group(com.britero.protectiondirecte.db.entity.GroupEntity).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // The foreign key here targets sensor(`index`) rather than system(`id`), so validation
        // also catches a recording table pointing at the wrong parent.
        final HashMap<String, TableInfo.Column> _columnsSensorRecording = new HashMap<String, TableInfo.Column>(6);
        _columnsSensorRecording.put("sensor_index", new TableInfo.Column("sensor_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorRecording.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorRecording.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorRecording.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorRecording.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSensorRecording.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSensorRecording = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSensorRecording.add(new TableInfo.ForeignKey("sensor", "CASCADE", "NO ACTION",Arrays.asList("sensor_index"), Arrays.asList("index")));
        final HashSet<TableInfo.Index> _indicesSensorRecording = new HashSet<TableInfo.Index>(1);
        _indicesSensorRecording.add(new TableInfo.Index("index_sensor_recording_sensor_index", false, Arrays.asList("sensor_index"), Arrays.asList("ASC")));
        final TableInfo _infoSensorRecording = new TableInfo("sensor_recording", _columnsSensorRecording, _foreignKeysSensorRecording, _indicesSensorRecording);
        final TableInfo _existingSensorRecording = TableInfo.read(db, "sensor_recording");
        if (!_infoSensorRecording.equals(_existingSensorRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "sensor_recording(com.britero.protectiondirecte.db.entity.SensorRecordingEntity).\n"
                  + " Expected:\n" + _infoSensorRecording + "\n"
                  + " Found:\n" + _existingSensorRecording);
        }
        // Mirrors sensor_recording, with camera_index referencing camera(`index`).
        final HashMap<String, TableInfo.Column> _columnsCameraRecording = new HashMap<String, TableInfo.Column>(6);
        _columnsCameraRecording.put("camera_index", new TableInfo.Column("camera_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraRecording.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraRecording.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraRecording.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraRecording.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraRecording.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameraRecording = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCameraRecording.add(new TableInfo.ForeignKey("camera", "CASCADE", "NO ACTION",Arrays.asList("camera_index"), Arrays.asList("index")));
        final HashSet<TableInfo.Index> _indicesCameraRecording = new HashSet<TableInfo.Index>(1);
        _indicesCameraRecording.add(new TableInfo.Index("index_camera_recording_camera_index", false, Arrays.asList("camera_index"), Arrays.asList("ASC")));
        final TableInfo _infoCameraRecording = new TableInfo("camera_recording", _columnsCameraRecording, _foreignKeysCameraRecording, _indicesCameraRecording);
        final TableInfo _existingCameraRecording = TableInfo.read(db, "camera_recording");
        if (!_infoCameraRecording.equals(_existingCameraRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "camera_recording(com.britero.protectiondirecte.db.entity.CameraRecordingEntity).\n"
                  + " Expected:\n" + _infoCameraRecording + "\n"
                  + " Found:\n" + _existingCameraRecording);
        }
        // id is listed first at key position 1, and system_id cascades from system.
        final HashMap<String, TableInfo.Column> _columnsArchiveRecording = new HashMap<String, TableInfo.Column>(6);
        _columnsArchiveRecording.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveRecording.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveRecording.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveRecording.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveRecording.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveRecording.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveRecording = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysArchiveRecording.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArchiveRecording = new HashSet<TableInfo.Index>(1);
        _indicesArchiveRecording.add(new TableInfo.Index("index_archive_recording_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoArchiveRecording = new TableInfo("archive_recording", _columnsArchiveRecording, _foreignKeysArchiveRecording, _indicesArchiveRecording);
        final TableInfo _existingArchiveRecording = TableInfo.read(db, "archive_recording");
        if (!_infoArchiveRecording.equals(_existingArchiveRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "archive_recording(com.britero.protectiondirecte.db.entity.ArchiveRecordingEntity).\n"
                  + " Expected:\n" + _infoArchiveRecording + "\n"
                  + " Found:\n" + _existingArchiveRecording);
        }
        // Eight columns; favoriteTitle and actionId carry NOT NULL false, and `id` is the key.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(8);
        _columnsFavorite.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("topaze_id", new TableInfo.Column("topaze_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("command", new TableInfo.Column("command", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("favoriteTitle", new TableInfo.Column("favoriteTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFavorite.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(1);
        _indicesFavorite.add(new TableInfo.Index("index_favorite_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(db, "favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(com.britero.protectiondirecte.db.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // Four columns, with the `id` key at position 1 after system_id, universe and
        // isAuthorized.
        final HashMap<String, TableInfo.Column> _columnsRight = new HashMap<String, TableInfo.Column>(4);
        _columnsRight.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRight.put("universe", new TableInfo.Column("universe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRight.put("isAuthorized", new TableInfo.Column("isAuthorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRight = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRight.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRight = new HashSet<TableInfo.Index>(1);
        _indicesRight.add(new TableInfo.Index("index_right_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        final TableInfo _infoRight = new TableInfo("right", _columnsRight, _foreignKeysRight, _indicesRight);
        final TableInfo _existingRight = TableInfo.read(db, "right");
        if (!_infoRight.equals(_existingRight)) {
          return new RoomOpenHelper.ValidationResult(false, "right(com.britero.protectiondirecte.db.entity.RightEntity).\n"
                  + " Expected:\n" + _infoRight + "\n"
                  + " Found:\n" + _existingRight);
        }
        // Ten columns, with the TEXT id as key and state_type, state_position and mode as the
        // nullable entries.
        final HashMap<String, TableInfo.Column> _columnsAutomatism = new HashMap<String, TableInfo.Column>(10);
        _columnsAutomatism.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("available_commands", new TableInfo.Column("available_commands", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("is_custom_icon_allowed", new TableInfo.Column("is_custom_icon_allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("state_type", new TableInfo.Column("state_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("state_position", new TableInfo.Column("state_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutomatism.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutomatism = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAutomatism.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        // Capacity two because automatism carries two expected indices, one on system_id and one
        // on id; both must exist in the file.
        final HashSet<TableInfo.Index> _indicesAutomatism = new HashSet<TableInfo.Index>(2);
        _indicesAutomatism.add(new TableInfo.Index("index_automatism_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        _indicesAutomatism.add(new TableInfo.Index("index_automatism_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoAutomatism = new TableInfo("automatism", _columnsAutomatism, _foreignKeysAutomatism, _indicesAutomatism);
        final TableInfo _existingAutomatism = TableInfo.read(db, "automatism");
        if (!_infoAutomatism.equals(_existingAutomatism)) {
          return new RoomOpenHelper.ValidationResult(false, "automatism(com.britero.protectiondirecte.db.entity.AutomatismEntity).\n"
                  + " Expected:\n" + _infoAutomatism + "\n"
                  + " Found:\n" + _existingAutomatism);
        }
        // Seven columns, with id at key position 1 and name as the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsScenario = new HashMap<String, TableInfo.Column>(7);
        _columnsScenario.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("triggerType", new TableInfo.Column("triggerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("isActionPending", new TableInfo.Column("isActionPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenario = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScenario.add(new TableInfo.ForeignKey("system", "CASCADE", "NO ACTION",Arrays.asList("system_id"), Arrays.asList("id")));
        // Two expected indices, mirroring the two CREATE INDEX statements for scenario.
        final HashSet<TableInfo.Index> _indicesScenario = new HashSet<TableInfo.Index>(2);
        _indicesScenario.add(new TableInfo.Index("index_scenario_system_id", false, Arrays.asList("system_id"), Arrays.asList("ASC")));
        _indicesScenario.add(new TableInfo.Index("index_scenario_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoScenario = new TableInfo("scenario", _columnsScenario, _foreignKeysScenario, _indicesScenario);
        final TableInfo _existingScenario = TableInfo.read(db, "scenario");
        if (!_infoScenario.equals(_existingScenario)) {
          return new RoomOpenHelper.ValidationResult(false, "scenario(com.britero.protectiondirecte.db.entity.ScenarioEntity).\n"
                  + " Expected:\n" + _infoScenario + "\n"
                  + " Found:\n" + _existingScenario);
        }
        // Reached only when all seventeen tables matched; a valid result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after a migration, since the schema has no FTS triggers to restore after
      // onPreMigrate.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "881efe23da7a2c8495b88d9c7bfd4157", "f84177962caaf1d1054fab79de8ab25c");
    // The configuration carries the context, the file name from the builder and the callback built
    // above. With a null name, the framework helper opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the database configuration creates the actual helper. No file is opened
    // yet; opening happens when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that maps table names to observers, so queries watching a table can be told
  // when its rows change.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has an FTS shadow table and no database view maps onto
    // base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table created in createAllTables; a table missing from this list would give
    // queries reading it no change notifications. room_master_table is not listed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "system","central_information","alarm","sensor","camera","transmitter","command","siren","transceiver","group","sensor_recording","camera_recording","archive_recording","favorite","right","automatism","scenario");
  }

  // Deletes every row of every entity table in one transaction, then compacts the file, leaving
  // the schema and the identity row in place.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes,
    // checkpoint and VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and later, foreign key checks are deferred inside the transaction; below that,
    // enforcement is switched off instead. Example: on API 19 the flag is false, so foreign_keys
    // goes off before the transaction and back on in finally; on API 30 it is true and only
    // defer_foreign_keys is set.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // SQLite ignores a foreign_keys change inside a transaction, so this must run before
      // beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys lasts only until the transaction ends, so it is set after
      // beginTransaction. The checks then run at commit, when the tables are empty and nothing can
      // violate them.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting system rows cascades to every table referencing system, and
      // from sensor and camera to their recordings, so the following deletes usually find nothing.
      // They still matter on the pre-API-21 path, where foreign keys are off and nothing cascades.
      _db.execSQL("DELETE FROM `system`");
      _db.execSQL("DELETE FROM `central_information`");
      _db.execSQL("DELETE FROM `alarm`");
      _db.execSQL("DELETE FROM `sensor`");
      _db.execSQL("DELETE FROM `camera`");
      _db.execSQL("DELETE FROM `transmitter`");
      _db.execSQL("DELETE FROM `command`");
      _db.execSQL("DELETE FROM `siren`");
      _db.execSQL("DELETE FROM `transceiver`");
      _db.execSQL("DELETE FROM `group`");
      _db.execSQL("DELETE FROM `sensor_recording`");
      _db.execSQL("DELETE FROM `camera_recording`");
      _db.execSQL("DELETE FROM `archive_recording`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `right`");
      _db.execSQL("DELETE FROM `automatism`");
      _db.execSQL("DELETE FROM `scenario`");
      // Reached only if every DELETE succeeded. An exception skips it, and endTransaction then
      // rolls back, so no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, committing or rolling back; if the caller already held an outer
      // transaction, this ends only the nested level.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space held by the deleted rows is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, one entry per
  // DAO getter. RoomDatabase checks these against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SystemDao.class, SystemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CentralInformationDao.class, CentralInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SensorDao.class, SensorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CameraDao.class, CameraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransmitterDao.class, TransmitterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandDao.class, CommandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SirenDao.class, SirenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransceiverDao.class, TransceiverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SensorRecordingDao.class, SensorRecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CameraRecordingDao.class, CameraRecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArchiveRecordingDao.class, ArchiveRecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RightDao.class, RightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AutomatismDao.class, AutomatismDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScenarioDao.class, ScenarioDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so no automatic migration comes from this class. Arrays.asList over an empty array
    // gives a fixed-size list, and adding to it throws UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation. The outer check skips the lock once the DAO exists; the inner
  // check, under the lock, stops two threads that both saw null from creating two instances. The
  // lock is this database object, shared by every DAO getter here, so a first call on one getter
  // briefly blocks first calls on the others.
  @Override
  public SystemDao systemDao() {
    if (_systemDao != null) {
      return _systemDao;
    } else {
      synchronized(this) {
        if(_systemDao == null) {
          _systemDao = new SystemDao_Impl(this);
        }
        return _systemDao;
      }
    }
  }

  // Same double-checked pattern; returns one CentralInformationDao_Impl for the life of this
  // database object.
  @Override
  public CentralInformationDao centralInformationDao() {
    if (_centralInformationDao != null) {
      return _centralInformationDao;
    } else {
      synchronized(this) {
        if(_centralInformationDao == null) {
          _centralInformationDao = new CentralInformationDao_Impl(this);
        }
        return _centralInformationDao;
      }
    }
  }

  // Callers may keep the result, since every later call returns the same instance and the field is
  // never reset.
  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  // The returned object receives this database at construction, so it is tied to this instance and
  // not shared with another database object.
  @Override
  public SensorDao sensorDao() {
    if (_sensorDao != null) {
      return _sensorDao;
    } else {
      synchronized(this) {
        if(_sensorDao == null) {
          _sensorDao = new SensorDao_Impl(this);
        }
        return _sensorDao;
      }
    }
  }

  // If two threads race on the first call, the one that takes the lock second finds the field
  // already set and returns the first thread's instance.
  @Override
  public CameraDao cameraDao() {
    if (_cameraDao != null) {
      return _cameraDao;
    } else {
      synchronized(this) {
        if(_cameraDao == null) {
          _cameraDao = new CameraDao_Impl(this);
        }
        return _cameraDao;
      }
    }
  }

  // The return inside the synchronized block reads the field after the inner check has filled it,
  // so it never returns null.
  @Override
  public TransmitterDao transmitterDao() {
    if (_transmitterDao != null) {
      return _transmitterDao;
    } else {
      synchronized(this) {
        if(_transmitterDao == null) {
          _transmitterDao = new TransmitterDao_Impl(this);
        }
        return _transmitterDao;
      }
    }
  }

  // Only the first call pays for the lock; afterwards the volatile read on the fast path returns
  // the cached CommandDao_Impl.
  @Override
  public CommandDao commandDao() {
    if (_commandDao != null) {
      return _commandDao;
    } else {
      synchronized(this) {
        if(_commandDao == null) {
          _commandDao = new CommandDao_Impl(this);
        }
        return _commandDao;
      }
    }
  }

  // Same pattern. Construction runs at most once per database object, however many threads call at
  // once.
  @Override
  public SirenDao sirenDao() {
    if (_sirenDao != null) {
      return _sirenDao;
    } else {
      synchronized(this) {
        if(_sirenDao == null) {
          _sirenDao = new SirenDao_Impl(this);
        }
        return _sirenDao;
      }
    }
  }

  // Once created, the DAO is published through the volatile field, so threads skipping the lock
  // see its construction completed.
  @Override
  public TransceiverDao transceiverDao() {
    if (_transceiverDao != null) {
      return _transceiverDao;
    } else {
      synchronized(this) {
        if(_transceiverDao == null) {
          _transceiverDao = new TransceiverDao_Impl(this);
        }
        return _transceiverDao;
      }
    }
  }

  // With lazy creation, no sensor recording DAO exists until something asks for one.
  @Override
  public SensorRecordingDao sensorRecordingDao() {
    if (_sensorRecordingDao != null) {
      return _sensorRecordingDao;
    } else {
      synchronized(this) {
        if(_sensorRecordingDao == null) {
          _sensorRecordingDao = new SensorRecordingDao_Impl(this);
        }
        return _sensorRecordingDao;
      }
    }
  }

  // Construction runs at most once per database object, like the other getters.
  @Override
  public CameraRecordingDao cameraRecordingDao() {
    if (_cameraRecordingDao != null) {
      return _cameraRecordingDao;
    } else {
      synchronized(this) {
        if(_cameraRecordingDao == null) {
          _cameraRecordingDao = new CameraRecordingDao_Impl(this);
        }
        return _cameraRecordingDao;
      }
    }
  }

  // Returns the single ArchiveRecordingDao_Impl bound to this database, creating it on first use
  // under this object's lock.
  @Override
  public ArchiveRecordingDao archiveRecordingDao() {
    if (_archiveRecordingDao != null) {
      return _archiveRecordingDao;
    } else {
      synchronized(this) {
        if(_archiveRecordingDao == null) {
          _archiveRecordingDao = new ArchiveRecordingDao_Impl(this);
        }
        return _archiveRecordingDao;
      }
    }
  }

  // The null check outside the lock keeps repeated favorite lookups lock-free after the first
  // call.
  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  // Same double-checked creation; the inner null check under the lock prevents a second
  // GroupDao_Impl.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Returns one RightDao_Impl per database object, created on the first request.
  @Override
  public RightDao rightDao() {
    if (_rightDao != null) {
      return _rightDao;
    } else {
      synchronized(this) {
        if(_rightDao == null) {
          _rightDao = new RightDao_Impl(this);
        }
        return _rightDao;
      }
    }
  }

  // Shares this object's monitor with the other getters; the inner check decides creation.
  @Override
  public AutomatismDao automatismDao() {
    if (_automatismDao != null) {
      return _automatismDao;
    } else {
      synchronized(this) {
        if(_automatismDao == null) {
          _automatismDao = new AutomatismDao_Impl(this);
        }
        return _automatismDao;
      }
    }
  }

  // Last of the seventeen getters, following the same lock-then-recheck sequence as systemDao.
  @Override
  public ScenarioDao scenarioDao() {
    if (_scenarioDao != null) {
      return _scenarioDao;
    } else {
      synchronized(this) {
        if(_scenarioDao == null) {
          _scenarioDao = new ScenarioDao_Impl(this);
        }
        return _scenarioDao;
      }
    }
  }
}
