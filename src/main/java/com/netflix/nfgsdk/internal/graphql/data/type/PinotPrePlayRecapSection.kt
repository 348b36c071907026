/*
 * Declares PinotPrePlayRecapSection with one interface, read from Custom.interfaceType rather than
 * from a type member.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPrePlayRecapSection {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotPrePlayRecapSection",
      implements = listOf(
        Custom.interfaceType
      )
    )

    fun type(): ObjectType = typeValue
  }
}
