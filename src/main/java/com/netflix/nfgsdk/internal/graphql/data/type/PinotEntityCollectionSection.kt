/*
 * Declares PinotEntityCollectionSection as a GraphQL interface type; PinotEntityNameListSection
 * lists it among its implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class PinotEntityCollectionSection {
  public companion object {
    public val type: InterfaceType = InterfaceType(name = "PinotEntityCollectionSection")
  }
}
