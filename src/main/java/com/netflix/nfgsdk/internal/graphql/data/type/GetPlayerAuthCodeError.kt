/*
 * Declares the Apollo object type NGPProgress_SaveSlotSuccess, which GameplayStart's union lists
 * first.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GetPlayerAuthCodeError {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_SaveSlotSuccess")
  }
}
