/*
 * Exposes a GraphQL object type descriptor, with no interfaces, through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeviceBatteryMetricsCollector {

	companion object {

		val objectType = ObjectType(name = "GameDeveloper")
	}
}
