/*
 * Declares the slot reads and writes run against slot_table. The primary key is user, slot and
 * state, so each lookup by a single state returns at most one row. The requestId and
 * list-of-states overloads return one row out of possibly several.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao

/** The queries on `slot_table` that [DatabaseManagerImpl] runs; [SlotDao_Impl] holds them. */
@Dao
interface SlotDao {
    suspend fun getSlot(userId: String, key: String, state: Int): Slot?
    suspend fun getSlot(userId: String, key: String, states: List<Int>): Slot?
    suspend fun getSlot(userId: String, key: String, requestId: String): Slot?
    suspend fun getSlots(userId: String): List<Slot>
    suspend fun getAllSlots(): List<Slot>
    suspend fun getSlotIds(userId: String): List<String>
    suspend fun getSlotIdsByState(userId: String, state: Int): List<String>
    suspend fun getSnapshotId(userId: String, key: String, state: Int): String?
    suspend fun saveSlot(slot: Slot)
    suspend fun deleteSlot(userId: String, key: String)
    suspend fun deleteSlot(userId: String, key: String, state: Int)
    suspend fun deleteSlot(userId: String, key: String, requestId: String)
    /**
     * Keeps only the row in the given state.
     */
    suspend fun deleteOtherStateSlot(userId: String, key: String, state: Int)
}
