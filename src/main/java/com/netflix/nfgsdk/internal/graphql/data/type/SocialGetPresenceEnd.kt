/*
 * Describes the schema object NGPPublicUser, declared as implementing the type held by
 * GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SocialGetPresenceEnd {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPPublicUser", implements =
        listOf(GameTermination.type), )
  }
}
