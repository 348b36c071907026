/*
 * Declares a GraphQL union type descriptor with exactly two possible member types, exposed through
 * the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class DebugEvent {

	companion object {

		val unionType =
				UnionType(
						name = "NGPPlayerPrivacy_UpdatePrivacySettingOutcome",
						DiscreteAction.type(), SimpleOperation.type
				)
	}
}
