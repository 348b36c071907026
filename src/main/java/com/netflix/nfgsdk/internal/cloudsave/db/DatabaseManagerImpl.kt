/*
 * Keeps one lazily built, encrypted Room database of cloud-save slots and exposes reads, writes
 * and deletes of slots keyed by user id and slot key. Every operation first calls getDatabase,
 * which builds the database once on the IO dispatcher under a mutex and then reuses it, so callers
 * never see more than one instance. Most operations log a failure and rethrow it wrapped in
 * DatabaseException. printDb and logSlotsToCl only log errors and swallow them. clearDatabase
 * blocks its calling thread.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as SlotListener
import com.netflix.nfgsdk.internal.storage.security.DatabaseSecurity as EncryptionKeyProvider
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Manages the lifecycle of CloudSaveDatabase with mutex-guarded lazy access.
 */
internal class DatabaseManagerImpl(
    private val context: Context,
    private val listener: SlotListener?,
) : DatabaseManager {
    /**
     * Provides the key check used by getDatabase and the builder setup used by buildDatabase.
     */
    private val encryption = EncryptionKeyProvider(context, "cloud_save_encryption_key")
    private val mutex = Mutex()
    /**
     * Stays null until the first successful getDatabase call, and is only read or written while
     * the mutex is held.
     */
    private var database: CloudSaveDatabase? = null

    private fun buildDatabase(): CloudSaveDatabase {
        val builder = Room.databaseBuilder(
            context,
            CloudSaveDatabase::class.java,
            "cloud_save_db",
        )
        // The encryption setup has to go onto the builder before build(), so the database is
        // opened through the provider's configuration.
        return encryption.applyEncryption(builder)
            .build()
    }

    /**
     * The mutex makes concurrent first calls wait, so only one of them builds the database and the
     * others get the cached instance.
     */
    private suspend fun getDatabase(): CloudSaveDatabase {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                // The key check only runs while nothing is cached. When no key exists, the
                // existing database file is deleted so the build starts from an empty database.
                if (database == null && !encryption.hasEncryptionKey()) {
                    Log.w(TAG, "Database key not found. Clear CloudSave database.")
                    context.deleteDatabase("cloud_save_db")
                }

                // The first call builds and stores the instance, and every later call returns that
                // same instance.
                database ?: buildDatabase().also { database = it }
            }
        }
    }

    /**
     * Deletes a slot from the database.
     */
    override suspend fun deleteSlot(userId: String, key: String, state: Int) {
        try {
            // This call and the ones below wrap any Throwable in DatabaseException, so callers
            // deal with a single exception type and keep the cause.
            getDatabase().slotDao().deleteSlot(userId, key, state)
        } catch (t: Throwable) {
            Log.e(TAG, "deleteSlot exception $t")
            throw DatabaseException("deleteSlot exception", t)
        }
    }

    override suspend fun deleteSlot(userId: String, key: String, requestId: String) {
        try {
            getDatabase().slotDao().deleteSlot(userId, key, requestId)
        } catch (t: Throwable) {
            Log.e(TAG, "deleteSlot exception $t")
            throw DatabaseException("deleteSlot exception", t)
        }
    }

    /**
     * Retrieves a specific slot from the database.
     */
    override suspend fun getSlot(userId: String, key: String, states: List<Int>): Slot? {
        try {
            return getDatabase().slotDao().getSlot(userId, key, states)
        } catch (t: Throwable) {
            Log.e(TAG, "getSlot exception $t")
            throw DatabaseException("getSlot exception", t)
        }
    }

    /**
     * Logs the stored slots of the given user for debugging purposes.
     */
    override suspend fun printDb(userId: String) {
        try {
            val slots = getDatabase().slotDao().getSlots(userId)
            slots.forEach { slot ->
                val content = slot.content?.substring(0, min(slot.content!!.length, 10)) ?: ""
                Log.d(
                    "nf_cloudsave_db",
                    "slotId:${slot.slotId}, state:${SlotState.describe(slot.state)}, " +
                            "requestId:${slot.requestId} content:$content(${slot.content?.length}), " +
                            "snapshotId:${slot.snapshotId}, remoteTimestamp: ${slot.remoteTimestamp}",
                )
            }
        } catch (t: Throwable) {
            // Failures here are only logged and never rethrown, because this output is diagnostic.
            Log.e(TAG, "printDb exception $t")
        }
    }

    override suspend fun deleteOtherStateSlot(userId: String, key: String, state: Int) {
        try {
            getDatabase().slotDao().deleteOtherStateSlot(userId, key, state)
        } catch (t: Throwable) {
            Log.e(TAG, "deleteOtherStateSlot exception $t")
            throw DatabaseException("deleteOtherStateSlot exception", t)
        }
    }

    override suspend fun getSlotIds(userId: String): List<String> {
        try {
            return getDatabase().slotDao().getSlotIds(userId)
        } catch (t: Throwable) {
            Log.e(TAG, "getSlotIds exception $t")
            throw DatabaseException("getSlotIds exception", t)
        }
    }

    /**
     * runBlocking holds the calling thread until all tables are cleared. Unlike the other
     * operations, a failure here propagates unwrapped.
     */
    override fun clearDatabase() {
        runBlocking {
            getDatabase().clearAllTables()
        }
    }

    override suspend fun updateSlot(slot: Slot) {
        try {
            getDatabase().slotDao().saveSlot(slot)
        } catch (t: Throwable) {
            Log.e(TAG, "updateSlot exception $t")
            throw DatabaseException("updateSlot exception", t)
        }
    }

    override suspend fun getSnapshotId(userId: String, key: String, state: Int): String? {
        try {
            return getDatabase().slotDao().getSnapshotId(userId, key, state)
        } catch (t: Throwable) {
            Log.e(TAG, "getSnapshotId exception $t")
            throw DatabaseException("getSnapshotId exception", t)
        }
    }

    override suspend fun deleteSlot(userId: String, key: String) {
        try {
            getDatabase().slotDao().deleteSlot(userId, key)
        } catch (t: Throwable) {
            Log.e(TAG, "deleteSlot exception $t")
            throw DatabaseException("deleteSlot exception", t)
        }
    }

    override suspend fun logSlotsToCl(userId: String?) {
        try {
            // A null userId selects the slots of every user, while a non-null one selects only
            // that user's slots.
            val slots: List<Slot> = if (userId == null) {
                // log all slots if userId is null
                getDatabase().slotDao().getAllSlots()
            } else {
                getDatabase().slotDao().getSlots(userId)
            }
            // When no listener was given, the slots are still queried but nothing is reported.
            listener?.logCloudSaveDb(slots)
        } catch (t: Throwable) {
            // Like printDb, this only logs a failure and never throws, so logging cannot break the
            // caller.
            Log.e(TAG, "logToCl exception $t")
        }
    }

    override suspend fun getSlot(userId: String, key: String, state: Int): Slot? {
        try {
            return getDatabase().slotDao().getSlot(userId, key, state)
        } catch (t: Throwable) {
            Log.e(TAG, "getSlot exception $t")
            throw DatabaseException("getSlot exception", t)
        }
    }

    override suspend fun saveSlot(slot: Slot) {
        try {
            getDatabase().slotDao().saveSlot(slot)
        } catch (t: Throwable) {
            Log.e(TAG, "saveSlot exception $t")
            throw DatabaseException("saveSlot exception", t)
        }
    }

    override suspend fun getSlotIdsByState(userId: String, state: Int): List<String> {
        try {
            return getDatabase().slotDao().getSlotIdsByState(userId, state)
        } catch (t: Throwable) {
            Log.e(TAG, "getSlotIds exception $t")
            throw DatabaseException("getSlotIds exception", t)
        }
    }

    override suspend fun getSlot(userId: String, key: String, requestId: String): Slot? {
        try {
            return getDatabase().slotDao().getSlot(userId, key, requestId)
        } catch (t: Throwable) {
            Log.e(TAG, "getSlot exception $t")
            throw DatabaseException("getSlot exception", t)
        }
    }

    override suspend fun getLocalAndConflictIds(userId: String): List<String> {
        try {
            // Rows whose state equals the REMOTE ordinal are dropped, and distinct collapses
            // repeated ids. For example, if slot "a" has two non-remote rows and slot "b" only a
            // remote row, the result is ["a"].
            return getDatabase().slotDao().getSlots(userId)
                .filter { it.state != SlotState.REMOTE.ordinal }
                .map { it.slotId }.distinct()
        } catch (t: Throwable) {
            Log.e(TAG, "getLocalAndConflictIds exception $t")
            throw DatabaseException("getLocalAndConflictIds exception", t)
        }
    }

    companion object {
        private const val TAG = "nf_DatabaseManagerImpl"
    }
}
