/*
 * Exposes one shared ObjectType naming a GraphQL object type, with no interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TimeInMsType {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPPlayerPrivacy_Setting"
        )
  }
}
