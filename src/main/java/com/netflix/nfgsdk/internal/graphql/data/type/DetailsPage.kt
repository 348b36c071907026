/*
 * Maps the schema enum GameDetailsPageType to Kotlin constants that each carry their exact wire
 * string. Any unlisted value falls to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class DetailsPage(val rawValue: String) {
    GameDetailsPage("GameDetailsPage"),
    ShowDetailsPage("ShowDetailsPage"),
    MovieDetailsPage("MovieDetailsPage"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType(
          name = "GameDetailsPageType"
        )

        /**
         * Linear search over the four constants: an unlisted string such as "ShowPage" yields
         * UNKNOWN__ rather than throwing.
         */
        fun fromRawValue(rawValue: String): DetailsPage = DetailsPage.values().find { it.rawValue ==
            rawValue } ?: UNKNOWN__
    }
}
