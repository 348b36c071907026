/*
 * Caches one Apollo ObjectType with no interfaces; type() and typeOf() both hand back that
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CompositeMetrics {
  companion object {
    private val objectType = ObjectType("ab67034_PinotArtworkButton")

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
