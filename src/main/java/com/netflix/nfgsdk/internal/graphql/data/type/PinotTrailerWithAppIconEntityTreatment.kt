/*
 * Declares this object type with a single implemented interface, taken from ProfileResult.type()
 * when the companion object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotTrailerWithAppIconEntityTreatment {
  public companion object {
    public val type: ObjectType = ObjectType(name = "PinotTrailerWithAppIconEntityTreatment", implements = listOf(ProfileResult.type()))
  }
}
