/*
 * Opens the request-queue SQLite file through Room's open delegate. It creates request_table,
 * records the identity hash, checks on each open that the table still has the six columns
 * RequestDao_Impl binds, and builds the DAO lazily, once. Rows are keyed by request id alone, so
 * several requests of one slot can wait side by side.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db;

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
 * Room-generated-style implementation of {@link RequestDatabase}: it creates and checks
 * {@code request_table} as {@link RequestDao_Impl} reads and writes it, and hands out that
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RequestDatabase_Impl extends RequestDatabase {
  // Room compares this with the hash in room_master_table when it opens the file. A mismatch stops
  // the open, so this value must change whenever the table layout does.
  private static final String IDENTITY_HASH = "9e8d7c6b5a4f3e2d1c0b9a8f7e6d5c4b";

  private volatile RequestDao _requestDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // namespace and player_id only filter and timestamp only orders, so a slot can have many
        // queued rows. data may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `request_table` (`namespace` TEXT NOT NULL, `player_id` TEXT NOT NULL, `data` TEXT, `timestamp` INTEGER NOT NULL, `request_id` TEXT NOT NULL, `callback_type` INTEGER NOT NULL, PRIMARY KEY(`request_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the hash back from row 42 on later opens.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Used when Room rebuilds the file; room_master_table is not dropped.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `request_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker on this connection so that writes to request_table are
        // reported.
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
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        // Position 0 means the column is outside the primary key. Only request_id carries 1,
        // matching PRIMARY KEY(request_id).
        _columns.put("namespace", new TableInfo.Column("namespace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("player_id", new TableInfo.Column("player_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("callback_type", new TableInfo.Column("callback_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("request_table", _columns, _foreignKeys, _indices);
        // Reads the table as SQLite describes it. A mismatch, such as timestamp declared TEXT or a
        // missing callback_type column, returns an invalid result with both layouts, and Room
        // fails the open.
        final TableInfo _existing = TableInfo.Companion.read(connection, "request_table");
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "request_table(com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry).\n"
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
    // Observers can watch request_table only.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "request_table");
  }

  @Override
  public void clearAllTables() {
    // The argument is false because there are no foreign keys to defer.
    super.performClear(false, "request_table");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // No type converters are needed because every column is a String, Long or Int.
    _typeConvertersMap.put(RequestDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RequestDao set() {
    // The volatile field lets the check without the lock see a fully built DAO. The second check
    // under the lock keeps a single RequestDao_Impl per database.
    if (_requestDao != null) {
      return _requestDao;
    } else {
      synchronized (this) {
        if (_requestDao == null) {
          _requestDao = new RequestDao_Impl(this);
        }
        return _requestDao;
      }
    }
  }
}
