/*
 * Resolves GRAC rating levels to drawables for the GRAC, GRAC_18 and GRAC_19 boards, all of which
 * getProvider routes to this class.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class GRACContentAdvisoryProvider : CountryContentAdvisoryProvider {
    @Suppress("unused")
    val board = AdvisoryBoard.GRAC

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // there are no content advisory icons for this country
        return null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // "124" and "125" are separate levels giving grac_rating_18 and grac_rating_19; any
        // unlisted level becomes -1 and then null via takeIf.
        return when (ratingDetails.ratingLevel) {
            "35" -> R.drawable.grac_rating_all
            "70" -> R.drawable.grac_rating_12
            "95" -> R.drawable.grac_rating_15
            "124" -> R.drawable.grac_rating_18
            "125" -> R.drawable.grac_rating_19
            else -> -1
        }.takeIf { it > 0 }
    }
}
