/*
 * Defines the NGPPublicUserOutcome union over three object types: NGPPublicUser, plus the types
 * held by ShouldEnablePlayerAttribution and SocialBlockStatusUpdated.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class SocialListFriendsStart {
  public companion object {
    public val type: UnionType = UnionType("NGPPublicUserOutcome",
        SocialGetPresenceEnd.type, ShouldEnablePlayerAttribution.type,
        SocialBlockStatusUpdated.type, )
  }
}
