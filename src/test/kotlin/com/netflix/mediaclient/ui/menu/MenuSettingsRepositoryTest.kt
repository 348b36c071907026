package com.netflix.mediaclient.ui.menu

import com.netflix.example.WidevineDevice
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

/** The menu's data: MenuSettingsRepository reads the platform's agents (config agent, device auth, the user manager). */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsRepositoryTest {
    private val platform = MenuTestPlatform()
    private val games = platform.games

    @After
    fun tearDown() = platform.stop()

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun theMenuReadsTheProfilesTheGameTitleAndTheEsnFromThePlatformsAgents() {
        games.add(GameState.Game(7, "Space Race"))
        games.currentGameId = 7
        platform.start()
        val repository = MenuSettingsRepository()

        val result = platform.await { repository.getProfilesList() }
        assertSame(CommonStatus.OK, result.status)
        assertEquals(listOf("p1", "p2", "k1"), result.profileList.map { it.profileGuid })
        assertEquals("p2", result.currentProfile!!.profileGuid)
        assertEquals("Space Race", platform.await { repository.getCurrentGameTitle() })
        assertTrue(platform.await { repository.getEsn() }.startsWith("NFGSDK-"))
    }

    @Test
    fun aMissingTitleIsAskedAgainAndAFoundOneIsKeptWhileFailedDeviceAuthGivesNoEsn() {
        platform.start()
        val repository = MenuSettingsRepository()

        // Robolectric's device has no Widevine: device auth fails, and the ESN is empty.
        assertEquals("", platform.await { repository.getEsn() })
        assertNull(platform.await { repository.getCurrentGameTitle() })
        games.add(GameState.Game(7, "Space Race"))
        games.currentGameId = 7
        assertEquals("Space Race", platform.await { repository.getCurrentGameTitle() })
        games.add(GameState.Game(8, "Moon Golf"))
        games.currentGameId = 8
        repository.clear()
        assertEquals("Space Race", platform.await { repository.getCurrentGameTitle() })
    }
}
