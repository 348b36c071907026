/*
 * Holds one schema object type for this treatment, declared to implement the type that
 * ProfileResult.metric gives.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotTitleCardWithCharacterEntityTreatment {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "PinotTitleCardWithCharacterEntityTreatment",
        implements = listOf(ProfileResult.metric))

    fun type(): ObjectType = objectType

    /**
     * Returns the same instance as type().
     */
    val metric: ObjectType
      get() = type()
  }
}
