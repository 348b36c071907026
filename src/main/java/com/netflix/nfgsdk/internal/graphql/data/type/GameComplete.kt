/*
 * Declares the Apollo object type PinotRankedAppIconEntityTreatment, which implements the one
 * interface returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GameComplete {
  companion object {
    val type: ObjectType = ObjectType("PinotRankedAppIconEntityTreatment",
        implements = listOf(ProfileResult.type()))
  }
}
