/*
 * Declares the Apollo object type NGPPlayerGateConfig and lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SeveredForVppa {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPPlayerGateConfig"
        )
  }
}
