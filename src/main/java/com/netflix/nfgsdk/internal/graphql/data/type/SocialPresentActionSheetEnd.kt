/*
 * Describes the schema object NGPSignupRequired, declared with an empty list of key fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SocialPresentActionSheetEnd {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPSignupRequired", keyFields =
        emptyList(), )
  }
}
