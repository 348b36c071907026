/*
 * Holds the Apollo InterfaceType PinotUnifiedEntityContainer, which entity treatment object types
 * such as PinotRankedCardEntityTreatment list; type() and metric share one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ProfileResult {
  companion object {
    private val interfaceType: InterfaceType = InterfaceType(name = "PinotUnifiedEntityContainer")

    fun type(): InterfaceType = interfaceType

    val metric: InterfaceType
      get() = type()
  }
}
