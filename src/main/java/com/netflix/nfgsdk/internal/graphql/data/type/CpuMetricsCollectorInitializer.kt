/*
 * Declares a GraphQL object type descriptor by schema name that implements one interface, exposed
 * through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CpuMetricsCollectorInitializer {

	companion object {

		val type =
				ObjectType(
						name = "CREX_PinotOptInSectionTreatment",
						implements = listOf(
								PreferredLanguageSetEnd.type()
				))
	}
}
