/*
 * Holds one ObjectType descriptor with no interfaces, which type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotSectionConnection {
  private val type: ObjectType = ObjectType("PinotSectionConnection")

  fun type(): ObjectType = type
}
