/*
 * Holds a single ObjectType descriptor with no interfaces, returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object UPIConfiguration {
  private val type: ObjectType = ObjectType("UPIConfiguration")

  fun type(): ObjectType = type
}
