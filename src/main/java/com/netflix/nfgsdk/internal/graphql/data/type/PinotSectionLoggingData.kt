/*
 * Declares the PinotSectionLoggingData object type, which implements no interfaces and is shared
 * as one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotSectionLoggingData {
  val type: ObjectType = ObjectType(
    name = "PinotSectionLoggingData"
  )

  object Types {
    fun type(): ObjectType = PinotSectionLoggingData.type
  }
}
