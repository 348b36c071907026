/*
 * Shows InterstitialDialogFragment over a bare AppCompatActivity and pages through it with its
 * buttons. The AppCompat theme is set before setup. idle runs the main looper after each show and
 * click, so pager moves and dismissals take effect before the views are read. The test starts on
 * the card with the given name, moves on twice with the primary button to the games card, and ends
 * with done.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identity interstitial as IdentityFragment opens it: its three cards in a pager. */
@RunWith(RobolectricTestRunner::class)
class InterstitialDialogFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theCardsShowTheProfileThenTheGamesAndDoneClosesIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompat views need an AppCompat theme, so the theme is set on the activity before
        // setup runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        // Ann is the name the first card shows.
        val dialog = InterstitialDialogFragment.newInstance(null, "Ann")
        dialog.show(activity.supportFragmentManager, "nf_InterstitialDialogFragment_TAG")
        idle()
        val view = dialog.requireView()

        assertEquals("Ann", view.findViewById<TextView>(R.id.name)!!.text.toString())
        // On the first card neither back nor done is offered.
        assertEquals(View.GONE, view.findViewById<View>(R.id.back_button)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.done_button)!!.visibility)

        view.findViewById<View>(R.id.primary_button)!!.performClick()
        idle()
        // The second tap reaches the games catalog card, where done becomes visible.
        view.findViewById<View>(R.id.primary_button)!!.performClick()
        idle()
        assertEquals(
            activity.getString(R.string.interstitial_games_catalog_title),
            view.findViewById<TextView>(R.id.games_catalog_card_title)!!.text.toString(),
        )
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.done_button)!!.visibility)
        // On the last card, done takes the place of the primary button.
        assertEquals(View.GONE, view.findViewById<View>(R.id.primary_button)!!.visibility)

        view.findViewById<View>(R.id.done_button)!!.performClick()
        idle()
        // isAdded being false means the dialog has left the fragment manager.
        assertFalse(dialog.isAdded)
    }
}
