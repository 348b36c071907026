/*
 * Resolves IARC rating levels to rating drawables; advisory icon lookups always return null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class IARCContentAdvisoryProvider : CountryContentAdvisoryProvider {

    @Suppress("unused")
    val board = AdvisoryBoard.IARC

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // there are no content advisory icons for this board
        return null
    }

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Uses the same level strings as the ES provider but IARC drawables, so "35" gives
        // iarc_rating_3; an unknown level falls to -1 and becomes null. small is ignored.
        return when (ratingDetails.ratingLevel) {
            "35" -> R.drawable.iarc_rating_3
            "41" -> R.drawable.iarc_rating_7
            "80" -> R.drawable.iarc_rating_12
            "110" -> R.drawable.iarc_rating_16
            "1000" -> R.drawable.iarc_rating_18
            else -> -1
        }.takeIf { it > 0 }
    }
}
