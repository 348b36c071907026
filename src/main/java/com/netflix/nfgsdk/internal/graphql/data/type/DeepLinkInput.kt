/*
 * Declares a GraphQL union type descriptor with two possible member types, exposed through the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class DeepLinkInput {

	companion object {

		val unionType =
				UnionType(
						name = "NGPLimitsResult",
						TimingEventArgs.type(), CLContext.type
				)
	}
}
