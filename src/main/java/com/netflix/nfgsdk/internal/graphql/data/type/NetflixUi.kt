/*
 * Declares the schema metadata for the object type PinotAccessibilityEmptySectionTreatment,
 * implementing the interface from PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixUi {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotAccessibilityEmptySectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.type())
    )
  }
}
