/*
 * Resolves ES board rating levels to rating drawables; advisory icon lookups always return null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ESCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    @Suppress("unused")
    val board = AdvisoryBoard.ES

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // there are no content advisory icons for this country
        return null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Levels match as exact strings, so "41" gives ca_es_ratings_7, while an unlisted level
        // such as "42" hits -1, which takeIf turns into null; small is not consulted.
        return when (ratingDetails.ratingLevel) {
            "35" -> R.drawable.ca_es_ratings_0
            "41" -> R.drawable.ca_es_ratings_7
            "80" -> R.drawable.ca_es_ratings_12
            "110" -> R.drawable.ca_es_ratings_16
            "1000" -> R.drawable.ca_es_ratings_18
            else -> -1
        }.takeIf { it > 0 }
    }
}
