package com.netflix.games.progression.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.putMetric
import com.netflix.games.progression.achievements.uiInfra.api.set
import com.netflix.mediaclient.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Manages the achievement database, including initialization and entry updates. */
class AchievementDbManager(private val context: Context) : set, AchievementStore {

  companion object {
    private const val TAG = "nf_achievementDbManager"
    private const val ENTRIES_TAG = "nf_achievement_db"
    private const val DATABASE_NAME = "achievements_db"
    private const val ENCRYPTION_KEY_ALIAS = "achievement_encryption_key"
  }

  private val keyManager = com.netflix.nfgsdk.internal.storage.security.DatabaseSecurity(context, ENCRYPTION_KEY_ALIAS)
  private val mutex = Mutex()

  private var database: AchievementDatabase? = null

  /**
   * Deleting the file and building the database block, so both run on the IO dispatcher.
   */
  private suspend fun openDatabase(): AchievementDatabase =
      withContext(Dispatchers.IO) {
        // The lock keeps concurrent first calls from building two instances, and from deleting the
        // file while another caller is opening it.
        mutex.withLock {
          // The key check runs only while no instance is cached. When keyManager.hasEncryptionKey() is
          // false, the old file is deleted so the build below creates a new empty database instead
          // of opening the existing one.
          if (database == null && !keyManager.hasEncryptionKey()) {
            Log.w(TAG, "Database key not found. Clear Achievements database.")
            context.deleteDatabase(DATABASE_NAME)
          }
          database ?: buildDatabase(context).also { database = it }
        }
      }

  /**
   * Initializes and returns the Room database instance.
   *
   * @param context The context used to build the database.
   * @return The initialized [AchievementDatabase] instance.
   */
  private fun buildDatabase(context: Context): AchievementDatabase =
      keyManager
          .applyEncryption(
              Room.databaseBuilder(context, AchievementDatabase::class.java, DATABASE_NAME),
          )
          .build() as AchievementDatabase

  /** Replaces all achievement entries for the given profile GUID. */
  suspend fun replaceEntries(guid: String, entries: List<AchievementEntry>) {
    openDatabase().achievementDao().replaceAchievements(guid, entries)
  }

  /** Gets all achievement entries for the given profile GUID. */
  override suspend fun getEntries(guid: String): List<AchievementEntry> =
      openDatabase().achievementDao().getByProfile(guid)

  override suspend fun logEntries(guid: String?) {
    // A null GUID logs nothing and leaves the database unopened.
    guid ?: return
    val entries = openDatabase().achievementDao().getByProfile(guid)
    Log.d(ENTRIES_TAG, "profileGuid: $guid")
    entries.forEach {
      Log.d(
          ENTRIES_TAG,
          " lockedSortOder:${it.lockedSortOrder} ${it.name}, (unlockTry:${it.unlockRetryCount}, notifyTry:${it.notifyRetryCount}), ${it.state.name}, ",
      )
    }
  }

  /** Inserts a single entry. */
  suspend fun insertEntry(entry: AchievementEntry) {
    openDatabase().achievementDao().insertAll(entry)
  }

  /** Inserts all given entries. */
  suspend fun insertEntries(list: List<AchievementEntry>) {
    openDatabase().achievementDao().insertAll(*list.toTypedArray())
  }

  /** Updates the given entries. */
  suspend fun updateEntries(list: List<AchievementEntry>) {
    openDatabase().achievementDao().insertAll(*list.toTypedArray())
  }

  /** Deletes the given entries by profile GUID and achievement ID. */
  suspend fun deleteEntries(list: List<AchievementEntry>) = list.forEach {
    openDatabase().achievementDao().deleteByProfileAndName(it.profileGuid, it.name)
  }

  /** Merges the given entries into those stored for the profile GUID. */
  suspend fun mergeEntries(guid: String, newEntries: List<AchievementEntry>) {
    openDatabase().achievementDao().updateAchievements(guid, newEntries)
  }

  /** Gets a snapshot of all entries for a given profile GUID. */
  suspend fun fetchSnapshot(guid: String): List<AchievementEntry> =
      openDatabase().achievementDao().getByProfile(guid)

  /** Observes entries for a given profile GUID as a Flow. */
  fun observeEntries(guid: String): kotlinx.coroutines.flow.Flow<List<AchievementEntry>> =
      kotlinx.coroutines.flow
          .flow { emit(openDatabase().achievementDao()) }
          .flatMapConcat { dao -> dao.observeSorted(guid, AchievementStatus.statusByValue().keys.toList(), AchievementStatus.unlockingOrUnlockedStates(), AchievementStatus.hiddenOrLockedStates()) }

  override fun observeFilteredEntries(
      guid: String,
      filter: AchievementFilter,
  ): kotlinx.coroutines.flow.Flow<List<AchievementEntry>> {
    // If the filter matches neither value, an empty status list is passed to the query.
    val statuses = mutableListOf<Int>()
    if (filter.diff().contains(putMetric.CompositeMetrics))
        statuses.addAll(AchievementStatus.hiddenOrLockedStates())
    if (filter.diff().contains(putMetric.putMetric_2))
        statuses.addAll(AchievementStatus.unlockingOrUnlockedStates())
    // The database opens only when the flow is collected, not when this method is called.
    return kotlinx.coroutines.flow
        .flow { emit(openDatabase().achievementDao()) }
        .flatMapConcat { dao -> dao.observeSorted(guid, statuses, AchievementStatus.unlockingOrUnlockedStates(), AchievementStatus.hiddenOrLockedStates()) }
  }

  /** Deletes the entry with the given achievement ID for a profile GUID. */
  suspend fun deleteEntry(guid: String, id: String): Int =
      openDatabase().achievementDao().deleteByProfileAndName(guid, id)

  /** Loads entries for a given profile GUID. */
  suspend fun loadEntries(guid: String, requestedIds: List<String>): List<AchievementEntry> =
      openDatabase().achievementDao().getByProfileAndNames(guid, requestedIds)

  suspend fun getMetadata(
      guid: String?,
      ids: List<String>?,
  ): AchievementMetadata? {
    guid ?: return null
    // Null or empty IDs give null, not metadata with empty arrays, and skip the database.
    if (ids.isNullOrEmpty()) return null
    val entries = loadEntries(guid, ids)
    // Each array drops its own nulls, so the three can differ in length and their positions need
    // not match the same entry.
    return AchievementMetadata(
        entries.mapNotNull { it.title }.toTypedArray(),
        entries.mapNotNull { it.statName }.toTypedArray(),
        entries.mapNotNull { it.unlockTimestamp }.toTypedArray(),
    )
  }

  /** The profile's entries that are unlocked here and not yet confirmed by the server. */
  suspend fun getPendingEntries(guid: String): List<AchievementEntry> =
      openDatabase().achievementDao().getByProfileAndState(guid, AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK.value)

  suspend fun loadAllEntries(guid: String): List<AchievementEntry> =
      openDatabase().achievementDao().getByProfile(guid)

  /** Counts all achievement entries for a given profile GUID. */
  override fun observeCount(guid: String): kotlinx.coroutines.flow.Flow<Int> =
      kotlinx.coroutines.flow
          .flow { emit(openDatabase().achievementDao()) }
          .flatMapConcat { dao -> dao.countByProfile(guid) }

  /** Fetches all achievement entries for a given profile GUID. */
  suspend fun fetchEntries(guid: String): List<AchievementEntry> =
      openDatabase().achievementDao().getByProfile(guid)

  /** Gets all profile GUIDs. */
  suspend fun fetchProfileGuids(): List<String> =
      openDatabase().achievementDao().getProfileGuids()

  /** Observes the latest diff value for a given profile GUID. */
  override fun observeLatestDiff(guid: String): kotlinx.coroutines.flow.Flow<Int?> =
      kotlinx.coroutines.flow
          .flow { emit(openDatabase().achievementDao()) }
          .flatMapConcat { dao -> dao.countByProfileAndStates(guid, AchievementStatus.unlockingOrUnlockedStates()) }

  /** Clears all data from the database. */
  fun clearAll() = runBlocking { openDatabase().clearAllTables() }

  /** Checks whether the database holds no achievement entries. */
  suspend fun isEmpty(): Boolean = !openDatabase().achievementDao().hasAchievements()

  /**
   * Stores the given entries of one profile and, when fewer entries are given than are stored,
   * deletes the stored ones whose achievement ID is no longer among them.
   */
  override suspend fun syncEntries(entries: List<AchievementEntry>) {
    // An empty list never reaches the database, so it cannot clear a profile.
    if (entries.isEmpty()) return
    val dao = openDatabase().achievementDao()
    // Every entry is taken to belong to the first entry's profile. Stored entries are read before
    // the insert, so the comparison sees the old state.
    val existing = dao.getByProfile(entries.first().profileGuid)
    dao.insertAll(*entries.toTypedArray())
    // Stale IDs are removed only when more entries were stored than were given. With equal or
    // fewer stored entries, stored IDs missing from the list stay. Example: stored A,B,C and given
    // A,B deletes C; stored A,B and given A,C keeps B.
    if (existing.size <= entries.size) return
    val existingById = existing.associateBy { it.name }
    val newById = entries.associateBy { it.name }
    // The stored entries are the ones deleted, so their own profile and ID are used as keys.
    deleteEntries((existingById.keys - newById.keys).mapNotNull { existingById[it] })
  }

  // The store as the unlock's steps read it (AchievementStore): the same entries, by profile guid, id and status.
  private suspend fun dao() = openDatabase().achievementDao()

  private fun <T> daoFlow(query: (AchievementDao) -> kotlinx.coroutines.flow.Flow<T>) =
      kotlinx.coroutines.flow.flow { emit(openDatabase().achievementDao()) }.flatMapConcat(query)

  override suspend fun isInitialized() = database != null
  override suspend fun getNotifyAchievements(name: String, status: Int) = dao().getByProfileAndStateOrdered(name, status)
  override suspend fun getAchievementsAwaitingServerNotify(name: String, status: Int) =
      dao().getByProfileAndStateOrderedByNotification(name, status)
  override suspend fun getAchievementsAwaitingServerUnlock(name: String, status: Int) = dao().getByProfileAndState(name, status)
  override suspend fun getAchievements(name: String, ids: List<String>) = loadEntries(name, ids)
  override suspend fun getAchievements(name: String) = getEntries(name)
  /** Counts one more unlock attempt of the entry while it is in the state [retryCount] names. */
  override suspend fun incrementRetryCount(name: String, id: String, retryCount: Int) = dao().incrementUnlockRetryCount(name, id, retryCount)
  override suspend fun getRetryCount(name: String, id: String) = dao().getByProfileAndName(name, id)?.unlockRetryCount ?: 0
  override suspend fun saveAchievements(achievements: Array<out AchievementEntry>) = dao().insertAll(*achievements)
  override fun getAchievementsFlow(name: String, statuses: List<Int>, unlockStatuses: List<Int>, hiddenStatuses: List<Int>) =
      daoFlow { it.observeSorted(name, statuses, unlockStatuses, hiddenStatuses) }
  override fun countUnlockAchievementsFlow(name: String, statuses: List<Int>) = daoFlow { it.countByProfileAndStates(name, statuses) }
  override fun getNotifyAchievementsFlow(name: String, status: Int) = daoFlow { it.observeByProfileAndState(name, status) }
  /** The number of the profile's entries, as the one count by profile alone reads it. */
  override fun getRetryCountFlow(name: String) = daoFlow { it.countByProfile(name) }
  override suspend fun getAllIds() = fetchProfileGuids()
  override suspend fun updateAchievement(group: String, id: String) = dao().getByProfileAndName(group, id)
  /** Counts one more notify attempt of the entry while it is in [status] (incrementAwaitNotifyRetryCount's step). */
  override suspend fun setAchievementStatus(name: String, id: String, status: Int) = dao().incrementNotifyRetryCount(name, id, status)
}
