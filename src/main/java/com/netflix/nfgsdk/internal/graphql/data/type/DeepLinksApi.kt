/*
 * Declares a GraphQL object type descriptor implementing one interface, exposed as the companion's
 * objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DeepLinksApi {

	companion object {

		val objectType =
				ObjectType(
						name = "PinotMultiHeadlineSectionTreatment",
						implements = listOf(PreferredLanguageSetEnd.type())
				)
	}
}
