/*
 * Declares the object type PinotStandardContinueEngagingSectionTreatment with one interface, taken
 * from PreferredLanguageSetEnd.type() when the companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class StandardContinueEngagingSectionTreatment {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotStandardContinueEngagingSectionTreatment",
          implements = listOf(
            PreferredLanguageSetEnd.type(),
          )
        )
    }
}
