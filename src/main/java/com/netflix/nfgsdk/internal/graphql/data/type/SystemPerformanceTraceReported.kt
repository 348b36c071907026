/*
 * Holds the schema object type NGPPlayer_SuggestedHandle, which declares no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SystemPerformanceTraceReported(

) {
  companion object {
    val objectType: ObjectType = ObjectType("NGPPlayer_SuggestedHandle")
  }
}
