/*
 * Checks RefreshAccountRequest, which loads the signed-in account through a GraphQLClient and maps
 * it into the user model, against a local GamesGraphQlServer with account routes. The first test
 * builds a two-profile account and signs in as the second profile. It checks that the account and
 * user still describe the owner, while each profile keeps its own flags and language. It also
 * writes a profile to its string form and reads it back with UserProfileImpl. The second test gets
 * a server error with no account set up, then stops the server.
 */
package com.netflix.mediaclient.service.user.requests

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profiles refresh (J25): RefreshAccountRequest through GraphQLClient against the stand-in, mapped into the user model. */
@RunWith(RobolectricTestRunner::class)
class RefreshAccountRequestTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()

    @After
    fun tearDown() = server.stop()

    private fun refresh() = runBlocking { RefreshAccountRequest(GraphQLClient(server.url)).refresh() }

    @Test
    fun theSignedInAccountComesBackAsTheUserModelAndItsStoredFormReadsBack() {
        state.add(AccountState.Account("owner", listOf(
            AccountState.Profile("owner", "Ann", language = "fr"),
            AccountState.Profile("kid", "Bo", isKids = true, pin = "1234"),
        )))
        // Signing in as the kid shows that user and ownerGuid come from the account owner, not
        // from the signed-in profile.
        server.signedInPlayer = "kid"

        val result = refresh()
        assertEquals(StatusCode.OK, result.statusCode)
        val account = result.accountData!!
        assertEquals("owner", account.ownerGuid)
        val user = account.user!!
        assertEquals("owner", user.userGuid)
        assertEquals("Ann", user.profileName)
        assertFalse(user.isNonMember)
        assertEquals(MembershipStatus.CURRENT_MEMBER, user.membershipStatus)

        // Profiles come back in the order they were added, so destructuring yields owner then kid.
        val (owner, kid) = account.userProfiles
        assertTrue(owner.isPrimaryProfile)
        assertEquals("fr", owner.primaryLanguage)
        assertEquals("fr", owner.gamePreferredLanguage)
        assertTrue(kid.isKidsProfile && kid.isProfilePinLocked && !kid.isPrimaryProfile)
        assertEquals("kid", kid.ucid)
        // The avatar URL is built by the mapping, so only its fixed ending is checked.
        assertTrue(kid.avatarUrl!!.endsWith("/SQUARE_320.png"))
        assertEquals(MembershipStatus.CURRENT_MEMBER, kid.membershipStatus)

        // toString gives JSON that the UserProfileImpl constructor reads back, and equal strings
        // show that no field is lost in the round trip.
        val restored = UserProfileImpl(JSONObject(kid.toString()))
        assertEquals(kid.toString(), restored.toString())
        assertTrue(restored.isProfilePinLocked && restored.isKidsProfile)
    }

    @Test
    fun aServerErrorIsAnInternalErrorLoggedAsIdentityAndATransportFailureANetworkError() {
        // No account or signed-in player exists in this test, which makes the server return an
        // error.
        val failed = refresh()
        assertEquals(StatusCode.INTERNAL_ERROR, failed.statusCode)
        assertNull(failed.accountData)
        val event = Logger.loggedEvents.last() as ErrorOccurred
        // The failure is logged with the identity error type and the status name as its code.
        assertEquals(ErrorType.identity, event.errorType)
        assertEquals(StatusCode.INTERNAL_ERROR.name, event.errorDetails.code)

        server.stop()
        assertEquals(StatusCode.NETWORK_ERROR, refresh().statusCode)
    }
}
