/*
 * Opens the cloud-save SQLite file through Room's open delegate. On first open it creates
 * slot_table and stores the identity hash. On each open it checks the table on disk against the
 * columns SlotDao_Impl reads and writes, and it builds the DAO once, on the first request. The
 * composite key on user, slot and state holds a profile to one row of a slot per state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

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
 * Room-generated-style implementation of {@link CloudSaveDatabase}: it creates and checks
 * {@code slot_table} as {@link SlotDao_Impl} reads and writes it, and hands out that
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CloudSaveDatabase_Impl extends CloudSaveDatabase {
  // Stored in room_master_table and compared by Room on each open. If the file holds another hash
  // Room refuses to open it, so a change to the schema here needs a new value.
  private static final String IDENTITY_HASH = "5c1d2e3f4a5b6c7d8e9f0a1b2c3d4e5f";

  private volatile SlotDao _slotDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The three key columns are NOT NULL to match Slot's non-null fields. The other four
        // columns may be NULL, as content is for a pending delete.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `slot_table` (`user_id` TEXT NOT NULL, `slot_id` TEXT NOT NULL, `content` TEXT, `state` INTEGER NOT NULL, `snapshot_id` TEXT, `request_id` TEXT, `remote_timestamp` TEXT, PRIMARY KEY(`user_id`, `slot_id`, `state`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the hash, and OR REPLACE keeps it a single row however often the tables are
        // created.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `slot_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // This schema has no FTS tables, so there are no sync triggers here to drop.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
        // The fourth argument is the column's place in the primary key: user_id 1, slot_id 2,
        // state 3, and 0 for each column outside the key.
        _columns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("slot_id", new TableInfo.Column("slot_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("state", new TableInfo.Column("state", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("snapshot_id", new TableInfo.Column("snapshot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("remote_timestamp", new TableInfo.Column("remote_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("slot_table", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.Companion.read(connection, "slot_table");
        // Any difference from the file, such as a missing remote_timestamp column or state stored
        // as TEXT, returns an invalid result that carries both layouts, and Room then refuses to
        // open the database.
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "slot_table(com.netflix.nfgsdk.internal.cloudsave.db.Slot).\n"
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
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only slot_table is watched, because no FTS shadow tables or views map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "slot_table");
  }

  @Override
  public void clearAllTables() {
    // The argument is false because the schema has no foreign keys, so none need deferring while
    // rows are deleted.
    super.performClear(false, "slot_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SlotDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SlotDao slotDao() {
    // The volatile field is read first without the lock, then checked again under the lock, so
    // callers that arrive together on the first call still share one SlotDao_Impl.
    if (_slotDao != null) {
      return _slotDao;
    } else {
      synchronized (this) {
        if (_slotDao == null) {
          _slotDao = new SlotDao_Impl(this);
        }
        return _slotDao;
      }
    }
  }
}
