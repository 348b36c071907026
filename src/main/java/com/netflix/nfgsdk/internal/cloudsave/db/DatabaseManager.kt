package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The cloud-save storage that the operations call ([DatabaseManagerImpl]); each failure comes as a
 * [DatabaseException]. `userId` is the profile, `key` the slot. The callers name it also
 * `BlobStorage`, `SlotStore`, `SlotDatabase` and, outside this package, `SlotDao` and
 * `CloudSaveDatabase` (import aliases).
 */
interface DatabaseManager {
    suspend fun getSlot(userId: String, key: String, state: Int): Slot?
    suspend fun getSlot(userId: String, key: String, states: List<Int>): Slot?
    suspend fun getSlot(userId: String, key: String, requestId: String): Slot?
    suspend fun getSlotIds(userId: String): List<String>
    suspend fun getSlotIdsByState(userId: String, state: Int): List<String>
    suspend fun getLocalAndConflictIds(userId: String): List<String>
    suspend fun getSnapshotId(userId: String, key: String, state: Int): String?
    suspend fun saveSlot(slot: Slot)
    suspend fun updateSlot(slot: Slot)
    suspend fun deleteSlot(userId: String, key: String)
    suspend fun deleteSlot(userId: String, key: String, state: Int)
    suspend fun deleteSlot(userId: String, key: String, requestId: String)
    suspend fun deleteOtherStateSlot(userId: String, key: String, state: Int)
    suspend fun printDb(userId: String)
    suspend fun logSlotsToCl(userId: String?)
    fun clearDatabase()
}
