/*
 * Holds one ObjectType descriptor for this schema type, created once and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGPPlayer_ResetPreferredLanguageError {
  private val type: ObjectType = ObjectType("NGPPlayer_ResetPreferredLanguageError")

  fun type(): ObjectType = type
}
