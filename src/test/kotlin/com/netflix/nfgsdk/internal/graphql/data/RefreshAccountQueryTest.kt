/*
 * Checks the account refresh. With one of its profiles signed in, the server returns the whole
 * account, with its owner guid, membership status and every profile with its flags, language and
 * icon. A replaced route returning a profile without its guid checks that parsing throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeAccount
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Refreshing the account: RefreshAccount through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class RefreshAccountQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAccount()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSignedInPlayersAccountComesBackWithItsProfiles() = runBlocking {
        state.add(AccountState.Account("owner", listOf(AccountState.Profile("owner", "Ann"),
            AccountState.Profile("kid", "Kid", isKids = true, pin = "1234", language = "fr"))))
        // The kid profile is signed in, yet ownerGuid below is still the account owner's.
        server.signedInPlayer = "kid"

        val account = client.query(RefreshAccountQuery(ImageSize.SQUARE_64)).dataAssertNoErrors.account!!.accountFragment
        assertEquals("owner", account.ownerGuid)
        assertEquals(MembershipStatus.CURRENT_MEMBER, account.membershipStatus)
        // Profiles keep the order they were added in, so index 1 is the kid profile.
        val kid = account.profiles[1].profileFragment
        // The kid profile is a kids profile, is locked because it has a PIN, and is not the
        // account owner.
        assertEquals(listOf(true, true, false), listOf(kid.isKids, kid.isPinLocked, kid.isAccountOwner))
        assertEquals("fr", kid.ngpPlayer?.preferredLanguageForGame)
        // The icon URL ends with the profile id and the requested size, here kid and SQUARE_64.
        assertTrue(kid.icon?.image?.url!!.endsWith("/kid/SQUARE_64.png"))
    }

    @Test
    fun aProfileWithoutItsGuidIsRejected() {
        server.route("RefreshAccount") {
            // The profile carries a userId but no guid, so the response cannot be parsed.
            JSONObject().put("account", JSONObject().put("__typename", "Account").put("ownerGuid", "owner")
                .put("profiles", JSONArray().put(JSONObject().put("__typename", "Profile").put("userId", "u"))))
        }
        assertThrows(ApolloException::class.java) { runBlocking { client.query(RefreshAccountQuery(ImageSize.SQUARE_64)) } }
    }
}
