package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import java.util.Locale

/**
 * The rating boards whose ratings the game details page shows, each with the provider that
 * [ContentAdvisoryProvider] picks for it.
 */
enum class AdvisoryBoard {
    ES, KMRB, KFCB, NICAM, BRAZIL, BBFC, ZA, PEGI, GRAC, GRAC_18, GRAC_19, BR_PLAY, ESRB, IARC, USK, ACB, NZ;

    companion object {
        /** The board of a rating's board name, in any case; null for a board this list does not hold. */
        fun getAdvisoryBoard(name: String): AdvisoryBoard? =
            entries.firstOrNull { it.name == name.uppercase(Locale.US) }
    }
}
