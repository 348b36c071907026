/*
 * Describes the schema object type UPIHandleUnavailableError, which implements ErrorOutcome and
 * the interface held in UPIHandleError.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StatRecord(

) {
  companion object {
    val objectType: ObjectType = ObjectType("UPIHandleUnavailableError",
        implements = listOf(Sysconf.interfaceType, UPIHandleError.type))
  }
}
