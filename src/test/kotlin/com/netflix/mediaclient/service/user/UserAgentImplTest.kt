/*
 * Starts the whole platform against a local GraphQL server and checks the user agent it creates:
 * its signed-out state after start, password logins whose outcome depends on what the server's
 * answer carries, and two logout paths. Each test points the client's endpoint preference at the
 * field server before the platform starts, then waits for initialization before looking up the
 * agent. The last test instead runs on ExampleStart with its own server and an SSO sign-in.
 */
package com.netflix.mediaclient.service.user

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.player.access.await
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.accountJson
import com.netflix.nfgsdk.standin.routeSignup
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user agent as the start creates it, and the password login through it against the games GraphQL stand-in.
 * The device has Widevine (device auth's test shadow), so device auth makes the ESN that the user agent starts on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class UserAgentImplTest {
    /**
     * Field initializers run for each test instance, so every test gets its own started server and
     * its own signup routes.
     */
    private val server = GamesGraphQlServer().start()
    private val signup = server.routeSignup()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = server.stop()

    /** The program's start, with the SDK setting at the stand-in, once every agent has reported. */
    private fun startedUserAgent(): UserAgentImpl {
        // Written with commit and not apply, so the endpoint is stored synchronously before the
        // platform below is started.
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(context).start()
        // Agents are looked up only after initialization. single() fails the test if the platform
        // made no UserAgentImpl or more than one.
        await { platform.awaitInitialization() }
        return platform.agents.filterIsInstance<UserAgentImpl>().single()
    }

    @Test
    fun theStartCreatesTheUserAgentAndItReportsTheSignedOutState() {
        val userAgent = startedUserAgent()
        assertTrue(userAgent.isInitSucceeded())
        // The screens' user manager comes up over it.
        assertTrue(await { NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) } is GameUserManagerImpl)
        // Straight after start there is no current profile and no logged-in user.
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent.getUserState())
        assertFalse(userAgent.isUserLoggedIn())
        assertNull(userAgent.getCurrentProfile())
    }

    @Test
    fun aPasswordLoginSignsTheAccountIn() {
        val account = AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann")))
        // The stand-in's accounts carry no handle; this account's profile has one, as a login needs.
        server.route("NgpLogin") { request ->
            val json = accountJson(account, request.variables.optString("profileIconSize"))
            json.getJSONArray("profiles").getJSONObject(0)
                .put("publicIdentity", JSONObject().put("handle", JSONObject().put("fullHandle", "ann#1")))
            JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess").put("account", json))
        }
        val userAgent = startedUserAgent()

        val result = await { userAgent.loginUser(LoginParams.Credentials("ann@example.com", "secret-1")) }
        assertTrue(result.status.isSucceeded())
        // The account and its only profile both use the guid "owner-1", so the result's guid
        // matches either one.
        assertEquals("owner-1", result.userGuid)
        assertEquals("Ann", result.profileName)
        assertEquals(listOf("Ann"), userAgent.getAllProfiles()!!.map { it.profileName })
        // The profile gate comes next: no profile is current until one is selected.
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent.getUserState())
    }

    @Test
    fun anAccountWhoseProfilesHaveNoHandleIsMissingAccountData() {
        // Registered through the signup routes, the account's profile has no handle. The login
        // answers that with INSUFFICIENT_CONTENT and stores no profiles.
        signup.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        signup.emails["ann@example.com"] = "owner-1"
        signup.passwords["ann@example.com"] = "secret-1"
        val userAgent = startedUserAgent()

        val result = await { userAgent.loginUser(LoginParams.Credentials("ann@example.com", "secret-1")) }
        assertEquals(StatusCode.INSUFFICIENT_CONTENT, result.status.getStatusCode())
        assertNull(userAgent.getAllProfiles())
    }

    @Test
    fun aWrongPasswordStopsAtTheFailuresHiddenName() {
        signup.emails["ann@example.com"] = "owner-1"
        signup.passwords["ann@example.com"] = "secret-1"
        val userAgent = startedUserAgent()
        // The wrong password ends in a LinkageError thrown through await instead of a result, and
        // no profiles are stored.
        assertThrows(LinkageError::class.java) { await { userAgent.loginUser(LoginParams.Credentials("ann@example.com", "wrong")) } }
        assertNull(userAgent.getAllProfiles())
    }

    @Test
    fun aNetworkFailureMapsToTheNetworkStatus() {
        val userAgent = startedUserAgent()
        // The server is stopped after start, so initialization succeeded against a live server.
        // Only the login request meets the closed endpoint, which gives a network status and no
        // guid.
        server.stop()
        val result = await { userAgent.loginUser(LoginParams.Credentials("ann@example.com", "secret-1")) }
        assertEquals(StatusCode.NET_GENERAL_NETWORK_ERROR, result.status.getStatusCode())
        assertNull(result.userGuid)
    }

    @Test
    fun aLogoutAfterTheBackendsLogoutAndAnSsoSignInSignsThePlayerOut() {
        // Runs on ExampleStart's own server and not the field one. Unlike the routed signup
        // accounts, this profile carries a handle.
        val start = ExampleStart().start()
        start.accounts.add(AccountState.Account("p1", listOf(AccountState.Profile("p1", "Ann", handle = "ann#1"))))
        start.signInBySso("p1")
        val userAgent = start.userAgent
        // The MSL logout alone turns isUserLoggedIn false. The player then signs in again so the
        // user-initiated logoutUser path can be checked.
        userAgent.requestMslLogout()
        assertFalse(userAgent.isUserLoggedIn())

        start.signInBySso("p1")
        assertTrue(userAgent.isUserLoggedIn())
        assertTrue(start.await { userAgent.logoutUser() }.isSucceeded())
        assertFalse(userAgent.isUserLoggedIn())
        start.stop()
    }
}
