package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.CpuFrequencyMetricsCollector
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Selects a PIN-locked profile with the PIN the player typed, for the profiles gate's PIN dialog. */
class ProfilePinViewModel(
    private val repository: ProfilesGateRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {
    val navigateTo = SingleLiveEvent<Event>()

    sealed class Event {
        data object ProfileSelected : Event()
        data object NavigateToHandleCreationFlow : Event()
        data class ShowError(val status: Status) : Event()
        data object Loading : Event()
    }

    /** A refused PIN or a failed switch is an error; a selected profile that must create its handle goes to the handle flow. */
    fun selectProfile(profileGuid: String, pin: String) {
        navigateTo.value = Event.Loading
        viewModelScope.launch(ioDispatcher) {
            val result = repository.selectProfile(profileGuid, pin)
            withContext(mainDispatcher) {
                val profile = result.profile
                navigateTo.value = when {
                    !result.status.isSucceeded() -> Event.ShowError(result.status)
                    profile != null && CpuFrequencyMetricsCollector.CompositeMetrics(profile) -> Event.NavigateToHandleCreationFlow
                    else -> Event.ProfileSelected
                }
            }
        }
    }
}
