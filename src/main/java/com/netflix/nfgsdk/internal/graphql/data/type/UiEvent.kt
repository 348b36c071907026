/*
 * Holds one shared object-type descriptor, PinotCharacterSectionTreatment, declared as
 * implementing the interface that PreferredLanguageSetEnd.type returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class UiEvent {
  public companion object {
    private val uiEventType: ObjectType = ObjectType(
      name = "PinotCharacterSectionTreatment",
      implements = listOf(PreferredLanguageSetEnd.type()),
    )

    public fun type(): ObjectType = uiEventType
  }
}
