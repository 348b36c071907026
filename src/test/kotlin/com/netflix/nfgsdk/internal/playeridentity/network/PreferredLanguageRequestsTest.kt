package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game's preferred language (N8): SetPreferredLanguage and ResetPreferredLanguageRequest against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PreferredLanguageRequestsTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeOperations()
    private var profile: UserProfileImpl? = UserProfileImpl(JSONObject().put("guid", "p1").put("ucid", "p1"))

    /** The user agent as the requests use it: its GraphQL client and current profile (no agent implements UserAgent yet). */
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getGraphQlClient" -> GraphQLClient(server.url)
            "getCurrentProfile" -> profile
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    @After
    fun tearDown() = server.stop()

    @Test
    fun aLanguageIsSavedAndResetToTheGamesAndAnInvalidOneRefused() = runBlocking {
        server.signedInPlayer = "p1"
        assertEquals("fr", SetPreferredLanguage(userAgent, "fr").save().data)
        assertEquals("fr", state.preferredLanguages["p1"])
        val invalid = SetPreferredLanguage(userAgent, "French").save()
        assertEquals(-2004, invalid.error?.code)
        assertEquals("French is not a language tag", invalid.error?.message)

        assertEquals("en", ResetPreferredLanguageRequest(userAgent).execute().data)
        val nothingSaved = ResetPreferredLanguageRequest(userAgent).execute()
        assertEquals(-1, nothingSaved.error?.code)
        assertEquals("No preferred language is saved", nothingSaved.error?.message)
    }

    @Test
    fun withoutAProfileNothingIsSentAndATransportFailureIsANetworkError() = runBlocking {
        server.stop()
        assertEquals(-7, SetPreferredLanguage(userAgent, "fr").save().error?.code)
        assertEquals(-7, ResetPreferredLanguageRequest(userAgent).execute().error?.code)
        profile = null
        assertEquals(-3, SetPreferredLanguage(userAgent, "fr").save().error?.code)
        assertEquals(-3, ResetPreferredLanguageRequest(userAgent).execute().error?.code)
    }
}
