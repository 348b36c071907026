/*
 * Declares the Apollo object type PinotHawkinsButton, with no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class GameTrackingInfo {
  companion object {
    val type: ObjectType = ObjectType("PinotHawkinsButton")
  }
}
