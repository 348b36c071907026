/*
 * Declares the Apollo object type PinotBillboardSectionTreatment, which implements the single
 * descriptor returned by PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SignInFailed {
  companion object {
    val type: ObjectType = ObjectType(
          name = "PinotBillboardSectionTreatment",
          implements = listOf(PreferredLanguageSetEnd.type())
        )
  }
}
