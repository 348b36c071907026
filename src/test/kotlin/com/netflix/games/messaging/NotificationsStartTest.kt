/*
 * Points the GraphQL endpoint setting at a local GamesGraphQlServer, starts the platform with
 * WidevineDevice as MediaDrm's shadow, and waits for its initialization. The same token is then
 * registered twice. With notifications enabled, the server lists it in operations.pushTokens.
 * After the NotificationManager shadow turns notifications off, the same call leads to its
 * removal.
 */
package com.netflix.games.messaging

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.fcm.FcmTokenProvider
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.example.WidevineDevice
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The game's push notifications from the start against the games stand-in: the push token is registered for the
 * device while the player allows notifications, and revoked once they are turned off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class NotificationsStartTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val games = GamesGraphQlServer().start()
    private val operations = games.routeOperations()

    @After
    fun tearDown() = games.stop()

    /**
     * Fails with "timed out" after 15 s. Between checks it idles the main looper and sleeps 5 ms.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun thePushTokenIsRegisteredWhileNotificationsAreAllowedAndRevokedWhenTheyAreNot() {
        // commit writes synchronously, so the endpoint is stored before the platform starts.
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, games.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        // notificationsApi is used only after initialization completes.
        await { platform.awaitInitialization() }
        val token = FcmTokenProvider.getToken()

        platform.notificationsApi.registerNotificationToken(token)
        idleUntil { token in operations.pushTokens }

        // With notifications turned off, the same registration call must revoke the token.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        platform.notificationsApi.registerNotificationToken(token)
        idleUntil { token !in operations.pushTokens }
    }
}
