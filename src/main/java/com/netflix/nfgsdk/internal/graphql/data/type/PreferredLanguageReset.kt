/*
 * Defines the Apollo ObjectType PinotAwardsBillboardEntityTreatment with four interfaces,
 * including ProfileResult.metric (PinotUnifiedEntityContainer); the companion builds it once, and
 * both type() and metric return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PreferredLanguageReset {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "PinotAwardsBillboardEntityTreatment",
        implements = listOf(RequestPlayerAccessEnd.type, SignedInFailedWithErrors.type, PinotEntityTreatment.type, ProfileResult.metric))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
