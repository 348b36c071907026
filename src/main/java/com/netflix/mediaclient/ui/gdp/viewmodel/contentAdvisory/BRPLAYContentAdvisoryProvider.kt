/*
 * Maps numeric rating level strings onto the same Brazilian rating drawables that
 * BRCountryContentAdvisoryProvider picks by rating value. Advisory icons are never supplied.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class BRPLAYContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.BR_PLAY

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Matching is exact, with no trimming or case change. For example, "90" gives
        // ca_br_ratings_14, while any other level, including null, falls to -1.
        val iconResourceId = when (ratingDetails.ratingLevel) {
            "10" -> R.drawable.ca_br_ratings_l
            "70" -> R.drawable.ca_br_ratings_10
            "80" -> R.drawable.ca_br_ratings_12
            "90" -> R.drawable.ca_br_ratings_14
            "95" -> R.drawable.ca_br_ratings_16
            "124" -> R.drawable.ca_br_ratings_18
            else -> -1
        }

        // The -1 marker is returned as null.
        return if (iconResourceId > 0) iconResourceId else null
    }
}
