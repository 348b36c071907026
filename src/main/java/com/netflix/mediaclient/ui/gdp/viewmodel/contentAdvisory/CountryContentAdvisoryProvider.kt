/*
 * Per-board contract mapping an icon id or rating to a drawable resource, or null when there is
 * none.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

interface CountryContentAdvisoryProvider {
    /**
     * ContentAdvisoryProvider upper-cases id with Locale.US before calling.
     */
    fun getAdvisoryIconResource(context: Context, id: String): Int?
    fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean = false
    ): Int?
}
