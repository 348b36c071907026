/*
 * Holds the state for a profile picker screen: each action runs its repository call on
 * ioDispatcher, then switches to mainDispatcher to publish the outcome. Profile lists go to
 * profiles, and one-off outcomes such as errors, the PIN prompt, navigation and loading go through
 * navigateTo. refreshProfilesList leads into fetchProfilesList only when the refresh succeeds.
 * Both dispatchers are constructor parameters that default to Dispatchers.IO and Dispatchers.Main.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.CpuFrequencyMetricsCollector
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfilesGateViewModel(
    private val repository: ProfilesGateRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    private var userStatusListener: UserStatusListener? = null

    /**
     * Every event is sent with postValue, which accepts calls from any thread.
     */
    val navigateTo = SingleLiveEvent<Event>()

    sealed class Event {
        data object ProfileSelected : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data object NavigateToHandleFlow : Event()
        data object Close : Event()
        data object ShowLoading : Event()
    }

    private val mutableProfiles = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>>
        get() = mutableProfiles

    /**
     * A failed refresh posts nothing, so observers keep the list they already have.
     */
    fun refreshProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val status = repository.refreshProfiles()
            withContext(mainDispatcher) {
                if (status.isSucceeded()) {
                    fetchProfilesList()
                }
            }
        }
    }


    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val result = repository.getProfilesList()
            withContext(mainDispatcher) {
                val status = result.status
                // Only an ERROR status stops here. A null status or any other value falls through
                // and publishes the list, and the return keeps an error from also posting a list.
                if (status != null && status == CommonStatus.ERROR) {
                    navigateTo.postValue(Event.ShowError(status, null))
                    return@withContext
                }
                // Kids profiles are removed before publishing. For example, three profiles with
                // one kids profile give a list of two.
                mutableProfiles.postValue(result.profileList.filterNot { it.isKidsProfile })
            }
        }
    }

    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            val status = repository.logout()
            withContext(mainDispatcher) {
                // On failure the status's own message goes into the error event. Any other status
                // counts as success and posts ProfileSelected.
                if (status == CommonStatus.ERROR) {
                    navigateTo.postValue(Event.ShowError(status, status.getMessage()))
                    return@withContext
                }
                navigateTo.postValue(Event.ProfileSelected)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun selectProfile(profile: UserProfile) {

        // A PIN-locked profile returns before any repository call, leaving selection to the PIN
        // dialog.
        if (profile.isProfilePinLocked) {
            navigateTo.postValue(Event.ShowPinDialog(profile))
            return
        }

        viewModelScope.launch(ioDispatcher) {
            val result = repository.selectProfile(profile.profileGuid, "")
            withContext(mainDispatcher) {
                val status = result.status
                val selectedProfile = result.profile
                val message = result.message

                when {
                    status.isSucceeded() -> {
                        // A succeeded result leads to NavigateToHandleFlow only when the returned
                        // profile is non-null and the check on it returns true. Otherwise it posts
                        // ProfileSelected.
                        if (selectedProfile != null && CpuFrequencyMetricsCollector.CompositeMetrics(selectedProfile)) {
                            navigateTo.postValue(Event.NavigateToHandleFlow)
                        } else {
                            navigateTo.postValue(Event.ProfileSelected)
                        }
                    }
                    else -> navigateTo.postValue(Event.ShowError(status, message))
                }

            }
        }

        // This runs right after launch returns, without waiting for the selection result, and
        // PIN-locked profiles never reach it.
        navigateTo.postValue(Event.ShowLoading)


    }

    companion object

}
