/*
 * Declares the Apollo UnionType NGPPlayer_ProfileIconOutcome, whose members are the
 * PerformanceTraceReported and LoggerInitialized types; type() and metric return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class Presented {
  companion object {
    private val unionType: UnionType = UnionType(name = "NGPPlayer_ProfileIconOutcome", 
        PerformanceTraceReported.type, LoggerInitialized.type())

    fun type(): UnionType = unionType

    val metric: UnionType
      get() = type()
  }
}
