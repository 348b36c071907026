/*
 * Declares the schema metadata for the object type NGPFriendship_SendInvitationError, one of the
 * members of the union in NetflixTraceCategory.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixTraceEventTypeDataAccess {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPFriendship_SendInvitationError"
    )
  }
}
