/*
 * Exposes one shared ObjectType holding a GraphQL object type's name and the single interface it
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TransferFromGuestType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotTallPanelSectionTreatment",
          implements = listOf(PreferredLanguageSetEnd.type())
        )
  }
}
