/*
 * Checks a batch lookup of users by id. Each requested id yields one entry, holding either the
 * public user or a not-found error naming the id. Players are registered in the state returned by
 * routeSocial.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Looking users up by id: NgpPublicUsers through GraphQLClient against the games GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublicUsersQueryTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aKnownUserComesWithItsHandleAndAnUnknownOneAsNotFound() = runBlocking {
        state.addPlayer("p1", "ana#1")
        // Entries come back in request order, so p1 maps to known and p9, never added, to unknown;
        // destructuring takes the first two.
        val (known, unknown) = client.query(PublicUsersQuery(listOf("p1", "p9"))).dataAssertNoErrors.ngpPublicUsers!!
        assertEquals("ana#1", known.publicUser?.publicIdentity?.handle?.fullHandle)
        assertNull(known.notFoundError)
        assertNull(unknown.publicUser)
        assertEquals("p9", unknown.notFoundError?.userId)
        // The not-found message is built from the missing id.
        assertEquals("No user p9", unknown.notFoundError?.localizedDescription?.value)
    }
}
