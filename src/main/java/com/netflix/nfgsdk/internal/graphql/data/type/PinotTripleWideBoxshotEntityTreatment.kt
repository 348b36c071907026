/*
 * Object type descriptor whose only interface is ProfileResult, built once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotTripleWideBoxshotEntityTreatment {
  private val type: ObjectType = ObjectType("PinotTripleWideBoxshotEntityTreatment",
      implements = listOf(ProfileResult.type()))

  fun type(): ObjectType = type
}
