/*
 * Holds an Apollo InterfaceType named PinotPageTrackingInfo, built once; type() and Ref.type()
 * return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

object PageTrackingInfoType {
  private val type = InterfaceType(name = "PinotPageTrackingInfo")

  fun type(): InterfaceType {
    return type
  }

  object Ref {
    fun type(): InterfaceType = PageTrackingInfoType.type()
  }
}
