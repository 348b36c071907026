/*
 * Holds the Apollo ObjectType PinotTitleSuggestionEntityTreatment, which is declared with no
 * interfaces; type() and metric return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfileEventHandler {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "PinotTitleSuggestionEntityTreatment")

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
