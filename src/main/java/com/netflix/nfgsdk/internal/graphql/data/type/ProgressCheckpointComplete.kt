/*
 * Holds the Apollo ObjectType PinotRankedCardEntityTreatment, which implements
 * SignedInFailedWithErrors.type and ProfileResult's PinotUnifiedEntityContainer; type() and metric
 * share one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProgressCheckpointComplete {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "PinotRankedCardEntityTreatment",
        implements = listOf(SignedInFailedWithErrors.type, ProfileResult.metric))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
