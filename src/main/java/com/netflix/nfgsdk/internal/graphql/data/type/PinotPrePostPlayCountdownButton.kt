/*
 * Declares the PinotPrePostPlayCountdownButton object type, a plain object type that implements no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotPrePostPlayCountdownButton {
  val type: ObjectType = ObjectType(
    name = "PinotPrePostPlayCountdownButton"
  )

  object Types {
    fun type(): ObjectType = PinotPrePostPlayCountdownButton.type
  }
}
