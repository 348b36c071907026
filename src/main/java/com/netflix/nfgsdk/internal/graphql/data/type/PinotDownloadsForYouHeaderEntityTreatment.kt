/*
 * Declares the PinotDownloadsForYouHeaderEntityTreatment object, implementing only ProfileResult,
 * which is read by calling its type() function.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotDownloadsForYouHeaderEntityTreatment {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "PinotDownloadsForYouHeaderEntityTreatment",
      implements = listOf(
        ProfileResult.type()
      )
    )

    fun type(): ObjectType = typeValue
  }
}
