/*
 * Runs each SlotDao call as parameterised SQL on the database's writable connection, on
 * Dispatchers.IO. Reads go through query, which turns a cursor into a list, and through slots,
 * which maps the seven columns onto Slot; writes go through execute. Single-row lookups take the
 * first element of the list. No method opens a transaction, so a sequence of calls is not atomic.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.database.Cursor
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [SlotDao] over `slot_table`, written by hand in place of Room's generated DAO (the build runs no
 * annotation processor). Every value is bound as a parameter.
 */
class SlotDao_Impl(private val database: RoomDatabase) : SlotDao {
    private val sqlite get() = database.openHelper.writableDatabase

    private suspend fun <T> query(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> =
        withContext(Dispatchers.IO) {
            // use closes the cursor even when read throws.
            sqlite.query(sql, args).use { cursor ->
                buildList { while (cursor.moveToNext()) add(read(cursor)) }
            }
        }

    private suspend fun slots(where: String, args: Array<Any?>): List<Slot> =
        query("SELECT user_id, slot_id, content, state, snapshot_id, request_id, remote_timestamp FROM slot_table $where", args) {
            // Only the nullable columns go through getStringOrNull; the NOT NULL key columns are
            // read directly.
            Slot(it.getString(0), it.getString(1), it.getStringOrNull(2), it.getInt(3), it.getStringOrNull(4), it.getStringOrNull(5), it.getStringOrNull(6))
        }

    private suspend fun execute(sql: String, args: Array<Any?>) = withContext(Dispatchers.IO) { sqlite.execSQL(sql, args) }

    private fun Cursor.getStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    override suspend fun getSlot(userId: String, key: String, state: Int): Slot? =
        slots("WHERE user_id = ? AND slot_id = ? AND state = ?", arrayOf<Any?>(userId, key, state)).firstOrNull()

    override suspend fun getSlot(userId: String, key: String, states: List<Int>): Slot? =
        slots("WHERE user_id = ? AND slot_id = ? AND state IN (${states.joinToString(",") { "?" }}) ORDER BY state DESC",
            arrayOf<Any?>(userId, key, *states.toTypedArray())).firstOrNull()

    override suspend fun getSlot(userId: String, key: String, requestId: String): Slot? =
        slots("WHERE user_id = ? AND slot_id = ? AND request_id = ?", arrayOf<Any?>(userId, key, requestId)).firstOrNull()

    override suspend fun getSlots(userId: String): List<Slot> = slots("WHERE user_id = ?", arrayOf<Any?>(userId))

    override suspend fun getAllSlots(): List<Slot> = slots("", emptyArray())

    override suspend fun getSlotIds(userId: String): List<String> =
        query("SELECT DISTINCT slot_id FROM slot_table WHERE user_id = ?", arrayOf<Any?>(userId)) { it.getString(0) }

    override suspend fun getSlotIdsByState(userId: String, state: Int): List<String> =
        query("SELECT slot_id FROM slot_table WHERE user_id = ? AND state = ?", arrayOf<Any?>(userId, state)) { it.getString(0) }

    override suspend fun getSnapshotId(userId: String, key: String, state: Int): String? =
        getSlot(userId, key, state)?.snapshotId

    override suspend fun saveSlot(slot: Slot) = execute(
        "INSERT OR REPLACE INTO slot_table (user_id, slot_id, content, state, snapshot_id, request_id, remote_timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)",
        arrayOf<Any?>(slot.userId, slot.slotId, slot.content, slot.state, slot.snapshotId, slot.requestId, slot.remoteTimestamp),
    )

    override suspend fun deleteSlot(userId: String, key: String) =
        execute("DELETE FROM slot_table WHERE user_id = ? AND slot_id = ?", arrayOf<Any?>(userId, key))

    override suspend fun deleteSlot(userId: String, key: String, state: Int) =
        execute("DELETE FROM slot_table WHERE user_id = ? AND slot_id = ? AND state = ?", arrayOf<Any?>(userId, key, state))

    override suspend fun deleteSlot(userId: String, key: String, requestId: String) =
        execute("DELETE FROM slot_table WHERE user_id = ? AND slot_id = ? AND request_id = ?", arrayOf<Any?>(userId, key, requestId))

    override suspend fun deleteOtherStateSlot(userId: String, key: String, state: Int) =
        execute("DELETE FROM slot_table WHERE user_id = ? AND slot_id = ? AND state != ?", arrayOf<Any?>(userId, key, state))
}
