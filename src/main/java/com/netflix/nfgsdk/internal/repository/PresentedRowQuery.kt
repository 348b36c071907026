/*
 * Fetches the rows result for the RowContext given at construction, building and running a fresh
 * query on each fetch call with no caching.
 */
package com.netflix.nfgsdk.internal.repository

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RowsQuery
import com.netflix.nfgsdk.internal.graphql.data.type.RowContext
import com.netflix.nfgsdk.internal.graphql.data.type.RowsInput
import com.netflix.nfgsdk.internal.graphql.impl.dataAssertNoErrors

internal class PresentedRowQuery(
	private val context: RowContext,
	private val client: GraphQLClient
) {
	suspend fun fetch(): RowsQuery.Result {
		// Because context is a non-null type, presentIfNotNull always marks the input as present.
		val query = RowsQuery(
			RowsInput(Optional.presentIfNotNull(context))
		)

		val response = client.query(query)
		return response.dataAssertNoErrors().result
	}
}
