/*
 * Defines the NGPSSOLoginOutcome union, whose only members are the NGPSSOLoginSuccess and
 * NGPSSOLoginFailure object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class SocialListFriendsEnd {
  public companion object {
    public val type: UnionType = UnionType("NGPSSOLoginOutcome",
        SocialListBlocksStart.type, SocialGetPresenceStart.type, )
  }
}
