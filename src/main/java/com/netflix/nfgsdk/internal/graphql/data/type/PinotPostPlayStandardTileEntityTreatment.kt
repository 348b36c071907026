/*
 * Object type descriptor that declares ProfileResult as its only interface, built once and
 * returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotPostPlayStandardTileEntityTreatment {
  private val type: ObjectType = ObjectType("PinotPostPlayStandardTileEntityTreatment",
      implements = listOf(ProfileResult.type()))

  fun type(): ObjectType = type
}
