/*
 * Maps a Brazilian rating value, either a plain age code or its A-prefixed form, to a Brazilian
 * rating drawable. It keys on ratingValue, unlike the level-keyed providers beside it. It offers
 * no advisory icons, so getAdvisoryIconResource always returns null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

class BRCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.BRAZIL

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Uppercasing with Locale.US lets lowercase input match: "a12" becomes "A12" and yields
        // ca_br_ratings_a12. A null value skips the uppercasing and falls to -1.
        val iconResourceId = when (ratingDetails.ratingValue?.uppercase(Locale.US)) {
            "L" -> R.drawable.ca_br_ratings_l
            "10" -> R.drawable.ca_br_ratings_10
            "12" -> R.drawable.ca_br_ratings_12
            "14" -> R.drawable.ca_br_ratings_14
            "16" -> R.drawable.ca_br_ratings_16
            "18" -> R.drawable.ca_br_ratings_18
            "AL" -> R.drawable.ca_br_ratings_al
            "A10" -> R.drawable.ca_br_ratings_a10
            "A12" -> R.drawable.ca_br_ratings_a12
            "A14" -> R.drawable.ca_br_ratings_a14
            "A16" -> R.drawable.ca_br_ratings_a16
            "A18" -> R.drawable.ca_br_ratings_a18
            else -> -1
        }

        // Any unmatched value turns from -1 into null.
        return if (iconResourceId > 0) iconResourceId else null
    }
}
