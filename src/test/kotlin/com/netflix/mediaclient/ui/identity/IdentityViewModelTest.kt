package com.netflix.mediaclient.ui.identity

import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.identity.IdentityViewModel.SuggestHandleState
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.SuggestHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.NativeInvokeRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The handle screen's rules: the profile's handle rules, the debounced requests and their log sessions, the suggestions. */
@RunWith(RobolectricTestRunner::class)
class IdentityViewModelTest {
    private class Repository : IdentityRepository {
        var profilesStatus: Status = CommonStatus.OK
        var profile: UserProfile? = null
        var checkResult = CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.Ok, null)
        var setResult = SetHandleRequest.Result(PlayerIdentityStatus.Ok, null, null)
        var prefetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.Ok)
        var fetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.Ok)
        var tooltipShown = false
        val checked = mutableListOf<String>()
        val set = mutableListOf<String>()

        override fun getProfilesList(callback: (Status?, List<UserProfile>, UserProfile?) -> Unit) =
            callback(profilesStatus, listOfNotNull(profile), profile)
        override suspend fun checkHandleAvailability(handle: String) = checkResult.also { checked += handle }
        override suspend fun setHandle(handle: String) = setResult.also { set += handle }
        override suspend fun usePrefetchedSuggestedHandle() = prefetched
        override suspend fun fetchSuggestedHandle() = fetched
        override fun shouldShowSuggestHandleTooltip() = !tooltipShown
        override fun suggestHandleTooltipShown() {
            tooltipShown = true
        }
    }

    private val repository = Repository()
    private val viewModel = IdentityViewModel(repository)

    private fun profile(config: HandleConfiguration?) =
        UserProfileImpl(JSONObject().put("guid", "p1").put("ucid", "p1").put("name", "Ann")).apply { handleConfiguration = config }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun loggedSince(count: Int) = Logger.loggedEvents.drop(count)

    @Test
    fun theProfilesHandleRulesReplaceTheDefaultsABadPatternKeepsTheRegexAndAFailedReadIsAnError() {
        val events = mutableListOf<IdentityViewModel.Event>().also { list -> viewModel.uiEvents.observeForever { list += it } }
        repository.profile = profile(HandleConfiguration(4, 10, "[a-z]+"))
        viewModel.fetchProfilesList()
        assertEquals(4, viewModel.minLength)
        assertEquals(10, viewModel.maxLength)
        assertTrue("abcd".matches(viewModel.regex))
        assertFalse("Abcd".matches(viewModel.regex))

        repository.profile = profile(HandleConfiguration(5, 12, "[a-"))
        viewModel.fetchProfilesList()
        assertEquals(5, viewModel.minLength)
        assertEquals(12, viewModel.maxLength)
        assertFalse("Abcd".matches(viewModel.regex))

        // No configuration: the defaults, letters and digits, 3 to 16.
        repository.profile = profile(null)
        viewModel.fetchProfilesList()
        assertEquals(IdentityViewModel.MIN_LENGTH, viewModel.minLength)
        assertTrue("Abc1".matches(viewModel.regex))
        assertFalse("Ab_1".matches(viewModel.regex))

        repository.profilesStatus = CommonStatus.ERROR
        repository.profile = profile(HandleConfiguration(7, 8, "x+"))
        viewModel.fetchProfilesList()
        assertEquals(IdentityViewModel.Event.Error, events.last())
        assertEquals(IdentityViewModel.MIN_LENGTH, viewModel.minLength)
    }

    @Test
    fun rapidInputChecksOnlyTheLastHandleAndARefusalWithoutACodeIsLoggedAsUnavailable() {
        val events = mutableListOf<IdentityViewModel.Event>().also { list -> viewModel.uiEvents.observeForever { list += it } }
        val before = Logger.loggedEvents.size
        repository.checkResult = CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.UnavailableError, null)
        viewModel.checkHandleAvailability("Ace")
        idle(200)
        viewModel.checkHandleAvailability("Ace1")
        idle(400)
        assertEquals(listOf("Ace1"), repository.checked)
        assertEquals(IdentityViewModel.Event.HandleAvailabilityResult("Ace1", repository.checkResult), events.last())
        val rejected = loggedSince(before).filterIsInstance<ValidateInputRejected>().single()
        assertEquals("-171", rejected.reason)

        // An available handle ends its session as it is.
        repository.checkResult = CheckHandleAvailabilityRequest.Result(PlayerIdentityStatus.Ok, null)
        val second = Logger.loggedEvents.size
        viewModel.checkHandleAvailability("Ace2")
        idle(400)
        val ended = loggedSince(second).filterIsInstance<Logger.SessionEnded>().single()
        assertTrue(ended.start is ValidateInput)
        assertFalse(ended.canceled)
    }

    @Test
    fun aRefusedHandleEndsTheEditSessionAsFailedWithTheServersCodeAndNoSessionStartsBeforeTheProfile() {
        val events = mutableListOf<IdentityViewModel.Event>().also { list -> viewModel.uiEvents.observeForever { list += it } }
        repository.setResult = SetHandleRequest.Result(
            PlayerIdentityStatus.ModerationError, null, AlertFields(null, null, "-172", null, null)
        )
        val before = Logger.loggedEvents.size
        viewModel.setHandle("Ace1", isCreate = true)
        idle(400)
        assertEquals(listOf("Ace1"), repository.set)
        assertEquals(IdentityViewModel.Event.SetHandleResult("Ace1", repository.setResult), events.last())
        assertTrue(loggedSince(before).none { it is EditProfile || it is ActionFailed })

        repository.profile = profile(null)
        viewModel.fetchProfilesList()
        val second = Logger.loggedEvents.size
        viewModel.setHandle("Ace2", isCreate = true)
        idle(400)
        val failed = loggedSince(second).filterIsInstance<ActionFailed>().single()
        assertEquals("-172", failed.reason)
        val edit = failed.action as EditProfile
        assertEquals(AppView.createPublicHandle, edit.parentView)
        assertEquals("Ace2", edit.settings?.publicHandle)
    }

    @Test
    fun suggestionsHideOnAFailedPrefetchPauseAfterAFailedTapWaitTheServersDelayAndTheTooltipShowsOnce() {
        viewModel.suggestHandleState.observeForever {}
        viewModel.showSuggestHandleTooltip.observeForever {}
        viewModel.suggestedHandle.observeForever {}

        viewModel.enableSuggestHandle()
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)
        idle(2900)
        assertEquals(false, viewModel.showSuggestHandleTooltip.value)
        idle(200)
        assertEquals(true, viewModel.showSuggestHandleTooltip.value)
        assertTrue(repository.tooltipShown)

        repository.prefetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.ServerInternalError)
        viewModel.suggestHandle(userInitiated = false, isCreate = true)
        idle(10)
        assertEquals(SuggestHandleState.NOT_AVAILABLE, viewModel.suggestHandleState.value)

        repository.fetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.ThrottledError)
        viewModel.suggestHandle(userInitiated = true, isCreate = true)
        idle(2900)
        assertEquals(SuggestHandleState.DISABLED, viewModel.suggestHandleState.value)
        idle(200)
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)

        repository.fetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.Ok, message = "Ace9", code = 2000)
        viewModel.suggestHandle(userInitiated = true, isCreate = false)
        idle(1900)
        assertEquals("Ace9", viewModel.suggestedHandle.value)
        assertEquals(SuggestHandleState.DISABLED, viewModel.suggestHandleState.value)
        idle(200)
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)

        // A prefetched suggestion enables the button at once.
        repository.prefetched = NativeInvokeRequest.InvokeResult(SuggestHandleStatus.Ok, message = "Ace7", code = 5000)
        viewModel.suggestHandle(userInitiated = false, isCreate = true)
        idle(10)
        assertEquals("Ace7", viewModel.suggestedHandle.value)
        assertEquals(SuggestHandleState.ENABLED, viewModel.suggestHandleState.value)
    }
}
