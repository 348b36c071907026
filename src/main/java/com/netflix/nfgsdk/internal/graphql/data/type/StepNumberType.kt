/*
 * Exposes one shared ObjectType naming a GraphQL object type, with no interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StepNumberType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotPrePostPlayDefaultButton"
        )
  }
}
