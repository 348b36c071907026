/*
 * Declares the GraphQL object type CREX_PinotConversationalCardEntityTreatment as one shared
 * ObjectType that implements the single type obtained from ProfileResult.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object CREX_PinotConversationalCardEntityTreatment {
  val type: ObjectType = ObjectType(
    name = "CREX_PinotConversationalCardEntityTreatment",
    implements = listOf(ProfileResult.type(),)
  )

  object Types {
    fun type(): ObjectType = CREX_PinotConversationalCardEntityTreatment.type
  }
}
