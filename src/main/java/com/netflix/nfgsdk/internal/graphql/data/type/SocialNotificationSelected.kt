/*
 * Describes the schema object NGPSignupAccountConfirmMode, with no key fields; it is a member of
 * the NGPSignupMode union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SocialNotificationSelected {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPSignupAccountConfirmMode", keyFields =
        emptyList(), )
  }
}
