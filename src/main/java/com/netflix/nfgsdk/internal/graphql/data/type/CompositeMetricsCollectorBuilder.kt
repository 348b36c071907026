/*
 * Caches an Apollo ObjectType implementing two interfaces, taken from SignedInFailedWithErrors and
 * ProfileResult at first load; both accessors return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CompositeMetricsCollectorBuilder {
  companion object {
    private val objectType = ObjectType("ab67034_PinotVerticalClipCardEntityTreatment",
      implements = listOf(SignedInFailedWithErrors.type, ProfileResult.type()))

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
