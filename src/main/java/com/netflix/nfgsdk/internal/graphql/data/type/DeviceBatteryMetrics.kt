/*
 * Declares a GraphQL object type descriptor implementing four interfaces; three are referenced as
 * properties and one through a type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeviceBatteryMetrics {

	companion object {

		val objectType =
				ObjectType(
						name = "Game",
						implements = listOf(GameTermination.type, FetchPlayerAutoGenHandlesError.type(), AchievementsApi.type, UnifiedEntity.type)
				)
	}
}
