/*
 * Reads one named save slot from the server with a GraphQL query and turns the answer into a
 * SyncResult. put sends the query tagged with value as its request id and returns at once when the
 * response carries a status code. Otherwise it picks a SaveStatus from the returned object's
 * __typename. Only the LeaderboardEventCompleted branch builds a SyncResult by hand with snapshot
 * data; every other outcome goes through SyncOutcomes.createResult with the name, value and
 * response endpoint.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus as SaveStatus
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse as SyncResult
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils as SyncOutcomes
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery as GetBlobQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected
import com.netflix.nfgsdk.internal.graphql.impl.endpoint
import com.netflix.nfgsdk.internal.graphql.impl.statusCode

class MetricPutter(
    private val name: String,
    private val userAgent: UserAgent,
    private val value: String
) {

    /**
     * Suspends for the network call and always returns a result rather than null, with the
     * endpoint from the response attached in every branch.
     */
    suspend fun put(): SyncResult {

        val query = GetBlobQuery(name)
        // value doubles as the request id, so the result can be matched to the call that asked for
        // it.
        val response = userAgent.graphQlClient.query(query, requestId = value)

        // the response carries an error code
        response.statusCode()?.let {
            return SyncOutcomes.createResult(name, value, SaveStatus.fromCode(it), null, null, response.endpoint())
        }

        val blob = response.data?.ngpProgressSlot
        val endpoint = response.endpoint()

        // A response without a slot object is reported as a NETWORK failure, the same status as an
        // unknown typename below.
        return if (blob == null) {
            SyncOutcomes.createResult(
                name,
                value,
                SaveStatus.NETWORK,
                null,
                null,
                endpoint
            )
        } else if (blob.__typename == LeaderboardEventCompleted.type().name) {
            // Any missing link in this chain leaves the id, data and timestamp null while the
            // status stays OK.
            val fragment = blob.onProgressSlot?.currentSnapshot?.snapshotFragment

            // Arguments go by position: status, name, fragment id, base64 data, a null error text,
            // value, timestamp as a string, endpoint.
            SyncResult(
                SaveStatus.OK,
                name,
                fragment?.id,
                fragment?.directDownload?.base64Data,
                null,
                value,
                fragment?.createTimestamp?.toString(),
                endpoint
            )
        } else if (blob.__typename == LeaderboardEventStarted.type().name) {
            SyncOutcomes.createResult(
                name,
                value,
                SaveStatus.BLOB_NAME_NOT_FOUND,
                null,
                null,
                endpoint
            )
        } else if (blob.__typename == SocialActionSelected.type.name) {
            // The validation error's description becomes the error text; it stays null if the
            // object carries no validation error.
            val errorDetails = blob.onValidationError

            SyncOutcomes.createResult(
                name,
                value,
                SaveStatus.BLOB_NAME_INVALID,
                null,
                errorDetails?.description,
                endpoint
            )
        } else {
            SyncOutcomes.createResult(
                name,
                value,
                SaveStatus.NETWORK,
                null,
                null,
                endpoint
            )
        }
    }
}
