package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Response type in which access token shall be returned. Can also return an error.
 */
public class NGPCreateGamingWebSocketAccessTokenOutcome {
  public companion object {
    /**
     * The two member types after the name are the only shapes a response can take.
     */
    public val type: UnionType = UnionType(name = "NGPCreateGamingWebSocketAccessTokenOutcome", getPlatform.type(), NGPCreateGamingWebSocketAccessTokenFailure.type)
  }
}
