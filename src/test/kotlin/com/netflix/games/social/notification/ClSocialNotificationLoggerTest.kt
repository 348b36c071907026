/*
 * Checks ClSocialNotificationLogger through Logger.loggedEvents, a list held by Logger itself
 * rather than by the logger instance. The test records the list's size before logging and compares
 * only the entries added afterwards, so events logged earlier in the run don't affect the result.
 */
package com.netflix.games.social.notification

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.SocialNotificationPresented
import com.netflix.cl.model.event.discrete.game.SocialNotificationSelected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A social notification shown and then selected is logged to the client log as its two events, in order. */
@RunWith(RobolectricTestRunner::class)
class ClSocialNotificationLoggerTest {
    @Test
    fun aShownThenSelectedNotificationIsLoggedAsItsTwoEvents() {
        val before = Logger.loggedEvents.size
        val logger = ClSocialNotificationLogger()
        logger.logPresented(AppView.gameSocialFriendsList, "bo#2 sent you a friend request", null)
        // The selected call carries the player id p2 and is expected as a SelectCommand event,
        // while the presented call passes null in that place.
        logger.logSelected(AppView.gameSocialFriendsList, "bo#2 sent you a friend request", "p2")

        assertEquals(
            listOf(
                SocialNotificationPresented(AppView.gameSocialFriendsList, "bo#2 sent you a friend request", null),
                SocialNotificationSelected(CommandValue.SelectCommand, AppView.gameSocialFriendsList, "bo#2 sent you a friend request", "p2"),
            ),
            Logger.loggedEvents.drop(before)
        )
    }
}
