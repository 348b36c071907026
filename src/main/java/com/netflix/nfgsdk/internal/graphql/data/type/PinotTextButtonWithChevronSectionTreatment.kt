/*
 * Declares the PinotTextButtonWithChevronSectionTreatment GraphQL object type, implementing the
 * single type that PreferredLanguageSetEnd.type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotTextButtonWithChevronSectionTreatment {
  companion object {
    val type: ObjectType = ObjectType("PinotTextButtonWithChevronSectionTreatment", implements = listOf(
      PreferredLanguageSetEnd.type()))
  }
}
