/*
 * Declares a GraphQL object type descriptor implementing a single interface, exposed as the
 * companion's objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CrashReportingExtendedApi {

	companion object {

		val objectType =
				ObjectType(
						name = "PinotPostPlayCountdownTileEntityTreatment",
						implements = listOf(ProfileResult.type())
				)
	}
}
