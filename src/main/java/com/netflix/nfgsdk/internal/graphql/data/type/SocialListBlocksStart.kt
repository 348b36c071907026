/*
 * Describes the schema object NGPSSOLoginSuccess, declaring no key fields; it is the other member
 * of the NGPSSOLoginOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 *Responded when logging in has succeeded.
 **/
public class SocialListBlocksStart {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPSSOLoginSuccess", keyFields =
        emptyList(), )
  }
}
