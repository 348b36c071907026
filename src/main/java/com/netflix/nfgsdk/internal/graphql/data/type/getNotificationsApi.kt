package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getNotificationsApi {

  companion object {
    /**
     * Built once when the companion loads, with three implemented interfaces. type()
     * returns that instance.
     */
    private val definition = ObjectType(
      name = "PinotEntityAddToListAction",
      implements = listOf(
        PreferredLanguageSet.type(),
        PinotTrackable.type,
        PinotUnifiedEntityAction.type,
      ),
    )

    fun type() : ObjectType = definition
  }
}
