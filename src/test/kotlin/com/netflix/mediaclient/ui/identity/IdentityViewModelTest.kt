/*
 * Tests IdentityViewModel with a real IdentityRepositoryImpl over ExampleStart, recording every
 * Event through a lifetime observer on uiEvents. signIn adds one account of three profiles with
 * different handle rules. fetch can switch the profile before reloading the list, so the view
 * model's length limits and regex follow the selected profile. The other tests drive
 * checkHandleAvailability and setHandle, checking the result events and the logged sessions, and
 * suggestHandle, checking the button states and their timing. Each test starts the platform
 * itself, which lets the first test see the error that comes while it is not running.
 */
package com.netflix.mediaclient.ui.identity

import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.ui.identity.IdentityViewModel.Event
import com.netflix.mediaclient.ui.identity.IdentityViewModel.SuggestHandleState
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.standin.AccountState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The handle screen's rules over the repository as its factory makes it, from the start with Ann signed in by SSO:
 * the profile's handle rules, the debounced requests and their log sessions, the suggestions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class IdentityViewModelTest {
    private val start = ExampleStart()
    /**
     * The view model is made as the test object is created, before start.start(), so it already
     * exists while no platform runs.
     */
    private val viewModel = IdentityViewModel(IdentityRepositoryImpl(start.app))
    /**
     * observeForever has no lifecycle, so every value is appended in order; the tests wait on the
     * size of this list to know how many results have come.
     */
    private val events = mutableListOf<Event>().also { list -> viewModel.uiEvents.observeForever { list += it } }

    @After
    fun stop() = start.stop()

    /** Ann's account: her profile (the handle ann1, the rules [rules]), Bo's (the handle Ace1, a bad pattern) and Cy's (no rules). */
    private fun signIn(rules: Triple<Int, Int, String>? = null) {
        start.accounts.add(AccountState.Account("p1", listOf(AccountState.Profile("p1", "Ann", handle = "ann1", handleRules = rules),
            AccountState.Profile("p2", "Bo", handle = "Ace1", handleRules = Triple(5, 12, "[a-")), AccountState.Profile("p3", "Cy"))))
        start.signInBySso("p1")
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun fetch(profile: String? = null) {
        // selectProfile is awaited so that the switch is complete before fetchProfilesList reads
        // the current profile.
        profile?.let { start.await { start.userAgent.selectProfile(it, "") } }
        viewModel.fetchProfilesList()
        // A short idle lets the main looper deliver the fetched profile before the assertions.
        idle(10)
    }

    @Test
    fun theProfilesHandleRulesReplaceTheDefaultsABadPatternKeepsTheRegexAndNoPlatformIsAnError() {
        // Before start.start() there is no platform, so the fetch yields exactly one Event.Error.
        fetch()
        assertEquals(listOf(Event.Error), events)
        start.start()
        signIn(Triple(4, 10, "[a-z]+"))
        fetch()
        assertEquals(4 to 10, viewModel.minLength to viewModel.maxLength)
        // The rule's pattern is used as given, so case matters: Abcd fails [a-z]+.
        assertTrue("abcd".matches(viewModel.regex))
        assertFalse("Abcd".matches(viewModel.regex))

        fetch("p2")
        // Bo's lengths take effect although his pattern is broken, while the regex stays [a-z]+
        // from Ann, so Abcd still fails.
        assertEquals(5 to 12, viewModel.minLength to viewModel.maxLength)
        assertFalse("Abcd".matches(viewModel.regex))

        // No rules: the defaults, letters and digits, 3 to 16.
        fetch("p3")
        assertEquals(IdentityViewModel.MIN_LENGTH to IdentityViewModel.MAX_LENGTH, viewModel.minLength to viewModel.maxLength)
        assertTrue("Abc1".matches(viewModel.regex))
        assertFalse("Ab_1".matches(viewModel.regex))
    }

    @Test
    fun rapidInputChecksOnlyTheLastHandleAndRefusalsEndTheirSessionsAsRejectedOrFailed() {
        start.start()
        signIn()
        val before = Logger.loggedEvents.size
        // Ace is replaced 200 ms later by Ace1, before its check has gone out, so only Ace1 is
        // sent and a single result event follows.
        viewModel.checkHandleAvailability("Ace")
        idle(200)
        viewModel.checkHandleAvailability("Ace1")
        start.idleUntil { events.isNotEmpty() }
        val checked = events.single() as Event.HandleAvailabilityResult
        // Ace1 is Bo's handle, so the answer is UnavailableError.
        assertEquals("Ace1" to PlayerIdentityStatus.UnavailableError, checked.handle to checked.status?.status)
        // A refusal without the server's code is logged as the SDK's "unavailable".
        assertEquals("-171", Logger.loggedEvents.drop(before).filterIsInstance<ValidateInputRejected>().single().reason)
        viewModel.checkHandleAvailability("Ace2")
        start.idleUntil { events.size == 2 }
        // single also shows that exactly one availability session ended, and it ended as not
        // canceled.
        assertFalse(Logger.loggedEvents.drop(before).filterIsInstance<Logger.SessionEnded>().single { it.start is ValidateInput }.canceled)

        // Before the profile has come no edit session starts; after, a refused handle ends it as failed.
        val second = Logger.loggedEvents.size
        // TheAdmin is refused by moderation, and the refusal comes back as a SetHandleResult with
        // ModerationError.
        viewModel.setHandle("TheAdmin", isCreate = true)
        start.idleUntil { events.size == 3 }
        assertEquals(PlayerIdentityStatus.ModerationError, (events.last() as Event.SetHandleResult).status?.status)
        assertTrue(Logger.loggedEvents.drop(second).none { it is EditProfile || it is ActionFailed })
        // fetch loads Ann's profile, after which setHandle logs an EditProfile session.
        fetch()
        viewModel.setHandle("TheAdmin2", isCreate = true)
        start.idleUntil { events.size == 4 }
        val failed = Logger.loggedEvents.drop(second).filterIsInstance<ActionFailed>().single { it.action is EditProfile }
        // The stand-in's refusals carry no alert (its adapter hides a field name), so no code.
        assertNull(failed.reason)
        val edit = failed.action as EditProfile
        // The failed action records the create-handle view as parent and the handle that was
        // tried.
        assertEquals(AppView.createPublicHandle to "TheAdmin2", edit.parentView to edit.settings?.publicHandle)
    }

    @Test
    fun aFailedPrefetchHidesTheButtonAFailedTapPausesItAndASuggestionWaitsTheServersDelay() {
        viewModel.suggestHandleState.observeForever {}
        viewModel.suggestedHandle.observeForever {}
        start.start()
        // No player is signed in: the server refuses.
        viewModel.suggestHandle(userInitiated = false, isCreate = true)
        start.idleUntil { viewModel.suggestHandleState.value == SuggestHandleState.NOT_AVAILABLE }
        assertEquals(SuggestHandleState.NOT_AVAILABLE, viewModel.suggestHandleState.value)
        // A tap disables the button at once, before any answer, and after the failure it returns
        // to ENABLED.
        viewModel.suggestHandle(userInitiated = true, isCreate = true)
        assertEquals(SuggestHandleState.DISABLED, viewModel.suggestHandleState.value)
        start.idleUntil { viewModel.suggestHandleState.value == SuggestHandleState.ENABLED }
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)

        signIn()
        viewModel.suggestHandle(userInitiated = true, isCreate = false)
        start.idleUntil { viewModel.suggestedHandle.value == "Player1" }
        // 900 ms after the suggestion the button is still disabled and 200 ms later it is enabled,
        // so the delay ends between about 900 and 1100 ms.
        idle(900)
        assertEquals(SuggestHandleState.DISABLED, viewModel.suggestHandleState.value)
        idle(200)
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)

        // A prefetched suggestion enables the button at once.
        viewModel.suggestHandle(userInitiated = false, isCreate = true)
        start.idleUntil { viewModel.suggestedHandle.value == "Player2" }
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)
    }
}
