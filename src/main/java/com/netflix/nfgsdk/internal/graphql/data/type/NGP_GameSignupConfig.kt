/*
 * Holds a single ObjectType descriptor for this schema type, returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGP_GameSignupConfig {
  private val type: ObjectType = ObjectType("NGP_GameSignupConfig")

  fun type(): ObjectType = type
}
