/*
 * Declares the NGPCheckAccessOutcome union, which has exactly two member types: NGPAccess and
 * NGPAccessDeniedError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Possible outputs of a `NGPCheckAccess` request.
 */
public class NGPCheckAccessOutcome {
  public companion object {
    public val type: UnionType = UnionType(name = "NGPCheckAccessOutcome", NGPAccess.type, NGPAccessDeniedError.type)
  }
}
