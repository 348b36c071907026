/*
 * Declares the GraphQL interface type PinotButtonContainer, which SignInSucceeded lists among its
 * implemented types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class SignedInFailedWithErrors {
  companion object {
    val type: InterfaceType = InterfaceType(
          name = "PinotButtonContainer"
        )
  }
}
