/*
 * Holds the schema interface type VideoTextEvidence as a companion constant; instances carry
 * nothing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class StatsException(

) {
  companion object {
    val interfaceType: InterfaceType = InterfaceType("VideoTextEvidence")
  }
}
