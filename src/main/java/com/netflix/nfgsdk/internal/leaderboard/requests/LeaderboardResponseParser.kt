package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.leaderboard.model.EntriesFetchResult
import com.netflix.nfgsdk.internal.leaderboard.model.EntriesResponse
import com.netflix.nfgsdk.internal.leaderboard.request.LeaderboardUtils

/** Maps an entries response (the leaderboard's typename and its page) as LeaderboardUtils does. */
object LeaderboardResponseParser {
    fun fromResponse(typename: String?, page: LeaderboardEntries?, requestId: String?): EntriesFetchResult =
        LeaderboardUtils.resolveCores(typename, page, requestId).let { EntriesFetchResult(it.page(), it.status(), it.requestId()) }
}

/** The snapshot: the first page, whose end cursor the pager continues from. */
object LeaderboardResultFactory {
    fun createSnapshotResult(typename: String?, cursor: String?, entries: LeaderboardEntries?, requestId: String?): EntriesResponse =
        LeaderboardUtils.resolveCores(typename, entries, requestId)
}

/** The call forms that the request classes use for the agent's GraphQL client and its replies. */
internal val UserAgent.graphQLClient: GraphQLClient get() = graphQlClient

internal fun UserAgent.graphQLClient(): GraphQLClient = graphQlClient

internal suspend fun <D : Query.Data> GraphQLClient.query(query: Query<D>, operationName: String): ApolloResponse<D> =
    query(query, requestId = operationName)

internal suspend fun <D : Operation.Data> GraphQLClient.execute(operation: Operation<D>, tag: String): ApolloResponse<D> =
    execute(operation, requestId = tag)

internal fun <D : Operation.Data> ApolloResponse<D>.dataAssertNoErrors(): D = dataAssertNoErrors
