/*
 * Declares the Apollo object type PinotResumeGameAction, which implements two interfaces:
 * PreferredLanguageSet.type() and PinotTrackable.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class InGameEvent {
  companion object {
    val type: ObjectType = ObjectType("PinotResumeGameAction", implements =
        listOf(PreferredLanguageSet.type(), PinotTrackable.type))
  }
}
