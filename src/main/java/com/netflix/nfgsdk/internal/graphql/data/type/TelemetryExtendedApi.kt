/*
 * Describes the schema object type PinotSectionEdge, which implements the interface held in
 * GameTermination.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TelemetryExtendedApi(

) {
  companion object {
    val objectType: ObjectType = ObjectType("PinotSectionEdge",
        implements = listOf(GameTermination.type))
  }
}
