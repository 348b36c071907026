/*
 * Caches one Apollo ObjectType, listed as a member of ComplexOperation's union; both accessors
 * return that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CompactConsolidatedLoggingEnvelope {
  companion object {
    private val objectType = ObjectType("NGPPlayerPrivacy_PlayerBlockNotFoundError")

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
