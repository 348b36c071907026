/*
 * Checks MenuSettingsRepository against a started ExampleStart, using only the repository's own
 * calls. With the WidevineDevice shadow and a signed-in account, it lists the account's profiles,
 * marks the signed-in one as current, reads the current game's title and gives an ESN. Without
 * that shadow the ESN is empty. The second test also pins how the title is kept: a null result is
 * asked for again on the next call, but a title once found survives clear() even after the current
 * game changes. Each test calls start.start() before building the repository, and tearDown stops
 * it.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.standin.GameState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The menu's data, from the start: MenuSettingsRepository reads the platform's agents (config agent, device auth, the user manager). */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsRepositoryTest {
    private val start = ExampleStart()
    private val games = start.games

    @After
    fun tearDown() = start.stop()

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theMenuReadsTheProfilesTheGameTitleAndTheEsnFromThePlatformsAgents() {
        games.add(GameState.Game(7, "Space Race"))
        games.currentGameId = 7
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"),
            AccountState.Profile("p-bo", "Bo", handle = "bo#1"), AccountState.Profile("p-kit", "Kit", isKids = true))))
        start.signInBySso("owner-1")
        val repository = MenuSettingsRepository()

        // Each repository call runs inside start.await, which hands back the call's result for the
        // assertions.
        val result = start.await { repository.getProfilesList() }
        assertSame(CommonStatus.OK, result.status)
        // The order follows the account's profile list, and the kids profile is included: three
        // profiles go in and three ids come out.
        assertEquals(listOf("owner-1", "p-bo", "p-kit"), result.profileList.map { it.profileGuid })
        assertEquals("owner-1", result.currentProfile!!.profileGuid)
        assertEquals("Space Race", start.await { repository.getCurrentGameTitle() })
        // Only the prefix is checked, so the rest of the ESN is not fixed by this test.
        assertTrue(start.await { repository.getEsn() }.startsWith("NFGSDK-"))
    }

    @Test
    fun aMissingTitleIsAskedAgainAndAFoundOneIsKeptWhileFailedDeviceAuthGivesNoEsn() {
        start.start()
        val repository = MenuSettingsRepository()

        // Robolectric's device has no Widevine: device auth fails, and the ESN is empty.
        assertEquals("", start.await { repository.getEsn() })
        // No game is added yet, so the title is null. The next two lines show that the null is not
        // kept, because once game 7 is added its title comes back.
        assertNull(start.await { repository.getCurrentGameTitle() })
        games.add(GameState.Game(7, "Space Race"))
        games.currentGameId = 7
        assertEquals("Space Race", start.await { repository.getCurrentGameTitle() })
        games.add(GameState.Game(8, "Moon Golf"))
        games.currentGameId = 8
        // Game 8 is now current and clear() has run, yet the next call still gives game 7's title,
        // so clear() does not drop a title already found.
        repository.clear()
        assertEquals("Space Race", start.await { repository.getCurrentGameTitle() })
    }
}
