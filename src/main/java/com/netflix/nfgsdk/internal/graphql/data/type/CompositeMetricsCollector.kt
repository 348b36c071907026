/*
 * Caches an Apollo ObjectType implementing the single interface from
 * PreferredLanguageSetEnd.type(); both accessors return the cached instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CompositeMetricsCollector {
  companion object {
    private val objectType = ObjectType("ab67034_PinotVerticalClipFanSectionTreatment", implements = listOf(PreferredLanguageSetEnd.type()))

    fun type(): ObjectType = objectType

    fun typeOf(): ObjectType = type()
  }
}
