/*
 * Exposes the ObjectType for PinotEclipseExtraSmallContinueWatchingEntityTreatment, created once
 * in the companion so every type() call returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEclipseExtraSmallContinueWatchingEntityTreatment {
  companion object {
    /**
     * Declares only ProfileResult.type(), like the downloads-for-you header
     * treatment.
     */
    private val typeValue: ObjectType = ObjectType(
      name = "PinotEclipseExtraSmallContinueWatchingEntityTreatment",
      implements = listOf(
        ProfileResult.type()
      )
    )

    fun type(): ObjectType = typeValue
  }
}
