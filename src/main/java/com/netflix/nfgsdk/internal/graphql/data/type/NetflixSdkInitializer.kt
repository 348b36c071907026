/*
 * Declares the schema metadata for the object type PinotMessagingHeroSectionTreatment, which
 * implements the two interfaces given by PreferredLanguageSetEnd.type() and
 * ErrorCodesCommon.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixSdkInitializer {
  companion object {
    val type: ObjectType = ObjectType(
        name = "PinotMessagingHeroSectionTreatment",
        implements = listOf(PreferredLanguageSetEnd.type(), ErrorCodesCommon.type())
    )
  }
}
