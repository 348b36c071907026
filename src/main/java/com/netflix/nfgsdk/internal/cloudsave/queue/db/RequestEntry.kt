package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A queued cloud-save request of a profile's ([namespace]) slot ([playerId]): the data to save, when
 * it was queued, and its `OperationType` ordinal ([callbackType]). Its callback waits in memory
 * under [requestId].
 */
@Entity(tableName = "request_table")
data class RequestEntry(
    @ColumnInfo(name = "namespace") val namespace: String,
    @ColumnInfo(name = "player_id") val playerId: String,
    @ColumnInfo(name = "data") val data: String?,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @PrimaryKey @ColumnInfo(name = "request_id") val requestId: String,
    @ColumnInfo(name = "callback_type") val callbackType: Int,
)
