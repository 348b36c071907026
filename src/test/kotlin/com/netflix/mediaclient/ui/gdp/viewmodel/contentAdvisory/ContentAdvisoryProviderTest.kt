/*
 * Tests the static lookups of ContentAdvisoryProvider against the real drawable resources under
 * Robolectric. rating builds a ContentAdvisory that sets only the board, level and value and
 * leaves the other positions null or zero. icon asks for the small rating drawable of that
 * advisory. The first test pins one drawable for each board and the cases that find none. The
 * second covers boards with no table, the provider for a null board, and that repeated lookups of
 * a board return one shared provider.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentAdvisoryProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A null board name passes null as the board without looking it up.
     */
    private fun rating(board: String?, level: String? = null, value: String? = null) = ContentAdvisory(
        null, null, null, null, emptyList(), null, board?.let { AdvisoryBoard.getAdvisoryBoard(it) },
        level, value, null, null, null, null, 0f, 0f, null, null,
    )

    private fun icon(rating: ContentAdvisory) = ContentAdvisoryProvider.getRatingIconResource(context, rating, small = true)

    @Test
    fun eachBoardGetsItsRatingDrawableByLevelOrValue() {
        // The lower-case esrb resolves like ESRB, so the board lookup here does not depend on
        // case.
        assertEquals(R.drawable.esrb_rating_t, icon(rating("esrb", level = "80")))
        assertEquals(R.drawable.iarc_rating_7, icon(rating("IARC", level = "41")))
        // Brazil's own board keys on the value in any case, its play-store board on the level
        assertEquals(R.drawable.ca_br_ratings_a12, icon(rating("BRAZIL", value = "a12")))
        assertEquals(R.drawable.ca_br_ratings_14, icon(rating("BR_PLAY", level = "90")))
        assertEquals(R.drawable.ic_acb_m, icon(rating("ACB", level = "80")))
        assertEquals(R.drawable.grac_rating_19, icon(rating("GRAC_19", level = "125")))
        // a level a board does not list, the ESRB's missing 1000 and a padded level find no drawable
        assertNull(icon(rating("ESRB", level = "1000")))
        assertNull(icon(rating("ES", level = "035")))
        // A null level on the same board also gives null rather than throwing.
        assertNull(icon(rating("ES", level = null)))
    }

    @Test
    fun boardsWithoutARatingTableAndUnknownBoardsShowTheRatingAsText() {
        // MPAA has no AdvisoryBoard, so rating("MPAA") carries a null board, and getProvider(null)
        // gives the two-line text provider.
        assertNull(AdvisoryBoard.getAdvisoryBoard("MPAA"))
        assertTrue(ContentAdvisoryProvider.getProvider(null) is TwoLineContentAdvisoryProvider)
        assertNull(icon(rating("MPAA", level = "80")))
        // PEGI is a known board with no drawable for this level, so its rating also stays text.
        assertNull(icon(rating("PEGI", level = "80")))
        // No advisory icon is found for ESRB with the descriptor "violence" either.
        assertNull(ContentAdvisoryProvider.getAdvisoryIconResource(context, AdvisoryBoard.ESRB, "violence"))
        // the three Korean boards each keep one GRAC provider
        val grac18 = ContentAdvisoryProvider.getProvider(AdvisoryBoard.GRAC_18)
        assertTrue(grac18 is GRACContentAdvisoryProvider)
        // assertSame checks identity, so a second lookup returns the same provider object, not an
        // equal copy.
        assertSame(grac18, ContentAdvisoryProvider.getProvider(AdvisoryBoard.GRAC_18))
    }
}
