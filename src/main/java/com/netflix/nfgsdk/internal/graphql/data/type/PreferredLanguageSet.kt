/*
 * Holds the Apollo InterfaceType PinotBaseAction, which PinotStartGameAction lists as an
 * interface; type() and metric return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PreferredLanguageSet {
  companion object {
    private val interfaceType: InterfaceType = InterfaceType(name = "PinotBaseAction")

    fun type(): InterfaceType = interfaceType

    val metric: InterfaceType
      get() = type()
  }
}
