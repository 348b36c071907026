/*
 * Keeps the cloud-save request queue in request_table as parameterised SQL run on Dispatchers.IO.
 * entries maps the six columns onto RequestEntry. Its order, by timestamp and then rowid, serves
 * both the full listing and the per-slot head that getEntry returns. putMetric is the single
 * writer, and insertEntry also goes through it.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import android.database.Cursor
import androidx.room.RoomDatabase
import com.netflix.games.internal.Clock
import com.netflix.nfgsdk.internal.cloudsave.queue.OperationType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [RequestDao] over `request_table`, written by hand in place of Room's generated DAO (the build runs
 * no annotation processor). Every value is bound as a parameter.
 */
class RequestDao_Impl(private val database: RoomDatabase) : RequestDao {
    private val sqlite get() = database.openHelper.writableDatabase

    private suspend fun entries(where: String, args: Array<Any?>): List<RequestEntry> = withContext(Dispatchers.IO) {
        sqlite.query("SELECT namespace, player_id, data, timestamp, request_id, callback_type FROM request_table $where", args).use {
            buildList { while (it.moveToNext()) add(RequestEntry(it.getString(0), it.getString(1), it.text(2), it.getLong(3), it.getString(4), it.getInt(5))) }
        }
    }

    private fun Cursor.text(index: Int): String? = if (isNull(index)) null else getString(index)

    /**
     * rowid breaks ties, so two requests with the same timestamp keep the order in which they were
     * inserted.
     */
    override suspend fun getAllEntries(): List<RequestEntry> = entries("ORDER BY timestamp, rowid", emptyArray())

    override suspend fun countEntries(): Int = getAllEntries().size

    /**
     * Throws NullPointerException on a null namespace or playerId. A fresh random UUID makes each
     * call add a new row.
     */
    override suspend fun insertEntry(namespace: String?, playerId: String?, payload: String?) =
        putMetric(RequestEntry(namespace!!, playerId!!, payload, Clock.nowInMs(), UUID.randomUUID().toString(), OperationType.SAVE.ordinal))

    override suspend fun getEntry(namespace: String?, playerId: String?): RequestEntry? =
        entries("WHERE namespace = ? AND player_id = ? ORDER BY timestamp, rowid LIMIT 1", arrayOf<Any?>(namespace, playerId)).firstOrNull()

    override suspend fun putMetric(entry: RequestEntry?) {
        // A null entry is ignored. Otherwise OR REPLACE on the request_id key means putting the
        // same entry again overwrites it instead of adding a second row.
        entry ?: return
        withContext(Dispatchers.IO) {
            sqlite.execSQL(
                "INSERT OR REPLACE INTO request_table (namespace, player_id, data, timestamp, request_id, callback_type) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(entry.namespace, entry.playerId, entry.data, entry.timestamp, entry.requestId, entry.callbackType),
            )
        }
    }

    override suspend fun deleteEntry(requestId: String) = withContext(Dispatchers.IO) {
        sqlite.execSQL("DELETE FROM request_table WHERE request_id = ?", arrayOf<Any?>(requestId))
    }
}
