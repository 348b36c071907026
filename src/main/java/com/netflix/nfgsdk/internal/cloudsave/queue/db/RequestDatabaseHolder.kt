/*
 * Keeps one encrypted Room database of pending request entries, built lazily, and runs reads,
 * writes and clears against it. Each operation first switches to the IO dispatcher and takes the
 * mutex to get the cached instance. If no instance exists yet and the key store reports no
 * encryption key, the existing database file is deleted before a new one is built. Once the lock
 * is released, the call goes through the object returned by set(), or through clearAllTables for
 * clearing. clearDatabaseBlocking runs that same path for callers outside coroutines.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.security.DatabaseSecurity as RequestDbKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RequestDatabaseHolder(private val context: Context) {
    /**
     * Null until the first operation, then set once under the mutex; no shown code resets it.
     */
    private var database: RequestDatabase? = null
    private val keyStore = RequestDbKeyStore(context, ENCRYPTION_KEY_NAME)
    /**
     * Guards the check, delete and build sequence, so concurrent first calls cannot build twice or
     * delete the file while another caller builds. Only construction is locked; the entry calls
     * that follow run outside it.
     */
    private val mutex = Mutex()

    suspend fun getAllMetrics(): List<RequestEntry> {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                // The database == null check limits deletion to before the first build, so a key
                // that goes missing later never removes a file that is already open.
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                // Reuses the cached instance; otherwise builds one and stores it before the lock
                // is released.
                database ?: buildDatabase().also { database = it }
            }
        }
        // Runs after withContext returns, so it runs on the caller's dispatcher, not IO, unless
        // the called method switches context itself.
        return db.set().getAllEntries()
    }

    suspend fun countMetrics(): Int {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                database ?: buildDatabase().also { database = it }
            }
        }
        return db.set().countEntries()
    }

    suspend fun addEntry(requestId: String?, userId: String?, payload: String?) {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                database ?: buildDatabase().also { database = it }
            }
        }
        db.set().insertEntry(requestId, userId, payload)
    }

    suspend fun getEntry(requestId: String?, userId: String?): RequestEntry? {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                database ?: buildDatabase().also { database = it }
            }
        }
        return db.set().getEntry(requestId, userId)
    }

    suspend fun removeEntry(requestId: String) {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                database ?: buildDatabase().also { database = it }
            }
        }
        db.set().deleteEntry(requestId)
    }

    /**
     * Blocks the calling thread until the lock is acquired and the tables are cleared.
     */
    fun clearDatabaseBlocking() {
        runBlocking {
            clearDatabase()
        }
    }

    private suspend fun clearDatabase() {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                database ?: buildDatabase().also { database = it }
            }
        }
        // Empties the rows but keeps both the file and the cached instance.
        db.clearAllTables()
    }

    suspend fun saveEntry(entry: RequestEntry?) {
        val db = withContext(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !keyStore.hasEncryptionKey()) {
                    Log.w("nf_request_db", "Database key not found. Clear Request database.")
                    context.deleteDatabase(DATABASE_NAME)
                }

                database ?: buildDatabase().also { database = it }
            }
        }
        db.set().putMetric(entry)
    }

    /**
     * Passes the builder through keyStore.applyEncryption, then builds what it returns. It is
     * called only while the mutex is held.
     */
    private fun buildDatabase(): RequestDatabase {
        return keyStore.applyEncryption(
            Room.databaseBuilder(
                context,
                RequestDatabase::class.java,
                DATABASE_NAME
            )
        ).build()
    }

    companion object {
        /**
         * The same name is passed to deleteDatabase and to the Room builder, so the deletion
         * targets the file that Room opens.
         */
        private const val DATABASE_NAME = "pending_operation_db"
        private const val ENCRYPTION_KEY_NAME = "pending_operation_db_encryption_key"
    }
}
