/*
 * Declares the GraphQL union NGPMessaging_FirebaseConfigOutcome, whose two possible member types
 * come from KidsMode and NetworkConnection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class OsVersion {
  companion object {
    private val unionType = UnionType(
      "NGPMessaging_FirebaseConfigOutcome",
      KidsMode.type(),
      NetworkConnection.type,
    )

    val type: UnionType
      get() = unionType
  }
}
