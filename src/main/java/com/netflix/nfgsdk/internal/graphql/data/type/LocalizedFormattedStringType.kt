/*
 * Holds an Apollo InterfaceType, not an ObjectType, named LocalizedFormattedString; both accessors
 * return that one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

object LocalizedFormattedStringType {
  private val type = InterfaceType(name = "LocalizedFormattedString")

  fun type(): InterfaceType {
    return type
  }

  object Ref {
    fun type(): InterfaceType = LocalizedFormattedStringType.type()
  }
}
