/*
 * Describes the schema object type UPIHandleValidationError, which implements ErrorOutcome and the
 * interface held in UPIHandleError.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatsApi(

) {
  companion object {
    val objectType: ObjectType = ObjectType("UPIHandleValidationError",
        implements = listOf(Sysconf.interfaceType, UPIHandleError.type))
  }
}
