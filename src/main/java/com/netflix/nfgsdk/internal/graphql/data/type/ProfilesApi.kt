/*
 * Holds the Apollo ObjectType PinotVerticallyOrderedMultiRowSectionTreatment, which implements
 * PinotBaseSectionTreatment through PreferredLanguageSetEnd.metric; type() and metric share one
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProfilesApi {
  companion object {
    private val objectType: ObjectType = ObjectType(name = "PinotVerticallyOrderedMultiRowSectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.metric))

    fun type(): ObjectType = objectType

    val metric: ObjectType
      get() = type()
  }
}
