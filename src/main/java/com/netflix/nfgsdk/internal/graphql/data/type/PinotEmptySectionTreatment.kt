/*
 * Declares the PinotEmptySectionTreatment object type as implementing the type
 * PreferredLanguageSetEnd.type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEmptySectionTreatment {
  companion object {
    val type: ObjectType = ObjectType("PinotEmptySectionTreatment", implements = listOf(
      PreferredLanguageSetEnd.type()))
  }
}
