/*
 * Checks the social repository that SocialRepoProvider returns against the example start's social
 * state, with owner-1 registered and signed in by SSO before each test. Players, friendships,
 * invitations and privacy settings are written straight into that state, then read back through
 * the repository's refresh and fetch calls.
 */
package com.netflix.games.social.ui.repo

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.nfgsdk.standin.AccountState
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The menu's social repository as SocialRepoProvider hands it out, from the start with Ann (owner-1) signed in: its
 * GraphQL client on the games stand-in, for the user agent's current player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class StoredSocialRepoTest {
    private val start = ExampleStart()
    private val state = start.social

    @Before
    fun signIn() {
        // start() runs first, so the account, the player and the SSO sign-in are all made on a
        // started example.
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        state.addPlayer("owner-1", "ana#1")
        start.signInBySso("owner-1")
    }

    @After
    fun stop() = start.stop()

    @Test
    fun theCountsFollowTheFriendsAndInvitationsStoredByARefresh() = start.await {
        listOf("p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        state.players.getValue("p2").presence = "ONLINE"
        // p2 and p3 become friends through a sent and then accepted invitation, while p4's
        // invitation to owner-1 stays pending; only p2 is set ONLINE.
        listOf("p2", "p3").forEach { state.sendInvitation("owner-1", it); state.acceptInvitation("owner-1", it) }
        state.sendInvitation("p4", "owner-1")
        val repo = SocialRepoProvider.provideSocialRepo()

        // Both refreshes run before the counts are read, because the count flows follow what a
        // refresh stored.
        repo.refreshFriends()
        repo.refreshInvites()

        // Two friends, of whom one is online, and one invitation received.
        assertEquals(1 to 1, repo.getAvailableFriendsCount().first() to repo.getInvitesCount().first())
    }

    @Test
    fun theVisibilitySettingIsTheGamePresenceOneAndAFailedReadKeepsTheOneHeld() = start.await {
        val repo = SocialRepoProvider.provideSocialRepo()
        // Ann never changed it: the server's default.
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, repo.fetchOnlineVisibilitySetting().data)
        // Only the GAME_PRESENCE entry decides the setting: OTHER is FRIENDS, yet the result is
        // ONLY_YOU.
        state.privacySettings["owner-1"] = mutableMapOf("OTHER" to "FRIENDS", "GAME_PRESENCE" to "YOU")
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, repo.fetchOnlineVisibilitySetting().data)

        // With no signed-in player the next fetch fails with code -1, and the getter still returns
        // the value the last successful fetch held.
        start.server.signedInPlayer = null
        assertEquals(-1, repo.fetchOnlineVisibilitySetting().error!!.code)
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, repo.getOnlineVisibilitySetting())
    }
}
