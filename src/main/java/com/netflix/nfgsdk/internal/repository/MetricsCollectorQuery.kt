/*
 * Queries global assets and returns the first asset's artwork URL, or null when any link in that
 * chain is missing or the query throws an ApolloException.
 */
package com.netflix.nfgsdk.internal.repository

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery as EntriesQuery

internal class MetricsCollectorQuery(private val client: GraphQLClient) {
	suspend fun fetchDiff(): String? {
		try {
			val response = client.query(EntriesQuery())
			response.data?.globalAssets?.firstOrNull()?.artwork?.url?.let { return it }
		} catch (e: ApolloException) {
			return null
		}
		return null
	}
}
