/*
 * Object type descriptor that implements six interfaces, from RequestPlayerAccessEnd through
 * ProfileResult. type() returns the single instance, which is built when the object is first
 * accessed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotReminderBillboardEntityTreatment {
  private val type: ObjectType = ObjectType("PinotReminderBillboardEntityTreatment",
      implements = listOf(RequestPlayerAccessEnd.type,
      SignedInFailedWithErrors.type,
      BridgeMessage.type,
      ServerElementEntityData.type, PinotEntityTreatment.type,
      ProfileResult.type()))

  fun type(): ObjectType = type
}
