/*
 * Holds an Apollo selection tree for an object with id, version, sessionId, displayString, an
 * aliased expiry time and a trackingInfo object. trackingInfo adds gameId and gameUnifiedEntityId
 * only for PinotGamesSdkPageTrackingInfo, the one type its fragment lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime as Timestamp
import com.netflix.nfgsdk.internal.graphql.data.type.PageTrackingInfoType as TrackingInfo

object SystemMetrics {
	/**
	 * Both IDs are nullable, so a matched tracking object may still lack either one.
	 */
	private val gameIdFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "gameId",
            type = GraphQLID.type
        ).build(),
        CompiledField.Builder(
            name = "gameUnifiedEntityId",
            type = GraphQLID.type
        ).build()
    )

	/**
	 * requestId is required for every tracking type. The game IDs are read only when __typename
	 * equals PinotGamesSdkPageTrackingInfo, and any other type yields just __typename and
	 * requestId.
	 */
	private val trackingFields: List<CompiledSelection> = listOf(
		CompiledField.Builder(
			name = "__typename",
			type = GraphQLString.type.notNull()
		).build(),
		CompiledField.Builder(
			name = "requestId",
			type = GraphQLID.type.notNull()
		).build(),
		CompiledFragment.Builder(
			typeCondition = "PinotGamesSdkPageTrackingInfo",
			possibleTypes = listOf("PinotGamesSdkPageTrackingInfo")
		).selections(gameIdFields)
        .build()
	)

	/**
	 * alias() places the server's expires value under the response key expiresTime, so parsed data
	 * carries expiresTime and not expires. Of the fields at this level, only id is required.
	 */
	private val rootFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "expires",
            type = Timestamp.type
        ).alias("expiresTime")
            .build(),
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "version",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "sessionId",
            type = GraphQLID.type
        ).build(),
        CompiledField.Builder(
            name = "displayString",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "trackingInfo",
            type = TrackingInfo.type()
        ).selections(trackingFields)
            .build()
    )

	@JvmStatic
	val fields: List<CompiledSelection>
		get() = rootFields
}
