package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getName {

  companion object {
    /**
     * One shared ObjectType. type() returns it without building a new one.
     */
    private val definition = ObjectType(
      name = "PinotReminderHoverSoonSectionTreatment",
      implements = listOf(PreferredLanguageSetEnd.type()),
    )

    fun type() : ObjectType = definition
  }
}
