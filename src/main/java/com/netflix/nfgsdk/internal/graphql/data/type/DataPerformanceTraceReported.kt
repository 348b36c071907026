/*
 * Declares a GraphQL union type descriptor whose possible members are the five types listed after
 * its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class DataPerformanceTraceReported {

	companion object {

		/**
		 * Some members are referenced as properties and others through type() calls.
		 */
		val unionType =
				UnionType(
						name = "NGPPlayer_ClaimGuestOutcome",
						LocalNotificationScheduled.type(),
						DiscreteEvent.type(),
						ExceptionOccurred.type(),
						NGPPlayer_CurrentPlayerIsAGuestError.type,
						Closed.type
				)
	}
}
