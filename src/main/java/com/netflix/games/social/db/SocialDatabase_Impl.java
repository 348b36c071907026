/*
 * Opens the social database at schema version 1. It creates the `SocialPlayerEntry` table and a
 * master table holding the identity hash, and checks an existing table column by column against
 * the expected layout. It starts the invalidation tracking that drives the DAO's flows and hands
 * out one lazily made DAO. Room calls the open delegate's callbacks: `createAllTables` for a new
 * file, `onValidateSchema` to check an existing one and `onOpen` each time the database opens.
 */
package com.netflix.games.social.db;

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
 * Room-generated-style implementation of {@link SocialDatabase}: it creates and checks the
 * {@code SocialPlayerEntry} table as {@link SocialDaoImpl} reads and writes it, and hands out that
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SocialDatabase_Impl extends SocialDatabase {
  // Written into the master table when the tables are created, and given to the delegate as both
  // identity hashes; Room compares the stored value with it when opening.
  private static final String IDENTITY_HASH = "5c0a1d2e3f4b5c6d7e8f9a0b1c2d3e4f";

  // Volatile together with the lock in `socialPlayerDao`, so every thread sees a fully built DAO
  // and only one is created.
  private volatile SocialDao _socialDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The version passed here matches `version = 1` on the @Database annotation.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The composite primary key is what lets the DAO's INSERT OR REPLACE overwrite a player's
        // row. The NOT NULL columns are the ones `toEntry` forces with `!!`.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SocialPlayerEntry` (`profileUcid` TEXT NOT NULL, `ucid` TEXT NOT NULL, `handle` TEXT, `avatarUrl` TEXT, `relationship` INTEGER NOT NULL, `notificationState` INTEGER NOT NULL, `presence` TEXT NOT NULL, `presenceLatestTimestamp` INTEGER, `presenceAppTitle` TEXT, `presenceAppId` INTEGER, `playerBlockedTimestamp` INTEGER, `socialEvidences` TEXT NOT NULL, PRIMARY KEY(`profileUcid`, `ucid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row in the master table that holds the hash; INSERT OR REPLACE keeps a single such
        // row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the social table; the master table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SocialPlayerEntry`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts the invalidation tracker on this connection; without it, the DAO's flows would
        // not emit again after writes.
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
        // Each column gives its type, whether it is NOT NULL, and its place in the primary key (1
        // for profileUcid, 2 for ucid, 0 outside the key). This must agree exactly with the CREATE
        // statement above.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(12);
        _columns.put("profileUcid", new TableInfo.Column("profileUcid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ucid", new TableInfo.Column("ucid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("relationship", new TableInfo.Column("relationship", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("notificationState", new TableInfo.Column("notificationState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presence", new TableInfo.Column("presence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presenceLatestTimestamp", new TableInfo.Column("presenceLatestTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presenceAppTitle", new TableInfo.Column("presenceAppTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("presenceAppId", new TableInfo.Column("presenceAppId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("playerBlockedTimestamp", new TableInfo.Column("playerBlockedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("socialEvidences", new TableInfo.Column("socialEvidences", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("SocialPlayerEntry", _columns, _foreignKeys, _indices);
        // Reads the table as it actually exists. Any difference in columns, types, nullability or
        // key positions makes the result invalid, carrying the expected and found layouts, and
        // Room then does not open the database.
        final TableInfo _existing = TableInfo.Companion.read(connection, "SocialPlayerEntry");
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "SocialPlayerEntry(com.netflix.games.social.db.SocialPlayerEntry).\n"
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
    // There are no shadow tables or views, so the tracker watches only `SocialPlayerEntry`.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SocialPlayerEntry");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of the table; `false` because the table has no foreign keys.
    super.performClear(false, "SocialPlayerEntry");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // No type converters are registered for the DAO; `SocialDaoImpl` makes its own
    // `SocialTypeConverters`.
    _typeConvertersMap.put(SocialDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SocialDao socialPlayerDao() {
    // Fast path: once the DAO exists, it is returned without taking the lock.
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized (this) {
        if (_socialDao == null) {
          _socialDao = new SocialDaoImpl(this);
        }
        return _socialDao;
      }
    }
  }
}
