/*
 * Builds one Apollo UnionType from Operation.type and CompactConsolidatedLoggingEnvelope's object
 * type, created once when this companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class ComplexOperation {
  companion object {
    private val unionType = UnionType("NGPPlayerPrivacy_RemovePlayerBlockOutcome", Operation.type, CompactConsolidatedLoggingEnvelope.typeOf())

    fun type(): UnionType = unionType

    fun typeOf(): UnionType = type()
  }
}
