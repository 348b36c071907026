/*
 * Maps an ACB rating level to one of five ACB rating drawables. It supplies no advisory icons, so
 * getAdvisoryIconResource always returns null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ACBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.ACB

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Levels must match the strings exactly, so "80" gives ic_acb_m, while a null or unlisted
        // level falls to -1.
        val iconResourceId = when (ratingDetails.ratingLevel) {
            "35" -> R.drawable.ic_acb_g
            "70" -> R.drawable.ic_acb_pg
            "80" -> R.drawable.ic_acb_m
            "100" -> R.drawable.ic_acb_ma
            "124" -> R.drawable.ic_acb_18
            else -> -1
        }

        // The -1 marker becomes null, so callers never receive an invalid resource id.
        return if (iconResourceId > 0) iconResourceId else null
    }
}
