/*
 * Holds the Apollo ObjectType ConsumerCountry, built once when the companion is first used; type()
 * and metric return it, and Profile's type implements the same interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProcFileReader {
  companion object {
    /**
     * Object type whose single interface comes from GameTermination.type.
     */
    private val objectType: ObjectType = ObjectType(name = "ConsumerCountry",
        implements = listOf(GameTermination.type))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
