/*
 * Holds the schema descriptor for PinotDoubleWideBoxshotEntityTreatment, whose only interface
 * comes from calling ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotDoubleWideBoxshotEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotDoubleWideBoxshotEntityTreatment",
      implements = listOf(ProfileResult.type())
    )
  }
}
