/*
 * Builds and reads cloud-save slot rows, converts remote mutation responses and slot pairs into
 * the `Slot`, `BlobResult` and `Conflict` types, and maps failures to statuses. Every read goes
 * through the `SlotDao` passed in, and a row's role is picked by the `SlotStatus` ordinal it is
 * stored under: conflict, the local states or remote. A failure usually goes through `classify`,
 * then `isRetryable`, and `resultFor` can replace that status when the player changed or no blob
 * name exists. The helpers keep no state between calls.
 */
package com.netflix.nfgsdk.internal.cloudsave.util

import android.database.sqlite.SQLiteException
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.internal.Timestamps
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState as SlotStatus
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse as BlobResult
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteFullException

/**
 * All members sit in the companion object, so callers use them as static helpers without an
 * instance.
 */
class CloudSaveUtils {
    companion object {
        /**
         * Keeps a value that parses as an ISO-8601 instant, converts an epoch-millis string, and falls
         * back to the current time for a missing or unparseable value.
         */
        private fun normalizeTimestamp(value: String?): String? {
            if (value == null) {
                return Timestamps.now()
            }
            return try {
                // The parsed `Instant` is discarded: parsing only checks the format, so a valid
                // value comes back as the same string.
                Instant.parse(value)
                value
            } catch (e: DateTimeParseException) {
                // A digits-only value such as "12345" fails `Instant.parse`, becomes the Long
                // 12345 and goes to `getMetric`; text such as "abc" gives null and falls back to
                // `Timestamps.now()`.
                val epochMillis = value.toLongOrNull()
                if (epochMillis != null) CpuFrequencyMetricsCollectorInitializer.getMetric(epochMillis) else Timestamps.now()
            }
        }

        private fun Slot.sanitize(): Slot = copy(remoteTimestamp = normalizeTimestamp(remoteTimestamp))

        @Throws(DatabaseException::class)
        suspend fun fetchPair(playerId: String, blobName: String, cache: SlotDao): SlotPair {
            // A conflict row wins over any row in `localStates()`, so once a conflict is stored
            // the local side of the pair is that conflict.
            val conflict = cache.getSlot(playerId, blobName, SlotStatus.CONFLICT.ordinal)
                ?: cache.getSlot(playerId, blobName, SlotStatus.localStates())
            val remote = cache.getSlot(playerId, blobName, SlotStatus.REMOTE.ordinal)
            // Only the local side has its timestamp normalized; the remote slot is returned as
            // stored.
            return SlotPair(conflict?.sanitize(), remote)
        }

        /**
         * Takes the version from the conflict slot first, then a non-blank one from a local upload
         * waiting while offline, and otherwise the remote one.
         */
        @Throws(DatabaseException::class)
        suspend fun resolve(playerId: String, blobName: String, cache: SlotDao): String? {
            cache.getSlot(playerId, blobName, SlotStatus.CONFLICT.ordinal)?.let { return it.snapshotId }
            val pending = cache.getSnapshotId(playerId, blobName, SlotStatus.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
            // An empty or whitespace-only pending id is skipped, so the remote snapshot id is used
            // instead.
            if (pending != null && pending.isNotBlank()) return pending
            return cache.getSnapshotId(playerId, blobName, SlotStatus.REMOTE.ordinal)
        }

        fun newUuid(): String = UUID.randomUUID().toString()

        /**
         * Keeps the slot's content and snapshot id but stores it under the CONFLICT state with no
         * job id.
         */
        fun toConflictSlot(playerId: String, slot: Slot): Slot =
            Slot(
                playerId,
                slot.slotId,
                slot.content,
                SlotStatus.CONFLICT.ordinal,
                slot.snapshotId,
                null,
                slot.remoteTimestamp ?: Timestamps.now(),
            )

        /**
         * A null error reads as "OK" here and as "0" in `errorCodeString`.
         */
        fun errorString(error: com.netflix.games.Error?): String = error?.let { ErrorCodes.getErrorString(it.code) } ?: "OK"

        fun errorCodeString(error: com.netflix.games.Error?): String = error?.code?.toString() ?: "0"

        /** Runs [block] on the main dispatcher in a context that cannot be cancelled. */
        suspend fun runNonCancellable(block: suspend () -> Unit) {
            // The outer `NonCancellable` lets `block` run to completion even when the caller's job
            // is already cancelled; only then does the call move to the main dispatcher.
            withContext(NonCancellable) {
                withContext(Dispatchers.Main) {
                    block()
                }
            }
        }

        /** Base64-encodes a [ByteArray]; `null` becomes the empty string. */
        fun encodeBytes(bytes: ByteArray?): String = bytes?.let { Base64.getEncoder().encodeToString(it) } ?: ""

        /** Decodes a base64 string back to a [ByteArray]; `null` stays `null`. */
        fun decodeBytes(encoded: String?): ByteArray? = encoded?.let { Base64.getDecoder().decode(it) }

        /**
         * The new row starts in LOCAL_IN_FLIGHT under `jobId`. A given `parameter` goes through
         * `getMetric` to fill the timestamp; without one, `Timestamps.now()` is used.
         */
        fun createSlot(
            playerId: String,
            blobName: String,
            jobId: String,
            parameter: Long? = null,
            content: String? = null,
            version: String? = null,
        ): Slot = Slot(
            playerId,
            blobName,
            content,
            SlotStatus.LOCAL_IN_FLIGHT.ordinal,
            version,
            jobId,
            parameter?.let { CpuFrequencyMetricsCollectorInitializer.getMetric(it) } ?: Timestamps.now(),
        )

        fun createRemoteSlot(playerId: String, remote: BlobResult): Slot = Slot(
            playerId,
            remote.slotId,
            remote.base64String,
            SlotStatus.REMOTE.ordinal,
            remote.currentSnapshotId,
            null,
            remote.remoteTimestamp ?: Timestamps.now(),
        )

        /**
         * The third and fourth `BlobResult` arguments are always null here.
         */
        fun createResult(
            playerId: String,
            name: String,
            op: CloudSaveStatus,
            newContent: String?,
            newParameter: String?,
            jobID: String?,
        ): BlobResult = BlobResult(op, playerId, null, null, newParameter, name, newContent, jobID)

        /**
         * `CRC32.value` is an unsigned 32-bit checksum held in a Long, so the result is a decimal
         * string from "0" to "4294967295". An empty string yields "0".
         */
        fun crc32Of(content: String): String =
            CRC32().apply { update(content.toByteArray(Charsets.UTF_8)) }.value.toString()

        /** Maps a failure to the status reported for it. */
        fun classify(t: Throwable): CloudSaveStatus = when (t) {
            is SQLiteFullException, is SQLiteException, is DatabaseException -> CloudSaveStatus.DISK_ACCESS
            is ApolloNetworkException, is ApolloException -> CloudSaveStatus.NETWORK
            else -> CloudSaveStatus.INTERNAL
        }

        /**
         * DISK_ACCESS is not retryable, so database failures reported by `classify` end the
         * attempt, while network and internal ones may be retried.
         */
        fun isRetryable(code: CloudSaveStatus): Boolean = code == CloudSaveStatus.NETWORK || code == CloudSaveStatus.INTERNAL

        /**
         * The player check comes first: playerId "a" with current "b" gives
         * INTERRUPTED_BY_PLAYER_SWITCH even when `blobName` is null. A null `current` also counts
         * as a switch.
         */
        fun resultFor(code: CloudSaveStatus, blobName: String?, playerId: String, current: String?): CloudSaveStatus = when {
            playerId != current -> CloudSaveStatus.INTERRUPTED_BY_PLAYER_SWITCH
            blobName == null -> CloudSaveStatus.BLOB_NAME_INVALID
            else -> code
        }

        @Throws(DatabaseException::class)
        suspend fun cleanUpJob(jobId: String?, cache: SlotDao) {
            // `printDb` runs only for a non-null job id, while `logSlotsToCl` runs every time,
            // even with null.
            if (jobId != null) {
                cache.printDb(jobId)
            }
            cache.logSlotsToCl(jobId)
        }

        /**
         * Both sides of the pair must be non-null; `!!` throws a NullPointerException otherwise.
         */
        fun toConflict(pair: SlotPair): Conflict = Conflict(
            local = Base64BlobContainer(pair.local!!.content, pair.local.remoteTimestamp),
            remote = Base64BlobContainer(pair.remote!!.content, pair.remote.remoteTimestamp),
        )
    }
}
