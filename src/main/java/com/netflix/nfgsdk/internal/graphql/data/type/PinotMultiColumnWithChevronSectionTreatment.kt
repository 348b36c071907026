/*
 * Holds the schema descriptor for PinotMultiColumnWithChevronSectionTreatment, whose one interface
 * is obtained by calling PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotMultiColumnWithChevronSectionTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotMultiColumnWithChevronSectionTreatment",
      implements = listOf(PreferredLanguageSetEnd.type())
    )
  }
}
