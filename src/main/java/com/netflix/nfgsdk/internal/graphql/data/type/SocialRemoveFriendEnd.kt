/*
 * Describes the schema object NGPSignupRegistrationMode, with no key fields; it is listed first
 * among the NGPSignupMode union's members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SocialRemoveFriendEnd {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPSignupRegistrationMode", keyFields =
        emptyList(), )
  }
}
