/*
 * Declares the Apollo object type NGPProgress_SlotConflictError. It implements
 * Sysconf.interfaceType and is a member of both the GameHeartbeat and GameplayStart unions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GetPlayerIdentitiesRequest {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SlotConflictError", implements =
        listOf(Sysconf.interfaceType))
  }
}
