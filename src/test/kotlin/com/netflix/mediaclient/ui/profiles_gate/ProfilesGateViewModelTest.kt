/*
 * Unit-tests ProfilesGateViewModel with an in-memory Repository and one StandardTestDispatcher
 * passed as both of its dispatchers, so queued coroutines run only when settle advances the
 * scheduler. Every navigateTo value reaching an observeForever observer is appended to a list, so
 * a test can check the exact order of loading, pin dialog, handle flow, selection and error
 * events. Repository records each guid passed to selectProfile and returns statuses a test can
 * change, so one view model can be driven through both success and failure.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.os.Looper
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilesGateViewModelTest {
    /**
     * The guid is reused as ucid and name. The handle configuration is always present, and only
     * isHandleRequired varies.
     */
    private fun profile(guid: String, kids: Boolean = false, pinLocked: Boolean = false, handleRequired: Boolean = false) =
        UserProfileImpl(
            JSONObject().put("guid", guid).put("ucid", guid).put("name", guid)
                .put("isKids", kids).put("isPinLocked", pinLocked)
                .put(
                    "handleConfiguration",
                    JSONObject().put("minHandleLength", 3).put("maxHandleLength", 16).put("handlePattern", ".*")
                        .put("isHandleRequired", handleRequired),
                ),
        )

    /**
     * listStatus and selectStatus are vars so a test can turn a later call into a failure on the
     * same view model.
     */
    private class Repository(
        val profiles: List<UserProfile>,
        var listStatus: Status = CommonStatus.OK,
        var selectStatus: Status = CommonStatus.OK,
    ) : ProfilesGateRepository {
        val selected = mutableListOf<String?>()
        override suspend fun getProfilesList() = ProfilesResult(listStatus, profiles, null)
        override suspend fun logout(): Status = CommonStatus.OK
        override suspend fun refreshProfiles(): Status = CommonStatus.OK
        override suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult {
            selected += profileGuid
            // Returns the profile with the given guid and the message "no switch"; first throws if
            // no profile has that guid.
            return UserAgent.ProfileSelectionResult(selectStatus, profiles.first { it.profileGuid == profileGuid }, "no switch")
        }
    }

    private val dispatcher = StandardTestDispatcher()

    /**
     * Registering with observeForever on the test thread works because Robolectric runs tests on
     * the main looper's thread; each delivered value is appended in order.
     */
    private fun events(viewModel: ProfilesGateViewModel): MutableList<ProfilesGateViewModel.Event> =
        mutableListOf<ProfilesGateViewModel.Event>().also { list -> viewModel.navigateTo.observeForever { list += it } }

    /**
     * Two rounds, because dispatcher work can post to the main looper and main-looper work can
     * queue more on the dispatcher; a single round could leave the second hop undone.
     */
    private fun settle() {
        dispatcher.scheduler.advanceUntilIdle()
        shadowOf(Looper.getMainLooper()).idle()
        dispatcher.scheduler.advanceUntilIdle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the gate lists the account's profiles without kids profiles, and a failed read shows an error`() {
        val repository = Repository(listOf(profile("adult"), profile("kid", kids = true), profile("other")))
        val viewModel = ProfilesGateViewModel(repository, dispatcher, dispatcher)
        val events = events(viewModel)

        viewModel.refreshProfilesList()
        settle()
        // The kids profile is filtered out and the order of the other two is kept.
        assertEquals(listOf("adult", "other"), viewModel.profiles.value!!.map { it.profileGuid })

        // Same view model, now failing: the list read should give ShowError with the status and a
        // null message.
        repository.listStatus = CommonStatus.ERROR
        viewModel.fetchProfilesList()
        settle()
        assertEquals(ProfilesGateViewModel.Event.ShowError(CommonStatus.ERROR, null), events.last())
    }

    @Test
    fun `selecting a profile, PIN-locked asks for the PIN, one without a required handle goes to the handle flow, a failure shows its message`() {
        val locked = profile("locked", pinLocked = true)
        val needsHandle = profile("new", handleRequired = true)
        val ready = profile("ready")
        val repository = Repository(listOf(locked, needsHandle, ready))
        val viewModel = ProfilesGateViewModel(repository, dispatcher, dispatcher)
        val events = events(viewModel)

        viewModel.selectProfile(locked)
        settle()
        // A PIN-locked profile gives only ShowPinDialog; the repository is never asked to select
        // it.
        assertEquals(listOf(ProfilesGateViewModel.Event.ShowPinDialog(locked)), events)
        assertTrue(repository.selected.isEmpty())

        events.clear()
        viewModel.selectProfile(needsHandle)
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        // With isHandleRequired true, loading is followed by the handle flow.
        assertEquals(
            listOf(ProfilesGateViewModel.Event.ShowLoading, ProfilesGateViewModel.Event.NavigateToHandleFlow),
            events,
        )

        events.clear()
        viewModel.selectProfile(ready)
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        assertEquals(ProfilesGateViewModel.Event.ProfileSelected, events.last())

        // The failure status and the repository's message come back together in ShowError.
        val failure = NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
        repository.selectStatus = failure
        viewModel.selectProfile(ready)
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        assertEquals(ProfilesGateViewModel.Event.ShowError(failure, "no switch"), events.last())
        // The locked pick never reached the repository, so there are three calls: one for the
        // handle case and two for the ready profile.
        assertEquals(listOf<String?>("new", "ready", "ready"), repository.selected)
    }
}
