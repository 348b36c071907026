/*
 * Declares PinotTrackable as a GraphQL interface type, identified only by its name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class PinotTrackable {
  public companion object {
    public val type: InterfaceType = InterfaceType(name = "PinotTrackable")
  }
}
