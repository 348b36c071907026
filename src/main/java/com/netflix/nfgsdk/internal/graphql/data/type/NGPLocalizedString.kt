/*
 * Declares the object type NGPLocalizedString as implementing LocalizedString.type and the type
 * that LocalizedFormattedStringType.type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPLocalizedString {
    companion object {
        val type: ObjectType = ObjectType(
          name = "NGPLocalizedString",
          implements = listOf(
            LocalizedString.type, LocalizedFormattedStringType.type(),
          )
        )
    }
}
