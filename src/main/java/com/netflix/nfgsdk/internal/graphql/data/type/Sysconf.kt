/*
 * Holds the schema interface ErrorOutcome, which the StatRecord and StatsApi types implement.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class Sysconf(

) {
  companion object {
    val interfaceType: InterfaceType = InterfaceType("ErrorOutcome")
  }
}
