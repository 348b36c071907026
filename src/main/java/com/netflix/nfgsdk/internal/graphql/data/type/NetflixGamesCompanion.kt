/*
 * Declares the schema metadata for the object type PinotEntityPlaybackAction, which implements
 * three interfaces and is also one member of the PinotAction union in NetflixUiEnd.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixGamesCompanion {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotEntityPlaybackAction",
        implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type, PinotUnifiedEntityAction.type)
    )
  }
}
