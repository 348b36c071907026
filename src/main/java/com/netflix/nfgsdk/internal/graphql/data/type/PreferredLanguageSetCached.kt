/*
 * Holds the Apollo InterfaceType PinotBaseSection, created once in the companion; type() and
 * metric both return that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSetCached {
  companion object {
    private val interfaceType: InterfaceType = InterfaceType(name = "PinotBaseSection")

    fun type(): InterfaceType = interfaceType

    val metric: InterfaceType
      get() = type()
  }
}
