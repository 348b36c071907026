/*
 * Defines the object type "PinotCreatorHomeEntityTreatment" with two interfaces once, and type()
 * returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getMessage {

  companion object {
    private val definition = ObjectType(
      name = "PinotCreatorHomeEntityTreatment",
      implements = listOf(GameTermination.type, ProfileResult.type()),
    )

    fun type() : ObjectType = definition
  }
}
