/*
 * Declares the Apollo object type PinotBoxshotWithReminderEntityTreatment, which implements four
 * descriptors, among them the PinotButtonContainer interface from SignedInFailedWithErrors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SignInSucceeded {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotBoxshotWithReminderEntityTreatment",
          implements = listOf(SignedInFailedWithErrors.type, BridgeMessage.type,
              PinotEntityTreatment.type, ProfileResult.type())
        )
  }
}
