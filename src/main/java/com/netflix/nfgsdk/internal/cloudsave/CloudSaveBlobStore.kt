/*
 * Carries out cloud-save requests for the current profile by running each one in a coroutine on a
 * shared scope. Each public request first writes a request log entry on the caller's thread. The
 * launched coroutine then waits for platform initialization and checks the status code and current
 * profile. A failure is logged and passed to the callback, and anything else goes to the queue.
 * Platform initialization starts at construction and repeats on later requests until it reports
 * OK. On success it stores the UserAgent and hands it, with storage, to the queue.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.Callback
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.network.NetworkMonitor as CodeMapper
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext as GameAppContext
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as CloudSaveFailureReason
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as BlobStorage
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManagerImpl as BlobStorageImpl
import com.netflix.nfgsdk.internal.cloudsave.logging.ClCloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.queue.OperationQueueManager as BlobRequestQueue
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The default scope combines the IO dispatcher with a SupervisorJob, so a failing request
 * coroutine does not cancel its sibling requests.
 */
class CloudSaveBlobStore private constructor(
    private val requests: CloudSaveLogger,
    gameContext: GameAppContext,
    private val platform: NetflixPlatform,
    private val codeMapper: CodeMapper,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : BlobStoreApi {
    companion object {
        private const val TAG = "nf_BlobStoreClientImpl"
        /**
         * Holds no state, so a single instance serves every store.
         */
        private val errorMapper = ErrorMapper()

        /** The cloud save of the game that [gameContext] holds, on [platform]: what the start hands the game. */
        @JvmStatic
        fun create(gameContext: GameAppContext, platform: NetflixPlatform): CloudSaveBlobStore =
            CloudSaveBlobStore(ClCloudSaveLogger(DefaultClLogger(), null), gameContext, platform, CodeMapper(gameContext.getContext()))
    }

    /**
     * Holds the code from the most recent initialization attempt; only OK stops further attempts.
     */
    private var platformStatus = StatusCode.UNKNOWN
    /**
     * Stays null until an initialization succeeds, so profile lookups before then give null.
     */
    private var userAgent: UserAgent? = null
    private val initMutex = Mutex()

    // Initializes the Netflix platform once; later calls return the cached status.
    private suspend fun ensurePlatformInit(): StatusCode {
        // This fast path skips the lock once initialization has succeeded; other states take the
        // lock and may retry.
        if (platformStatus == StatusCode.OK) return platformStatus

        initMutex.withLock {
            // Callers that waited on the mutex check again here, so they do not re-run
            // initialization that a previous holder already completed.
            if (platformStatus != StatusCode.OK) {
                val status: Status = platform.awaitInitialization()
                if (status.isSucceeded()) {
                    val agent = platform.agentRegistry.findAgent(UserAgent::class.java)
                    userAgent = agent
                    queue.initialize(agent!!, storage)
                    Log.i(TAG, "Netflix platform init success")
                } else {
                    Log.e(TAG, "Netflix platform init failed with ${status.getStatusCode()}")
                }
                // A failed status is stored too, but because it is not OK, the next request tries
                // initialization again.
                platformStatus = status.getStatusCode()
            }
        }
        return platformStatus
    }

    @JvmField
    var storage: BlobStorage = BlobStorageImpl(
        gameContext.getContext(),
        requests
    )

    private val queue =
        BlobRequestQueue(requests, gameContext.getContext(), codeMapper, scope.coroutineContext)

    /**
     * This block comes after the storage and queue declarations, so both exist before
     * ensurePlatformInit can reach them.
     */
    init {
        scope.launch { ensurePlatformInit() }
    }

    override fun deletePlayerBlob(name: String, callback: Callback<DeletePlayerBlobResult>) {
        // A fresh id per call; the same value goes to the request log, the failure log and the
        // queue call.
        val userId = CloudSaveUtils.newUuid()
        requests.logClWriteRequest(userId, CloudSaveWriteType.deleteSlot, name, null)
        scope.launch {
            val code = ensurePlatformInit()
            val profile = userAgent?.getCurrentProfileGuid()
            // For example, an initialization status of UNKNOWN gives Error(-2, "UNKNOWN"), and OK
            // with a null profile gives Error(-3).
            val error = errorMapper.map(code, profile)

            if (error != null) {
                requests.logClWriteResponse(
                    userId,
                    CloudSaveWriteType.deleteSlot,
                    name,
                    null,
                    CloudSaveFailureReason.fromErrorCode(error.code),
                    requestId = null
                )
                // On failure, the queue is never called and the callback gets the error directly.
                CloudSaveUtils.runNonCancellable { callback.onResult(NetflixResult.withError(error)) }
            } else {
                // The profile is non-null here because ErrorMapper returns null only for OK with a
                // profile.
                queue.delete(userId, profile!!, name, callback)
            }
        }
    }

    /**
     * Empties the local database first and then clears the queue; neither step checks platform
     * status.
     */
    fun flush() {
        storage.clearDatabase()
        queue.clear()
    }

    /**
     * Lists blob names through the same init-then-check path; the read log carries no blob name.
     */
    override fun getPlayerBlobs(callback: Callback<List<String>>) {
        val userId = CloudSaveUtils.newUuid()
        requests.logClReadRequest(userId, CloudSaveReadType.getIds)
        scope.launch {
            val code = ensurePlatformInit()
            val profile = userAgent?.getCurrentProfileGuid()
            val error = errorMapper.map(code, profile)

            if (error != null) {
                requests.logClReadResponse(
                    userId,
                    CloudSaveReadType.getIds,
                    null,
                    null,
                    CloudSaveFailureReason.fromErrorCode(error.code),
                    requestId = null
                )
                CloudSaveUtils.runNonCancellable { callback.onResult(NetflixResult.withError(error)) }
            } else {
                queue.listKeys(userId, profile!!, callback)
            }
        }
    }

    /**
     * Reads one named blob; failures before the queue are logged as readId responses.
     */
    override fun readPlayerBlob(
        blobName: String,
        callback: Callback<ReadPlayerBlobResult>
    ) {
        val userId = CloudSaveUtils.newUuid()
        requests.logClReadRequest(userId, CloudSaveReadType.readId, blobName)
        scope.launch {
            val code = ensurePlatformInit()
            val profile = userAgent?.getCurrentProfileGuid()
            val error = errorMapper.map(code, profile)

            if (error != null) {
                requests.logClReadResponse(
                    userId,
                    CloudSaveReadType.readId,
                    blobName,
                    null,
                    CloudSaveFailureReason.fromErrorCode(error.code),
                    requestId = null
                )
                CloudSaveUtils.runNonCancellable { callback.onResult(NetflixResult.withError(error)) }
            } else {
                queue.read(userId, profile!!, blobName, callback)
            }
        }
    }

    /**
     * Passes the chosen resolution for the named blob to the queue; a failure is logged with that
     * same resolution.
     */
    override fun resolveConflict(
        name: String,
        resolution: ConflictResolution,
        callback: Callback<Unit>
    ) {

        val userId = CloudSaveUtils.newUuid()
        requests.logClResolveRequest(userId, resolution, name)

        scope.launch {
            val code = ensurePlatformInit()
            val profile = userAgent?.getCurrentProfileGuid()
            val error = errorMapper.map(code, profile)

            if (error != null) {
                requests.logClResolveResponse(
                    userId,
                    resolution,
                    name,
                    null,
                    CloudSaveFailureReason.fromErrorCode(error.code),
                    requestId = null
                )
                CloudSaveUtils.runNonCancellable { callback.onResult(NetflixResult.withError(error)) }
            } else {
                queue.resolveConflict(userId, profile!!, name, resolution, callback)
            }
        }
    }

    /**
     * Writes a blob; the raw bytes go into the request log before any checks run.
     */
    override fun writePlayerBlob(
        blobName: String,
        container: BlobContainer,
        callback: Callback<WritePlayerBlobResult>
    ) {
        val userId = CloudSaveUtils.newUuid()
        requests.logClWriteRequest(
            userId,
            CloudSaveWriteType.saveSlot,
            blobName,
            null,
            container.blob
        )

        scope.launch {
            val code = ensurePlatformInit()
            val profile = userAgent?.getCurrentProfileGuid()
            // A missing or empty blob is rejected before it reaches the queue.
            val error = errorMapper.map(
                code,
                profile
            ) ?: if (container.blob?.isNotEmpty() != true) Error(
                -1005
            ) else null

            if (error != null) {
                requests.logClWriteResponse(
                    userId,
                    CloudSaveWriteType.saveSlot,
                    blobName,
                    null,
                    CloudSaveFailureReason.fromErrorCode(error.code),
                    requestId = null
                )
                CloudSaveUtils.runNonCancellable { callback.onResult(NetflixResult.withError(error)) }
            } else {
                // The blob is known to be non-empty here; the queue receives the encoded form, not
                // the raw bytes.
                val context = CloudSaveUtils.encodeBytes(container.blob)
                queue.save(
                    userId,
                    profile!!,
                    blobName,
                    context,
                    callback
                )
            }
        }
    }

    /**
     * Turns the init status and profile into the first error that applies, or null when the
     * request may proceed.
     */
    private class ErrorMapper {
        fun map(
            status: StatusCode,
            profile: String?
        ): Error? {
            // Any code other than OK counts as a failure, including the initial UNKNOWN, and the
            // profile is not checked.
            if (status != StatusCode.OK) {
                return Error(-2, status.toString())
            }
            // Only a successful init with a known profile returns null.
            return if (profile == null) {
                Error(-3)
            } else null
        }
    }
}
