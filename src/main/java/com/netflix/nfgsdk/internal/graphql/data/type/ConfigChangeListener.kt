/*
 * Caches an Apollo ObjectType implementing interfaces from PreferredLanguageSet, PinotTrackable
 * and PinotUnifiedEntityAction; type() and typeOf() return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ConfigChangeListener {
  companion object {
    private val objectType = ObjectType("PinotNavigateToGameUpdateAction",
      implements = listOf(PreferredLanguageSet.type(), PinotTrackable.type, PinotUnifiedEntityAction.type))

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
