package com.netflix.nfgsdk.internal.graphql.client

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation
import com.netflix.nfgsdk.internal.graphql.impl.errorTraceId
import com.netflix.nfgsdk.internal.graphql.impl.statusCode
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphQLClientTest {
    private val server = GamesGraphQlServer()
    private lateinit var client: GraphQLClient

    @Before
    fun setUp() {
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        client = GraphQLClient.fromSettings(context)!!
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun mutationComesBackAsTypedData() = runBlocking {
        server.signedInPlayer = "player-1"
        val response = client.mutate(CreateSsoTokenMutation())
        val token = response.dataAssertNoErrors.createSSOToken
        assertEquals("player-1", server.ssoTokens[token])
        assertNull(response.statusCode())
    }

    @Test
    fun graphQlErrorComesBackInTheResponse() = runBlocking {
        val response = client.mutate(CreateSsoTokenMutation())
        assertNull(response.data)
        assertNotNull(response.statusCode())
        assertNotNull(errorTraceId(response))
        assertThrows(ApolloException::class.java) { response.dataAssertNoErrors }
        Unit
    }

    @Test
    fun transportFailureThrowsNetworkException() {
        server.stop()
        val error = runCatching { runBlocking { client.mutate(CreateSsoTokenMutation()) } }.exceptionOrNull()
        assertTrue(error is ApolloNetworkException)
    }
}
