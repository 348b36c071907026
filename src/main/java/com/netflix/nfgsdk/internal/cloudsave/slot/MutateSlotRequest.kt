/*
 * Uploads a save blob for one slot as a GraphQL mutation and turns the server's typed reply into a
 * MutateSlotResponse. mutate() takes a CRC32 of the blob and sends profileId, snapshotId, the blob
 * and that checksum through the user agent's GraphQL client under requestId. It then picks a
 * CloudSaveStatus from the result's type name. Malformed replies, missing results and unknown type
 * names become error results built by CloudSaveUtils.createResult, while the success and conflict
 * branches build the response directly from snapshot fields in the result.
 */
package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.ProgressSaveSlotMutation as SaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialFriendshipStatusUpdated as InternalError
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected as InvalidSlotNameError
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCodeError as MutateSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesRequest as SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerStateEvent as SlotLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as SlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStop as SlotSizeLimitExceededError
import com.netflix.nfgsdk.internal.graphql.impl.errorTraceId
import com.netflix.nfgsdk.internal.graphql.impl.isMalformed

/**
 * snapshotId may be null and is sent as is; requestId only goes to the client call, while the
 * traceId property comes back as the second value of every result.
 */
internal class MutateSlotRequest(
    private val profileId: String,
    private val snapshotId: String?,
    private val blobData: String,
    private val traceId: String,
    private val userAgent: UserAgent,
    private val requestId: String,
) {
    suspend fun mutate(): MutateSlotResponse {
        // The checksum is computed over the same string that is sent, so blob and digest always
        // match each other.
        val digest = CloudSaveUtils.crc32Of(blobData)
        val mutation = SaveSlotMutation(
            profileId,
            snapshotId,
            blobData,
            digest,
        )
        val response = userAgent.graphQlClient.mutate(mutation, requestId)

        // A malformed reply is checked before any data is read and yields PLAYER_NOT_SELECTED,
        // with the response's error trace id passed last.
        if (isMalformed(response)) {
            return CloudSaveUtils.createResult(
                profileId,
                traceId,
                ResponseStatus.PLAYER_NOT_SELECTED,
                null,
                null,
                errorTraceId(response),
            )
        }
        val result = response.data?.diff()
        // This local shadows the traceId property: below, plain traceId is the response's error
        // trace id, and this.traceId is the caller's id stored as requestUuid.
        val traceId = errorTraceId(response)
        return if (result != null) {
            val typename = result.getMetric()
            // The GraphQL type name of the result selects the response status
            when (typename) {
                MutateSlotSuccess.type.name -> {
                    // On success base64String echoes the blob just sent rather than server data;
                    // the snapshot id and timestamp come from a nested chain where any null link
                    // leaves them null.
                    MutateSlotResponse(
                        responseStatus = ResponseStatus.OK,
                        slotId = profileId,
                        currentSnapshotId = result.putMetric()?.putMetric()?.putMetric()?.set()?.id,
                        base64String = blobData,
                        errorDescription = null,
                        requestUuid = this.traceId,
                        remoteTimestamp = result.putMetric()?.putMetric()?.putMetric()?.set()?.createTimestamp?.toString(),
                        traceId = traceId,
                    )
                }

                SlotConflictError.type.name -> {
                    // A conflict returns the server's current snapshot id, base64 data and
                    // timestamp so the caller can compare them with its own copy.
                    MutateSlotResponse(
                        responseStatus = ResponseStatus.SLOT_CONFLICT,
                        slotId = profileId,
                        currentSnapshotId = result.diff()?.CompositeMetrics()?.CompositeMetrics()?.id,
                        base64String = result.diff()?.CompositeMetrics()?.CompositeMetrics()?.directDownload?.base64Data,
                        errorDescription = null,
                        requestUuid = this.traceId,
                        remoteTimestamp = result.diff()?.CompositeMetrics()?.CompositeMetrics()?.createTimestamp?.toString(),
                        traceId = traceId,
                    )
                }

                SlotNotFoundError.type().name -> {
                    // This type name is also reported as SLOT_CONFLICT, but with every snapshot
                    // field null.
                    MutateSlotResponse(
                        responseStatus = ResponseStatus.SLOT_CONFLICT,
                        slotId = profileId,
                        currentSnapshotId = null,
                        base64String = null,
                        errorDescription = null,
                        requestUuid = this.traceId,
                        remoteTimestamp = null,
                        traceId = traceId,
                    )
                }

                InternalError.type.name -> {
                    CloudSaveUtils.createResult(
                        profileId,
                        this.traceId,
                        ResponseStatus.INTERNAL,
                        null,
                        null,
                        traceId,
                    )
                }

                SlotLimitExceededError.type().name -> {
                    CloudSaveUtils.createResult(
                        profileId,
                        this.traceId,
                        ResponseStatus.BLOB_LIMIT_EXCEEDED,
                        null,
                        null,
                        traceId,
                    )
                }

                SlotSizeLimitExceededError.type.name -> {
                    CloudSaveUtils.createResult(
                        profileId,
                        this.traceId,
                        ResponseStatus.BLOB_SIZE_LIMIT_EXCEEDED,
                        null,
                        null,
                        traceId,
                    )
                }

                InvalidSlotNameError.type.name -> {
                    // Only this branch passes a non-null fifth argument, text read through
                    // set()?.getMetric(), which may itself be null.
                    CloudSaveUtils.createResult(
                        profileId,
                        this.traceId,
                        ResponseStatus.BLOB_NAME_INVALID,
                        null,
                        result.set()?.getMetric(),
                        traceId,
                    )
                }
                else -> {
                    // Any type name not matched above falls back to NETWORK.
                    CloudSaveUtils.createResult(
                        profileId,
                        this.traceId,
                        ResponseStatus.NETWORK,
                        null,
                        null,
                        traceId,
                    )
                }
            }
        } else {
            // Reached when data or its diff() result is null.
            CloudSaveUtils.createResult(
                profileId,
                this.traceId,
                ResponseStatus.NETWORK,
                null,
                null,
                traceId,
            )
        }
    }
}
