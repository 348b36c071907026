/*
 * Resolves ESRB rating levels to rating-badge drawables; advisory icon lookups always return null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ESRBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    @Suppress("unused")
    val board = AdvisoryBoard.ESRB

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // there are no content advisory icons for this board
        return null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Exact string match, so "70" gives esrb_rating_e10 and "110" gives esrb_rating_ao; any
        // other level becomes -1 and takeIf returns null, leaving callers without a badge. small
        // is unused.
        return when (ratingDetails.ratingLevel) {
            "35" -> R.drawable.esrb_rating_e
            "70" -> R.drawable.esrb_rating_e10
            "80" -> R.drawable.esrb_rating_t
            "100" -> R.drawable.esrb_rating_m
            "110" -> R.drawable.esrb_rating_ao
            else -> -1
        }.takeIf { it > 0 }
    }
}
