/*
 * Declares one GraphQL object type with one interface. That interface's type comes from a function
 * call made when the companion initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Callback private constructor() {
  public companion object {
    public val type: ObjectType = ObjectType("PinotContinueWatchingSectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.type()))
  }
}
