/*
 * Holds one ObjectType descriptor for this schema type, exposed by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotCountdownHawkinsButton {
  private val type: ObjectType = ObjectType("PinotCountdownHawkinsButton")

  fun type(): ObjectType = type
}
