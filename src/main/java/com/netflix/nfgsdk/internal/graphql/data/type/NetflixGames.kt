/*
 * Declares the schema metadata for the object type PinotEclipseLargeSectionTreatment, implementing
 * the one interface from PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixGames {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotEclipseLargeSectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.type())
    )
  }
}
