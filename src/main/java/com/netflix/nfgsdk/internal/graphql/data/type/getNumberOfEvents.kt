/*
 * Defines object type "NGPPlayerPrivacy_Block" with no interfaces, built once, and type() returns
 * that shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getNumberOfEvents {

  companion object {
    private val definition = ObjectType(
      name = "NGPPlayerPrivacy_Block",
    )

    fun type() : ObjectType = definition
  }
}
