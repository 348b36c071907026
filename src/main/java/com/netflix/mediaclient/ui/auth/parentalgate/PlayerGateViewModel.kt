/*
 * Runs a birth-year gate dialog. Each text change goes to updateBirthYear, which rewrites the view
 * state, validates input of four or more characters, logs each submission through cl, and then
 * reports success or counts a failure. The outcome goes to the optional listener and is also
 * emitted once as an OnDismiss event. onBirthYearValidated and onDismiss record completionReason
 * and isValid, which endNavigationLevel reads, so the level should be ended after the outcome is
 * known. Factory reads the app view and location from a Bundle.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerGateViewModel(
    private val config: PlayerGateConfig,
    private val cl: PlayerGateCl,
    private val appView: AppView? = null,
    private val location: PlayerGateLocation? = null,
    private val listener: Listener? = null,
) : ViewModel() {

    /**
     * Set through value, which LiveData requires on the main thread; each assignment produces one
     * dismiss event.
     */
    private val _uiEvent = MutableLiveData<Event>()
    val uiEvent: LiveData<Event> get() = _uiEvent

    private val _viewState = MutableStateFlow(
        PlayerGateViewState(
            maximumGateFailures = config.value,
            birthYear = ""
        )
    )
    val viewState = _viewState.asStateFlow()

    val birthYearValidator = BirthYearValidator(
        ageGate = config.ageGate
    )

    /**
     * Defaults mean that ending the navigation level with no outcome reports Canceled and not
     * valid.
     */
    private var completionReason: RenderCompletionReason = RenderCompletionReason.Canceled
    private var isValid = false

    fun startNavigationLevel(activity: FragmentActivity) {
        cl.startNavigationLevel(activity, appView, location)
    }

    fun endNavigationLevel(activity: FragmentActivity) {
        cl.endNavigationLevel(
            activity = activity,
            appView = appView,
            reason = completionReason,
            isValid = isValid,
        )
    }

    fun onBirthYearValidated(birthYear: Int) {
        completionReason = RenderCompletionReason.Success
        isValid = true
        listener?.onBirthYearValidated(birthYear)
        _uiEvent.value = Event.OnDismiss(true)
    }

    fun updateBirthYear(birthYear: String, errorText: String) {
        // Cleared input keeps the earlier validation display and failure count; only the text
        // changes.
        if (birthYear.isEmpty()) {
            _viewState.value = _viewState.value.copy(
                birthYear = birthYear,
            )
            return
        }

        // Partial input resets the validation display, so an earlier error or success shown for a
        // full year is cleared while typing.
        if (birthYear.length < 4) {
            _viewState.value = _viewState.value.copy(
                birthYear = birthYear,
                validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeDefault,
            )
            return
        }

        if (birthYear.length >= 4) {
            _viewState.value = _viewState.value.copy(
                birthYear = birthYear,
            )

            // Non-numeric text of four or more characters becomes 0 before validation.
            val year = birthYear.toIntOrNull() ?: 0
            when (birthYearValidator.validate(year)) {
                BirthYearValidator.Result.Invalid.FutureYear,
                BirthYearValidator.Result.Invalid.TooOld,
                BirthYearValidator.Result.Invalid.TooYoung -> {
                    _viewState.value = _viewState.value.copy(
                        validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeInvalid(errorText),
                        failedAttempts = _viewState.value.failedAttempts + 1,
                    )
                    // Logs the count after the increment above, so the first wrong year logs
                    // attempt 1.
                    cl.logSubmitBirthdate(
                        isSuccess = false,
                        location = location,
                        attempt = viewState.value.failedAttempts,
                    )

                    // viewState reads the value just written above. For example, with a maximum of
                    // 3 from config, the third invalid year leaves 0 remaining and dismisses as
                    // Canceled.
                    if (viewState.value.remainingAttempts <= 0) {
                        // The user has run out of attempts.
                        onDismiss(RenderCompletionReason.Canceled)
                    }
                }

                BirthYearValidator.Result.Valid -> {
                    _viewState.value = _viewState.value.copy(
                        validation = HawkinsInputPinCodeValidation.HawkinsInputPinCodeSuccess("")
                    )
                    // attempt here is the number of earlier failures, so a correct year on the
                    // first try logs 0.
                    cl.logSubmitBirthdate(
                        isSuccess = true,
                        location = location,
                        attempt = viewState.value.failedAttempts,
                    )
                    // Records Success and emits OnDismiss(true) after the success display is set.
                    onBirthYearValidated(year)
                }
            }
        }
    }

    /**
     * Used both by the UI for an explicit cancel and when attempts run out. It always marks the
     * result not valid, whatever reason is passed.
     */
    fun onDismiss(completionReason: RenderCompletionReason = RenderCompletionReason.Canceled) {
        this.completionReason = completionReason
        this.isValid = false
        listener?.onDialogCancelled()
        _uiEvent.value = Event.OnDismiss(isSuccess = false)
    }

    interface Event {
        data class OnDismiss(val isSuccess: Boolean) : Event
    }

    interface Listener {
        fun onBirthYearValidated(birthYear: Int)
        fun onDialogCancelled()
    }

    class Factory(
        private val cl: PlayerGateCl,
        private val bundle: Bundle?,
        private val config: PlayerGateConfig,
        private val listener: Listener? = null,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // API 33 and above use the typed overload. Older versions use the untyped call with a
            // safe cast, so a missing bundle, missing key or wrong type yields null.
            val appView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable("PlayerGateDialog_app_view", AppView::class.java)
            } else {
                bundle?.getSerializable("PlayerGateDialog_app_view") as? AppView
            }
            val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable("PlayerGateDialog_player_gate_location", PlayerGateLocation::class.java)
            } else {
                bundle?.getSerializable("PlayerGateDialog_player_gate_location") as? PlayerGateLocation
            }

            // Builds this view model whatever modelClass is asked for, with an unchecked cast to
            // T.
            return PlayerGateViewModel(
                cl = cl,
                appView = appView,
                location = location,
                config = config,
                listener = listener,
            ) as T
        }
    }
}
