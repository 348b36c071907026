/*
 * Declares a custom scalar descriptor that maps the GraphQL scalar name to the Kotlin class
 * kotlin.Float.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class DeviceBatteryMetricsCollector1 {

	companion object {

		val scalarType = CustomScalarType(name = "Float", className = "kotlin.Float")
	}
}
