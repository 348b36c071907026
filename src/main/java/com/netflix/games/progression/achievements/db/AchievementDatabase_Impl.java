/*
 * Builds and checks the on-disk form of achievement_table and hands out one AchievementDaoImpl.
 * Through the open delegate Room creates the table and the identity row on first open, validates
 * the table's columns against the expected list, and starts invalidation tracking on each open so
 * the DAO's Flow queries see writes. The columns in createAllTables and in onValidateSchema must
 * match each other and AchievementEntry, or opening fails.
 */
package com.netflix.games.progression.achievements.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-generated-style implementation of {@link AchievementDatabase}: it creates and checks
 * {@code achievement_table} as {@link AchievementDaoImpl} reads and writes it, and hands out that
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AchievementDatabase_Impl extends AchievementDatabase {
  // Written to room_master_table and passed as both the current and legacy hash; Room compares the
  // stored value with it when opening.
  private static final String IDENTITY_HASH = "a1c7e0f35b9d4c2e8f6a0b1d2c3e4f50";

  // Volatile so an instance built under the lock in achievementDao is seen complete by threads
  // that read it without locking.
  private volatile AchievementDao _achievementDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The key is (profile_guid, name), so a profile holds one row per achievement name;
        // achievement_type is NOT NULL, which is why AchievementConverter stores a null type as
        // -1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `unlock_timestamp` INTEGER, `notification_timestamp` INTEGER, `remote_create_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `state` INTEGER NOT NULL, `unlock_retry_count` INTEGER NOT NULL, `notify_retry_count` INTEGER NOT NULL, `locked_sort_order` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `name`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row however often
        // this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity table; room_master_table stays and createAllTables rewrites its
        // row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `achievement_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts invalidation tracking on this connection, so writes to achievement_table re-run
        // observing queries such as observeSorted and countByProfile.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // One entry per column, 17 in all: name, SQL type, not-null flag, primary-key position (0
        // outside the key) and default value, mirroring the CREATE statement.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(17);
        _columns.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("locked_description", new TableInfo.Column("locked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("unlocked_description", new TableInfo.Column("unlocked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("locked_icon_url", new TableInfo.Column("locked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("unlocked_icon_url", new TableInfo.Column("unlocked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("unlock_timestamp", new TableInfo.Column("unlock_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("notification_timestamp", new TableInfo.Column("notification_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("remote_create_timestamp", new TableInfo.Column("remote_create_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("achievement_type", new TableInfo.Column("achievement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("stat_name", new TableInfo.Column("stat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("stat_threshold_value", new TableInfo.Column("stat_threshold_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("unlock_retry_count", new TableInfo.Column("unlock_retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("notify_retry_count", new TableInfo.Column("notify_retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("locked_sort_order", new TableInfo.Column("locked_sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("achievement_table", _columns, _foreignKeys, _indices);
        // Reads the table as it is on disk; if columns, types, nullability or keys differ from the
        // expected info, the result is invalid and Room refuses to open the database, naming both
        // forms.
        final TableInfo _existing = TableInfo.Companion.read(connection, "achievement_table");
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "achievement_table(com.netflix.games.progression.achievements.db.AchievementEntry).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables, so only achievement_table is tracked and the DAO's Flow results
    // refresh when it changes.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievement_table");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of the one table; false says the schema has no foreign keys, so no
    // foreign-key checks need turning off.
    super.performClear(false, "achievement_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters AchievementDaoImpl declares it needs, so Room can check that each one
    // is available to the DAO.
    _typeConvertersMap.put(AchievementDao.class, AchievementDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AchievementDao achievementDao() {
    // Double-checked locking: once built, the fast path skips the lock, and the second check under
    // the lock keeps two threads from each making an AchievementDaoImpl.
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized (this) {
        if (_achievementDao == null) {
          _achievementDao = new AchievementDaoImpl(this);
        }
        return _achievementDao;
      }
    }
  }
}
