/*
 * Describes the schema object NGPSignupFlowState, declared with an empty list of key fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SocialPlayerCardPresented {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPSignupFlowState", keyFields =
        emptyList(), )
  }
}
