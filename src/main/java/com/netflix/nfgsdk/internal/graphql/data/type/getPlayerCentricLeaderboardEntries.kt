package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getPlayerCentricLeaderboardEntries {

  companion object {
    /**
     * Implements two interfaces. The UPISetHandleOutcome union reads this type through
     * type().
     */
    private val definition = ObjectType(
      name = "UPIHandleModerationError",
      implements = listOf(Sysconf.interfaceType, UPIHandleError.type),
    )

    fun type() : ObjectType = definition
  }
}
