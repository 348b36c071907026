/*
 * Drives NgpLogin against the sign-up state held by the server, which keeps accounts, an
 * email-to-owner map, passwords and sign-up flows. A correct email and password return the
 * account. A wrong password and an unknown email both make the client throw a LinkageError, but
 * only the unknown email leaves a new registration flow behind.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.REGISTRATION_MODE
import com.netflix.nfgsdk.standin.routeSignup
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * NgpLogin through GraphQLClient against the games GraphQL stand-in. A success reads through the account fragment;
 * a failure and a required sign-up stop at the names that their adapters hide (the failure's message, the flow
 * state's status), once the server has done its part.
 */
@RunWith(RobolectricTestRunner::class)
class NgpLoginMutationTest {
    private val server = GamesGraphQlServer().start()
    /**
     * The sign-up state is shared by the login route, and the tests seed accounts, emails and
     * passwords into it directly.
     */
    private val state = server.routeSignup()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the login mutation with a null second argument and a fixed image size, so that only
     * the credentials vary between tests.
     */
    private fun login(email: String, password: String) =
        NgpLoginMutation(LoginCredentialsInput(email, password), null, ImageSize.SQUARE_320)

    @Test
    fun anAccountsEmailAndPasswordSignIn() = runBlocking {
        // Sign-in needs all three entries to agree: the account with its profile, the email that
        // maps to its owner guid, and the password for that email.
        state.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann"))))
        state.emails["ann@example.com"] = "owner-1"
        state.passwords["ann@example.com"] = "secret-1"

        val result = client.mutate(login("ann@example.com", "secret-1")).dataAssertNoErrors.ngpLogin!!
        val account = result.asLoginSuccess!!.account.accountFragment
        assertEquals("owner-1", account.ownerGuid)
        assertEquals("Ann", account.profiles.single().profileFragment.name)
        assertNull(result.asLoginFailure)
    }

    @Test
    fun aWrongPasswordOrAnUnknownEmailStopAtTheirHiddenNames() {
        state.emails["ann@example.com"] = "owner-1"
        state.passwords["ann@example.com"] = "secret-1"
        // The password check fails on the server and the reply then fails to parse on the client.
        assertThrows(LinkageError::class.java) { runBlocking { client.mutate(login("ann@example.com", "wrong")) } }

        // An unknown email makes the server open a sign-up flow in registration mode, carrying
        // that email; it is the only flow in the state.
        assertThrows(LinkageError::class.java) { runBlocking { client.mutate(login("bob@example.com", "secret-2")) } }
        val flow = state.flows.values.single()
        assertEquals(listOf(REGISTRATION_MODE), flow.modes)
        assertEquals("bob@example.com", flow.email)
    }

    @Test
    fun aSuccessWithoutItsAccountIsRejected() {
        // A LoginSuccess with no account object fails to parse as an ApolloException, not a
        // LinkageError.
        server.route("NgpLogin") { JSONObject().put("ngpLogin", JSONObject().put("__typename", "LoginSuccess")) }
        assertThrows(ApolloException::class.java) { runBlocking { client.mutate(login("ann@example.com", "secret-1")) } }
    }
}
