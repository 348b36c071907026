/*
 * Declares the schema metadata for the object type PinotMyListSectionTreatment, which implements
 * the interface from PreferredLanguageSetEnd.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NotificationEvent {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotMyListSectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.type())
    )
  }
}
