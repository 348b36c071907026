/*
 * Runs InfoQuery once per call and returns its info field; nothing here catches exceptions, so
 * error handling is left to dataAssertNoErrors and the caller.
 */
package com.netflix.nfgsdk.internal.repository

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.InfoQuery
import com.netflix.nfgsdk.internal.graphql.impl.dataAssertNoErrors

internal class InfoFetcher(private val client: GraphQLClient) {
	suspend fun fetchInfo(): InfoQuery.Info {
		val response = client.query(InfoQuery())
		return response.dataAssertNoErrors().info
	}
}
