/*
 * Declares this object type as implementing both GameTermination and PinotEntityCollectionSection,
 * so it matches type conditions on either interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEntityNameListSection {
  public companion object {
    public val type: ObjectType = ObjectType(name = "PinotEntityNameListSection", implements = listOf(GameTermination.type, PinotEntityCollectionSection.type))
  }
}
