package com.netflix.nfgsdk.internal.sdknotification

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SocialNotificationSelected
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.player.access.Location
import com.netflix.games.social.FriendsListActivity
import com.netflix.games.social.notification.SocialNotificationPlayerView
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.ui.game.menubutton.GameMenuButtonManager
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-game notifications as the start queues them (the platform's SdkNotificationManager over the game menu
 * button of its SDK UI): Cy's invitation to Ann, signed in by SSO, shows over the game once the button's welcome
 * has gone, comes back when the game pauses before a tap, and a tap opens the friends list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class SdkNotificationManagerTest {
    private val start = ExampleStart()

    @After
    fun stop() = start.stop()

    /** The notification's view while its popup shows over the game. */
    private fun shown(): SocialNotificationPlayerView? = shadowOf(start.app).latestPopupWindow?.takeIf(PopupWindow::isShowing)
        ?.let { (it.contentView as ViewGroup).getChildAt(0) as? SocialNotificationPlayerView }
        ?.takeIf { (it.rootView.layoutParams as WindowManager.LayoutParams).token === start.game.window.decorView.windowToken }

    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    @Test
    fun anInvitationShowsOverTheGameAfterTheWelcomeComesBackAfterAPauseAndATapOpensTheFriendsList() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        listOf("owner-1" to "ann#1", "p-cy" to "cy#3").forEach { (id, handle) -> start.social.addPlayer(id, handle) }
        start.social.sendInvitation("p-cy", "owner-1")
        // The game is away while Ann signs in and the social agent stores Cy's invitation.
        start.gameController.pause()
        start.signInBySso("owner-1")
        val social = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.socialUiAgent()
        start.idleUntil { start.await { social.getNotifications() }.isNotEmpty() }

        // Back in the game, the menu button greets Ann: the notification waits until the greeting has gone.
        start.gameController.resume()
        val menuButton = start.platform.sdkUi.getGamesMenuButtonInfoProvider() as GameMenuButtonManager
        menuButton.reset()
        menuButton.show(start.userAgent, start.game, Location.TopRight)
        start.idleUntil { menuButton.isWelcomeMessageShowing(start.game) }
        start.idleUntil { !menuButton.isWelcomeMessageShowing(start.game) || shown() != null }
        assertEquals(null, shown())
        start.idleUntil { shown() != null }
        assertEquals("cy#3", shown()?.title)

        // A pause takes it off before a tap; it shows again once the game is back.
        start.gameController.pause()
        start.idleUntil { shown() == null }
        assertEquals(null, shown())
        start.gameController.resume()
        start.idleUntil { shown() != null }
        val view = shown()!!
        val before = Logger.loggedEvents.size
        tap(view)
        start.nextStarted(FriendsListActivity::class.java)
        assertTrue(Logger.loggedEvents.drop(before).any { it is SocialNotificationSelected })

        // Once it has stayed its time it goes, and the invitation counts as notified.
        start.idleUntil { shown() == null && start.await { social.getNotifications() }.isEmpty() }
        assertFalse(view.isAttachedToWindow)
        assertTrue(start.await { social.getNotifications() }.isEmpty())
        menuButton.hide(start.game)
    }
}
