package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.SaveStatus
import com.netflix.nfgsdk.internal.cloudsave.sync.SyncOutcomes
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery as GetBlobQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventCompleted
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected
import com.netflix.nfgsdk.internal.graphql.impl.endpoint
import com.netflix.nfgsdk.internal.graphql.impl.statusCode

/**
 * Fetches the blob called name with value as the key and turns the reply into a SyncResult.
 */
class MetricPutter(
    private val name: String,
    private val userAgent: UserAgent,
    private val value: String
) {

    suspend fun put(): SyncResult {

        val query = GetBlobQuery(name)
        val response = userAgent.graphQLClient.query(query, key = value)

        // the response carries an error code
        response.statusCode()?.let {
            // A status code wins over any data in the response, and no blob fields are read.
            return SyncOutcomes.create(name, value, SaveStatus.fromCode(it), null, null, response.endpoint())
        }

        val blob = response.data?.blob
        val endpoint = response.endpoint()

        // A missing blob is reported as NETWORK, the same as an unrecognised typename in the last
        // branch.
        return if (blob == null) {
            SyncOutcomes.create(
                name,
                value,
                SaveStatus.NETWORK,
                null,
                null,
                endpoint
            )
        } else if (blob.__typename == LeaderboardEventCompleted.type.name) {
            // Each fragment field is reached through safe calls, so an OK result can still carry
            // null data, version and lastModified.
            val fragment = blob.onBlobFound?.blob?.blobFragment

            SyncResult(
                SaveStatus.OK,
                name,
                fragment?.blobData,
                fragment?.info?.version,
                null,
                value,
                fragment?.lastModified?.toString(),
                endpoint
            )
        } else if (blob.__typename == LeaderboardEventStarted.type.name) {
            SyncOutcomes.create(
                name,
                value,
                SaveStatus.BLOB_NAME_NOT_FOUND,
                null,
                null,
                endpoint
            )
        } else if (blob.__typename == SocialActionSelected.type.name) {
            // The message from onBlobNameInvalid goes into the error-message argument, and is null
            // when that part is absent.
            val errorDetails = blob.onBlobNameInvalid

            SyncOutcomes.create(
                name,
                value,
                SaveStatus.BLOB_NAME_INVALID,
                null,
                errorDetails?.message,
                endpoint
            )
        } else {
            SyncOutcomes.create(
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
