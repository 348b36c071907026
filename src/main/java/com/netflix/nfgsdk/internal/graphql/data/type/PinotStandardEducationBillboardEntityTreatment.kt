/*
 * Object type descriptor that implements four interfaces: RequestPlayerAccessEnd,
 * SignedInFailedWithErrors, PinotEntityTreatment and ProfileResult. type() returns the instance,
 * which is built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object PinotStandardEducationBillboardEntityTreatment {
  private val type: ObjectType = ObjectType("PinotStandardEducationBillboardEntityTreatment",
      implements = listOf(RequestPlayerAccessEnd.type,
      SignedInFailedWithErrors.type, PinotEntityTreatment.type,
      ProfileResult.type()))

  fun type(): ObjectType = type
}
