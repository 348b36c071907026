/*
 * Declares the schema metadata for the object type PinotEpisodicBillboardEntityTreatment and its
 * four implemented interfaces, which are read from other classes' companion objects when this one
 * is initialised.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixResultCompanion {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotEpisodicBillboardEntityTreatment",
        implements = listOf(RequestPlayerAccessEnd.type, SignedInFailedWithErrors.type, PinotEntityTreatment.type,
            ProfileResult.type())
    )
  }
}
