/*
 * Declares the GraphQL object type PinotBannerSectionTreatment with no key fields, implementing
 * the one interface type returned by PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class PlayerAccessCheckEnd {
  companion object {
    private val objectType = ObjectType(
      name = "PinotBannerSectionTreatment",
      keyFields = emptyList(),
      implements = listOf<InterfaceType>(PreferredLanguageSetEnd.type()),
    )

    val type: ObjectType
      get() = objectType
  }
}
