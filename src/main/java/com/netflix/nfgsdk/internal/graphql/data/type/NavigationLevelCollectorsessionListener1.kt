/*
 * Declares the schema metadata for the object type PinotCategoricalSectionTreatment, which
 * implements the single interface returned by PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NavigationLevelCollectorsessionListener1 {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotCategoricalSectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.type())
    )
  }
}
