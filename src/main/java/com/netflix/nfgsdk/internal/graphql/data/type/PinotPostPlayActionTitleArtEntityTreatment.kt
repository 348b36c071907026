/*
 * Holds the schema descriptor for PinotPostPlayActionTitleArtEntityTreatment and lists two
 * interfaces: SignedInFailedWithErrors and the type returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPostPlayActionTitleArtEntityTreatment {
  companion object {
    val type: ObjectType = ObjectType(
      name = "PinotPostPlayActionTitleArtEntityTreatment",
      implements = listOf(SignedInFailedWithErrors.type,
      ProfileResult.type())
    )
  }
}
