/*
 * Holds the Apollo ObjectType FeatureUnavailable, which is declared with no interfaces; type() and
 * metric return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProcFileReaderParseException {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "FeatureUnavailable")

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
