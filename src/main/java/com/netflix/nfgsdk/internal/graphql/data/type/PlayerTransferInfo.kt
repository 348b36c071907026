/*
 * Holds the Apollo ObjectType PinotStartGameAction, which lists the PreferredLanguageSet
 * (PinotBaseAction) and PinotTrackable interfaces; type() and metric return the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PlayerTransferInfo {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "PinotStartGameAction",
        implements = listOf(PreferredLanguageSet.metric, PinotTrackable.type))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
