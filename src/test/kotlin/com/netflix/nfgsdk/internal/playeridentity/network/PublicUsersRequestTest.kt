package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.games.player.profiles.Profile
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Looking up public player profiles through PublicUsersRequest against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublicUsersRequestTest {
    /** The user agent as the request uses it: only its GraphQL client. */
    private fun userAgentFor(server: GamesGraphQlServer) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        if (method.name == "getGraphQlClient") GraphQLClient(server.url) else throw UnsupportedOperationException(method.name)
    } as UserAgent

    @Test
    fun aKnownPlayerGetsItsProfileAndAnUnknownOneNotFound() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            server.routeSocial().addPlayer("p1", "ann#1234")
            val profiles = PublicUsersRequest(userAgentFor(server), listOf("p1", "p2", "p1")).fetch().data!!
            assertEquals(setOf("p1", "p2"), profiles.keys)
            assertEquals(Profile("p1", "ann#1234"), profiles["p1"]!!.profile)
            assertNull(profiles["p1"]!!.error)
            assertEquals(-2002, profiles["p2"]!!.error!!.code)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNetworkFailureIsMinusSeven() = runBlocking {
        val server = GamesGraphQlServer().start().apply { stop() }
        assertEquals(-7, PublicUsersRequest(userAgentFor(server), listOf("p1")).fetch().error!!.code)
    }
}
