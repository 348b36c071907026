/*
 * Declares the Apollo object type NGPPlayerPrivacy_UpdatePrivacySettingError and lists no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SimpleOperation {
  companion object {
    val type: ObjectType = ObjectType(
          name = "NGPPlayerPrivacy_UpdatePrivacySettingError"
        )
  }
}
