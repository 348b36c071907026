package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/**
 * The fallback for a rating without a board: it has no drawable, so the rating is shown as its text
 * (two lines: the certification and its description).
 */
open class TwoLineContentAdvisoryProvider : CountryContentAdvisoryProvider {
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? = null
}

// The boards below have no rating table in the code (no level or drawable of theirs is named
// anywhere), so they show their ratings as text, as the fallback does.
class KOCountryContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class KenyaCountryContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class NLCountryContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class UKCountryContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class ZACountryContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class PEGIContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class USKContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
class NZCountryContentAdvisoryProvider : TwoLineContentAdvisoryProvider()
