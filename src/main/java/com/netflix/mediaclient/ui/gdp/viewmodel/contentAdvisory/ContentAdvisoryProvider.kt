package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import java.util.Locale

/**
 * Helper class to get the icon resource for a content advisory icon based on the rating information.
 * it's per advisory board and delegates the actual work to <CountryCode>ContentAdvisoryProvider classes
 * if there is no advisory board, it will use the TwoLines implementation as a fallback.
 *
 * it relies on the uppercase of the iconId.
 */
object ContentAdvisoryProvider {

    /**
     * Providers are built on first lookup and then cached per board for the lifetime of this
     * object.
     */
    private val providers = mutableMapOf<AdvisoryBoard, CountryContentAdvisoryProvider>()
    private val fallbackProvider = TwoLineContentAdvisoryProvider()

    /**
     * Returns null when the board's provider has no icon for this id.
     */
    fun getAdvisoryIconResource(context: Context, board: AdvisoryBoard, iconId: String): Int? {
        val provider = getProvider(board)
        // icon ids are matched in upper case
        return provider.getAdvisoryIconResource(context, iconId.uppercase(Locale.US))
    }

    /**
     * The small flag is passed through unchanged, and each board's provider decides whether it
     * changes the drawable.
     */
    fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean = false
    ): Int? {
        val provider = getProvider(ratingDetails.advisoryBoard)
        return provider.getRatingIconResource(context, ratingDetails, small)
    }

    /**
     * A null board always gets the TwoLine fallback. Otherwise the first call builds the board's
     * provider, and later calls reuse the cached instance.
     */
    fun getProvider(board: AdvisoryBoard?): CountryContentAdvisoryProvider {
        if (board == null) {
            return fallbackProvider
        }
        if (providers[board] != null) {
            return providers[board]!!
        }
        // This when has no else branch, so it must cover every AdvisoryBoard value. A new board
        // will not compile until it is mapped here. GRAC, GRAC_18 and GRAC_19 each get their own
        // cached GRAC provider.
        providers[board] = when (board) {
            AdvisoryBoard.ES -> ESCountryContentAdvisoryProvider()
            AdvisoryBoard.KMRB -> KOCountryContentAdvisoryProvider()
            AdvisoryBoard.KFCB -> KenyaCountryContentAdvisoryProvider()
            AdvisoryBoard.NICAM -> NLCountryContentAdvisoryProvider()
            AdvisoryBoard.BRAZIL -> BRCountryContentAdvisoryProvider()
            AdvisoryBoard.BBFC -> UKCountryContentAdvisoryProvider()
            AdvisoryBoard.ZA -> ZACountryContentAdvisoryProvider()
            AdvisoryBoard.PEGI -> PEGIContentAdvisoryProvider()
            AdvisoryBoard.GRAC, AdvisoryBoard.GRAC_18, AdvisoryBoard.GRAC_19 -> GRACContentAdvisoryProvider()
            AdvisoryBoard.BR_PLAY -> BRPLAYContentAdvisoryProvider()
            AdvisoryBoard.ESRB -> ESRBContentAdvisoryProvider()
            AdvisoryBoard.IARC -> IARCContentAdvisoryProvider()
            AdvisoryBoard.USK -> USKContentAdvisoryProvider()
            AdvisoryBoard.ACB -> ACBContentAdvisoryProvider()
            AdvisoryBoard.NZ -> NZCountryContentAdvisoryProvider()
        }
        return providers[board] ?: fallbackProvider
    }
}
