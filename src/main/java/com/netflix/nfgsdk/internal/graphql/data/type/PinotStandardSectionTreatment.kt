/*
 * Declares the PinotStandardSectionTreatment GraphQL object type as implementing the type
 * PreferredLanguageSetEnd.type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotStandardSectionTreatment {
  companion object {
    val type: ObjectType = ObjectType("PinotStandardSectionTreatment", implements = listOf(
      PreferredLanguageSetEnd.type()))
  }
}
