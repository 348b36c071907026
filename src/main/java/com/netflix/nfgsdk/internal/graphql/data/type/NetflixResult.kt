/*
 * Declares the schema metadata for the object type PinotEntityShareAction, which implements three
 * interfaces and is referenced as a member of the PinotAction union in NetflixUiEnd.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixResult {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotEntityShareAction",
        implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type, PinotUnifiedEntityAction.type)
    )
  }
}
