/*
 * Holds the Apollo InterfaceType PinotBaseSectionTreatment, which the ProfilesApi object type
 * implements; type() and metric return one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSetEnd {
  companion object {
    private val interfaceType: InterfaceType = InterfaceType(name = "PinotBaseSectionTreatment")

    fun type(): InterfaceType = interfaceType

    val metric: InterfaceType
      get() = type()
  }
}
