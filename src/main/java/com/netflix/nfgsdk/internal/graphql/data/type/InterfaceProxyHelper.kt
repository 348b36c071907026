/*
 * Declares the Apollo object type Image, with no implemented interfaces listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class InterfaceProxyHelper {
  companion object {
    val type: ObjectType = ObjectType("Image")
  }
}
