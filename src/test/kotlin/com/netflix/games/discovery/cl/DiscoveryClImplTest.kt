/*
 * Checks which events DiscoveryClImpl adds to Logger.loggedEvents, a list shared by the whole run.
 * Each test measures that list before a block and keeps only what the block appended. The tests
 * cover four things: presentation de-duplication until reset, errors reported as network errors,
 * button and view events, and the order of navigation and session-end events when game details
 * open. Expected events are compared by equality, so the data-class Item makes those comparisons
 * possible.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D3: the discovery screens' client-log events through DiscoveryClImpl to the client-log stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryClImplTest {
    /**
     * As a data class, Item compares by id, so a freshly built expected Presented or Selected
     * equals the logged one.
     */
    private data class Item(val id: Int) : TrackingInfo {
        override fun toJSONObject(): JSONObject = JSONObject().put("videoId", id)
    }

    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty
     * de-duplication state.
     */
    private val cl = DiscoveryClImpl()

    /**
     * Returns only the events the block appended: with 3 events logged before and 2 added, drop(3)
     * leaves those 2.
     */
    private fun logged(block: () -> Unit): List<Any> {
        val before = Logger.loggedEvents.size
        block()
        return Logger.loggedEvents.drop(before)
    }

    @Test
    fun anItemIsPresentedOnceUntilResetAndAnErrorIsANetworkError() {
        // The second Item(1) is swallowed as already presented, and reset clears that memory, so
        // the logged ids are 1, 2, 1.
        val presented = logged {
            cl.logPresented(Item(1))
            cl.logPresented(Item(1))
            cl.logPresented(Item(2))
            cl.reset()
            cl.logPresented(Item(1))
        }
        assertEquals(listOf(1, 2, 1), presented.map { ((it as Presented).trackingInfo as Item).id })

        // Without a throwable, the code is "Unknown" and the page name is prefixed into the single
        // details entry. With one, the code becomes the exception's message, here "timeout".
        val error = logged { cl.logError("page") }.single() as ErrorOccurred
        assertEquals(ErrorType.network, error.errorType)
        assertEquals("Unknown", error.errorDetails.code)
        assertEquals("GameDiscoveryNetworkError: page", error.errorDetails.details!!.single())
        assertEquals("timeout", (logged { cl.logError("page", RuntimeException("timeout")) }.single() as ErrorOccurred).errorDetails.code)
    }

    @Test
    fun aButtonIsLoggedAsLaunchOrInstallAndAViewIsPresentedOnceEvenAfterReset() {
        val item = Item(4)
        // A presented button logs two events, box art and then the button. isLaunchButton = false
        // selects the install button with GameInstallCommand. logPresentedOnce stays silent after
        // reset, unlike logPresented, so four events result.
        val events = logged {
            cl.logPresentedButton(item, isLaunchButton = true)
            cl.logSelectedButton(item, isLaunchButton = false)
            cl.logPresentedOnce(AppView.gameDetails)
            cl.reset()
            cl.logPresentedOnce(AppView.gameDetails)
        }
        assertEquals(listOf(Presented(AppView.boxArt, false, item), Presented(AppView.gameLaunchButton, false, item),
            Selected(AppView.gameInstallButton, null, CommandValue.GameInstallCommand, item),
            Presented(AppView.gameDetails, false, null)), events)
    }

    @Test
    fun viewingGameDetailsNavigatesThenLogsTheSelection() {
        val item = Item(3)
        // Five events: Navigate, NavigationLevel, two SessionEnded and then the Selected event.
        val events = logged { cl.logViewGameDetails(item) }
        val navigate = events[0] as Navigate
        val level = events[1] as NavigationLevel
        assertEquals(CommandValue.ViewGameDetailsCommand, navigate.command)
        // The navigation level, opened inside the navigation, ends first.
        assertEquals(listOf(level, navigate), events.subList(2, 4).map { (it as Logger.SessionEnded).start })
        assertEquals(Selected(AppView.boxArt, null, CommandValue.ViewGameDetailsCommand, item), events[4])
    }
}
