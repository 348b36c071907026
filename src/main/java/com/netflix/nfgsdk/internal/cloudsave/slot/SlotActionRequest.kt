/*
 * Sends the slot action mutation built from profileId and metricValue through the user agent's
 * GraphQL client, with slotId as the request id, and maps the reply onto MutateSlotResponse. The
 * result's __typename picks the status: success, conflict, not found and invalid name each have a
 * branch, and anything else is NETWORK. A malformed reply returns PLAYER_NOT_SELECTED before data
 * is read, and a missing data object or result falls through to a final NETWORK result.
 */
package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation as SlotActionMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected as InvalidSlotNameError
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerAuthCode as SlotActionSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.GetPlayerIdentitiesRequest as SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as SlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.impl.errorTraceId
import com.netflix.nfgsdk.internal.graphql.impl.isMalformed

internal class SlotActionRequest(
    private val profileId: String,
    private val metricValue: String?,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val traceId: String,
) {
    /**
     * slotId serves both as the client's request id and as the second value of every result.
     */
    suspend fun sendMetrics(): MutateSlotResponse {
        val response = userAgent.graphQlClient.mutate(SlotActionMutation(profileId, metricValue), slotId)

        if (isMalformed(response)) {
            return CloudSaveUtils.createResult(
                profileId,
                slotId,
                ResponseStatus.PLAYER_NOT_SELECTED,
                null,
                null,
                errorTraceId(response),
            )
        }
        val data = response.data
        // Read once so every branch below reports the same response-derived trace id.
        val traceId = errorTraceId(response)
        if (data != null) {
            val result = data.ngpProgressDeleteSlot
            val mappedResponse = if (result != null) {
                // The GraphQL type name of the result selects the response status
                when (result.__typename) {
                    SlotActionSuccess.type.name -> {
                        // The slot id prefers the server's slotClientId and falls back to
                        // profileId when that is null; no blob or timestamp is returned.
                        MutateSlotResponse(
                            responseStatus = ResponseStatus.OK,
                            slotId = result.asDeleteSlotSuccess?.slotClientId ?: profileId,
                            currentSnapshotId = result.asDeleteSlotSuccess?.lastSnapshotId,
                            base64String = null,
                            errorDescription = null,
                            requestUuid = slotId,
                            remoteTimestamp = null,
                            traceId = traceId,
                        )
                    }
                    SlotConflictError.type.name -> {
                        // A conflict carries the server's current snapshot id, base64 data and
                        // timestamp, each null if any link in the chain is null.
                        MutateSlotResponse(
                            responseStatus = ResponseStatus.SLOT_CONFLICT,
                            slotId = profileId,
                            currentSnapshotId = result.asSlotConflictError?.currentSnapshot?.snapshotFields?.id,
                            base64String = result.asSlotConflictError?.currentSnapshot?.snapshotFields?.directDownload?.base64Data,
                            errorDescription = null,
                            requestUuid = slotId,
                            remoteTimestamp = result.asSlotConflictError?.currentSnapshot?.snapshotFields?.createTimestamp?.toString(),
                            traceId = traceId,
                        )
                    }
                    SlotNotFoundError.type().name -> {
                        CloudSaveUtils.createResult(
                            profileId,
                            slotId,
                            ResponseStatus.BLOB_NAME_NOT_FOUND,
                            null,
                            null,
                            traceId,
                        )
                    }
                    InvalidSlotNameError.type.name -> {
                        // Only this branch passes the validation error's description as the fifth
                        // argument; it stays null when the result lacks that shape.
                        CloudSaveUtils.createResult(
                            profileId,
                            slotId,
                            ResponseStatus.BLOB_NAME_INVALID,
                            null,
                            result.asValidationError?.description,
                            traceId,
                        )
                    }
                    else -> {
                        CloudSaveUtils.createResult(
                            profileId,
                            slotId,
                            ResponseStatus.NETWORK,
                            null,
                            null,
                            traceId,
                        )
                    }
                }
            } else {
                // A null result yields null, so the let below does not return and control reaches
                // the final NETWORK result.
                null
            }
            // The return inside let exits sendMetrics with the mapped response.
            mappedResponse?.let { return it }
        }
        // Reached when data is null or ngpProgressDeleteSlot is null.
        return CloudSaveUtils.createResult(
            profileId,
            slotId,
            ResponseStatus.NETWORK,
            null,
            null,
            traceId,
        )
    }
}
