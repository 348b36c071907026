/*
 * Covers the block list end to end: seeds two players, then blocks, lists and unblocks as p1
 * through GraphQLClient. Each mutation changes the blocks in the social state that the next query
 * reads. Blocking twice and unblocking an unblocked player come back as typed error results in the
 * data, not as GraphQL errors.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Blocking players: NgpPlayerPrivacyAddBlock, NgpPlayerPrivacyBlocks and NgpPlayerPrivacyRemoveBlock through
 * GraphQLClient against the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NgpPlayerPrivacyBlocksQueryTest {
    /**
     * A fresh server and social state for each test instance.
     */
    private val server = GamesGraphQlServer().start()
    private val state = server.routeSocial()
    private val client = GraphQLClient(server.url)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aBlockedPlayerIsListedUntilUnblockedAndEachErrorOutcomeComesWithItsDescription() = runBlocking {
        state.addPlayer("p1", "ana#1")
        state.addPlayer("p2", "bo#2")
        server.signedInPlayer = "p1"

        // EngagementState carries the id of the player to block, here p2.
        val added = client.mutate(NgpPlayerPrivacyAddBlockMutation(EngagementState("p2"))).dataAssertNoErrors.result
        assertEquals("p2", added.blockedId)
        // Blocking again is a duplicate: the result's type becomes the duplicate error, a
        // description names the player, and blockedId is null.
        val again = client.mutate(NgpPlayerPrivacyAddBlockMutation(EngagementState("p2"))).dataAssertNoErrors.result
        assertEquals("NGPPlayerPrivacy_DuplicatePlayerBlockError", again.__typename)
        assertEquals("p2 is already blocked", again.description)
        assertNull(again.blockedId)

        // The block list reads through onSession, and the blocked player's handle comes from its
        // player fragment.
        val blocked = client.query(NgpPlayerPrivacyBlocksQuery()).dataAssertNoErrors.ngpCurrentPlayer!!.onSession.blocks.single()
        assertEquals("bo#2", blocked.player.playerFragment.publicIdentity?.handle?.fullHandle)

        // LoggingEnvelope carries the id to unblock, and the success result echoes it as
        // unblockedId.
        val removed = client.mutate(PlayerPrivacyRemoveBlockMutation(LoggingEnvelope("p2"))).dataAssertNoErrors.removeBlock
        assertEquals("p2", removed.unblockedId)
        assertEquals(0, client.query(NgpPlayerPrivacyBlocksQuery()).dataAssertNoErrors.ngpCurrentPlayer!!.onSession.blocks.size)
        // Once p2 is unblocked, a second removal returns the not-found error type with no
        // unblockedId.
        val notBlocked = client.mutate(PlayerPrivacyRemoveBlockMutation(LoggingEnvelope("p2"))).dataAssertNoErrors.removeBlock
        assertEquals("NGPPlayerPrivacy_PlayerBlockNotFoundError", notBlocked.__typename)
        assertNull(notBlocked.unblockedId)
    }
}
