/*
 * Describes a GraphQL union whose possible members are the ExternalControllerDisconnected and
 * CloudSaveWriteRequest types; the descriptor is built once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object NGPVendPlayerAuthorizationCodeOutcome {
  private val type: UnionType = UnionType("NGPVendPlayerAuthorizationCodeOutcome",
      ExternalControllerDisconnected.type(),
      CloudSaveWriteRequest.type)

  fun type(): UnionType = type
}
