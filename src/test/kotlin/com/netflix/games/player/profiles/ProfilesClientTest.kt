package com.netflix.games.player.profiles

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.WidevineDevice
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.SocialState
import com.netflix.nfgsdk.standin.routeAccount
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.routeSocial
import com.netflix.mediaclient.util.copyArrayInto
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profiles client as the game reaches it through NetflixGames, for a player signed in from the start against the
 * games stand-in: the preferred language is set and reset on the server, and other players' public profiles are read;
 * a language set while the server cannot be reached is kept and sent by the next profile service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class ProfilesClientTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val games = GamesGraphQlServer().start()
    private val accounts = games.routeAccount()
    private val operations = games.routeOperations()
    private val social = games.routeSocial()

    @After
    fun tearDown() {
        // runCatching keeps a throw from stop from failing the teardown; the offline test has
        // already stopped this server itself.
        runCatching { games.stop() }
    }

    /** Starts the SDK against the games stand-in and signs the player owner-1 in by SSO; its user agent. */
    private fun signedIn(): UserAgent {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, games.url).commit()
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        val userAgent = platform.agentRegistry.findAgent(UserAgent::class.java)!!
        accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        // The SSO token maps to owner-1 on the server, and the store blob names another writer, so
        // startSsoFlow finds a token from elsewhere and signs that account in.
        games.ssoTokens["sso-1"] = "owner-1"
        NgpStoreProvider.write(NgpStoreApi.SSO, NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "sso-1"; writer = "other.game" })
        await { userAgent.startSsoFlow() }
        await { userAgent.selectProfile("owner-1", "") }
        return userAgent
    }

    @Test
    fun theGameSetsAndResetsItsLanguageAndReadsPublicProfiles() {
        signedIn()
        social.players["p-2"] = SocialState.Player("p-2", "bea#7")
        val profiles = NetflixGames.getInstance().profilesApi!!

        // The explicit type argument is needed because the callback's result type cannot be
        // inferred from the lambda.
        assertEquals("fr", result<String> { profiles.setPreferredLanguage("fr", it) }.data)
        assertEquals("fr", operations.preferredLanguages["owner-1"])
        assertEquals("fr", profiles.getCurrentProfile().data!!.preferredLanguage)
        // A tag the server does not take is its error, and the language stays.
        assertEquals(-2004, result<String> { profiles.setPreferredLanguage("French", it) }.error!!.code)
        // Resetting returns "en" to the game and removes owner-1's entry on the server rather than
        // storing "en".
        assertEquals("en", result<String> { profiles.resetPreferredLanguage(it) }.data)
        assertEquals(null, operations.preferredLanguages["owner-1"])

        // A duplicate of p-2 padded with spaces and the unknown p-9 are passed; the checks read
        // the entries under the plain keys p-2 and p-9.
        val found = result<Map<String, ProfileResult>> { profiles.getProfiles(listOf("p-2", " p-2 ", "p-9"), it) }.data!!
        assertEquals(Profile("p-2", "bea#7"), found.getValue("p-2").profile)
        assertEquals(-2002, found.getValue("p-9").error!!.code)
    }

    @Test
    fun aLanguageSetWithoutTheServerIsSentWhenTheServiceIsNextMade() {
        val userAgent = signedIn()
        // The port is kept so that the restarted server answers at the same URL the client already
        // stored.
        val port = URI(games.url).port
        games.stop()
        // With the server stopped, both the language set and the profile read fail with the same
        // code, -7.
        assertEquals(-7, result<String> { NetflixGames.getInstance().profilesApi!!.setPreferredLanguage("de", it) }.error!!.code)
        assertEquals(-7, result<Map<String, ProfileResult>> { NetflixGames.getInstance().profilesApi!!.getProfiles(listOf("p-2"), it) }.error!!.code)

        val back = GamesGraphQlServer(port).start()
        try {
            val languages = back.routeOperations().preferredLanguages
            // The restarted server has no session state, so the signed-in player is set on it
            // directly.
            back.signedInPlayer = "owner-1"
            // Only making the service is needed: its construction sends the language kept while
            // offline, and the object is not used further.
            ProfileServiceImpl(userAgent, copyArrayInto(app))
            val deadline = System.currentTimeMillis() + 20_000
            // The send happens off the test thread, so the test polls the server's map for up to
            // 20 s.
            while (languages["owner-1"] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals("de", languages["owner-1"])
        } finally {
            back.stop()
        }
    }

    /** Runs [call] and waits for its result, which comes on the main thread. */
    private fun <T> result(call: (Callback<T>) -> Unit): NetflixResult<T> {
        // Unlike the shared result helper, this one idles the main looper while it polls, and
        // after 20 s fails with an AssertionError instead of blocking on the queue.
        val results = LinkedBlockingQueue<NetflixResult<T>>()
        call(object : Callback<T> {
            override fun onResult(result: NetflixResult<T>) {
                results.add(result)
            }
        })
        val deadline = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return results.poll() ?: throw AssertionError("no result")
    }
}
