/*
 * Drives SetPreferredLanguage.save and ResetPreferredLanguageRequest.execute down their error
 * branches and checks the numeric codes they return. A reset with nothing saved gives -1 and its
 * message, and a stopped server gives -7 for both requests. With no signed-in profile, both
 * requests give -3.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The game's preferred language: SetPreferredLanguage and ResetPreferredLanguageRequest over the started user agent,
 * on the branches that the game's profiles API (ProfilesClientTest) does not take.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class PreferredLanguageRequestsTest {
    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    private fun save(language: String) = start.await { SetPreferredLanguage(start.userAgent, language).save() }

    private fun reset() = start.await { ResetPreferredLanguageRequest(start.userAgent).execute() }

    @Test
    fun aResetWithNothingSavedIsRefusedAndATransportFailureIsANetworkError() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        // The player is signed in but has saved no language, so the reset is refused with code -1.
        val nothingSaved = reset()
        assertEquals(-1, nothingSaved.error?.code)
        assertEquals("No preferred language is saved", nothingSaved.error?.message)

        // Both requests then fail at the transport and share code -7.
        start.server.stop()
        assertEquals(-7, save("fr").error?.code)
        assertEquals(-7, reset().error?.code)
    }

    @Test
    fun withoutAProfileNothingIsSent() {
        start.start()
        // start() alone signs no one in, so there is no profile to act for.
        assertEquals(-3, save("fr").error?.code)
        assertEquals(-3, reset().error?.code)
    }
}
