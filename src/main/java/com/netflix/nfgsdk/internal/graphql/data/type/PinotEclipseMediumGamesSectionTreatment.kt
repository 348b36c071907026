/*
 * Declares this object type as implementing one interface, whose type comes from calling
 * PreferredLanguageSetEnd.type() when the companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotEclipseMediumGamesSectionTreatment {
  public companion object {
    public val type: ObjectType = ObjectType(name = "PinotEclipseMediumGamesSectionTreatment", implements = listOf(PreferredLanguageSetEnd.type()))
  }
}
